package com.brinora.data.model;

import java.util.ArrayList;

/** The rows of the privacy settings screen, built from the member's settings; texts and images are resource ids. */
public class PrivacySettingsModelNew {
    private final ArrayList<PrivacyDetails> PRIVACYDETAILS = new ArrayList<>();

    public ArrayList<PrivacyDetails> getPRIVACYDETAILS() {
        return PRIVACYDETAILS;
    }

    /** One row: tags names the setting (Photo, Phone, Horoscope, Profile), checkPrivacy its value ("1" all, "2" only access). */
    public static class PrivacyDetails {
        private final int TITLE, LISTTEXT, RECOMMENDTEXT, ACCESSTEXT, image;
        private final boolean showVisibility;
        private final String checkPrivacy, tags;

        public PrivacyDetails(String tags, int title, int listText, int recommendText, int accessText, int image,
                              boolean showVisibility, String checkPrivacy) {
            this.tags = tags;
            this.TITLE = title;
            this.LISTTEXT = listText;
            this.RECOMMENDTEXT = recommendText;
            this.ACCESSTEXT = accessText;
            this.image = image;
            this.showVisibility = showVisibility;
            this.checkPrivacy = checkPrivacy;
        }

        public int getTITLE() { return TITLE; }
        public int getLISTTEXT() { return LISTTEXT; }
        public int getRECOMMENDTEXT() { return RECOMMENDTEXT; }
        public int getACCESSTEXT() { return ACCESSTEXT; }
        public int getImage() { return image; }
        public boolean getShowVisibility() { return showVisibility; }
        public String getCheckPrivacy() { return checkPrivacy; }
        public String getTags() { return tags; }
    }
}
