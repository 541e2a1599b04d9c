package com.brinora.data.model;

import java.util.ArrayList;

/** The member's app-notification or e-mail alert settings (requests 20113, 20114), in four groups. */
public class CommunicationSettingsModel {
    public String RESPONSECODE = "";
    public String ERRORDESC = "";
    public Results RESULTS = new Results();

    public static class Results {
        public ArrayList<ActivityList> ACTIVITY = new ArrayList<>();
        public ArrayList<ActivityList> MATCH_RECOMMENDATIONS = new ArrayList<>();
        public ArrayList<ActivityList> OTHER_SETTINGS = new ArrayList<>();
        public ArrayList<ActivityList> MORE_ALERT = new ArrayList<>();
    }

    /** One setting: its label (an alert's two choices in LABEL1 / LABEL2), its description and FLAG "1" on. */
    public static class ActivityList {
        public String LABEL = "";
        public String LABEL1 = "";
        public String LABEL2 = "";
        public String TXT = "";
        public String FLAG = "0";

        public String getLabel() { return LABEL; }
        public String getLabel1() { return LABEL1; }
        public String getLabel2() { return LABEL2; }
        public String getTxt() { return TXT; }
        public String getFlag() { return FLAG; }
        public void setFlag(String flag) { FLAG = flag; }
    }
}
