package app.parse;

import java.io.Serializable;

/** One row of the partner-preference (strict filter) list: a section header, or a row of up to five values. */
public class ProfileGalleryItem implements Serializable {
    public String title;
    public String value1;
    public String value2;
    public String value3;
    public String value4;
    public String value5;
    public boolean isHeader;

    public ProfileGalleryItem(String title, String value1, String value2, String value3, String value4, String value5,
                              boolean isHeader) {
        this.title = title;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
        this.value5 = value5;
        this.isHeader = isHeader;
    }
}
