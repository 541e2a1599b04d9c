package app.parse;

import java.util.ArrayList;

/**
 * One search criterion of the search and refine lists: its label, the server's key of the criterion
 * (mainKey, such as AGEFROM or RELIGION), the keys chosen (key, joined by "~", "0" for any), the names
 * shown for them (values), and whether the member changed it (selected).
 */
public class FilterItem {
    public String label;
    public String key;
    public String mainKey;
    public ArrayList<String> values;
    public boolean selected;

    public FilterItem(String label, String key, String mainKey, ArrayList<String> values, boolean selected) {
        this.label = label;
        this.key = key;
        this.mainKey = mainKey;
        this.values = values;
        this.selected = selected;
    }
}
