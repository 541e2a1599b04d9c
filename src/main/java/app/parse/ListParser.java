package app.parse;

import android.content.Context;

import com.brinora.data.model.HoroscopeGenerationModel;
import com.brinora.data.model.MainObjects_ModelClass;
import com.brinora.data.model.RefineSearch_StateClass;
import com.brinora.data.model.RefineSearchCheckBox_ModelClass;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Reads the server's lists into pick-list choices. */
public class ListParser {
    /** The search screen's options from the last search options reply (request 15), in the server's order. */
    public static ArrayList<SearchItem> searchItems = new ArrayList<>();

    /** The search option keys that FilterRefineAdapter's flags open in the choices drawer (FilterFragment). */
    private static final String[][] FLAG_KEYS = {{"1", "AGETO"}, {"2", "HEIGHTTO"}, {"3", "MARITALSTATUS"}, {"4", "CASTE"},
            {"5", "RELIGION"}, {"6", "SUBCASTE"}, {"7", "DENOMINATION"}, {"9", "MOTHERTONGUE"}, {"10", "COUNTRY"},
            {"11", "RESIDINGSTATE"}, {"12", "RESIDINGCITY"}, {"13", "EDUCATIONCATEGORY"}, {"101", "EATING"},
            {"122", "STAR"}, {"128", "MANGLIK"}, {"131", "ANNUALINCOMETO"}, {"135", "SMOKINGHABITS"},
            {"136", "DRINKINGHABITS"}, {"137", "EMPLOYEDIN"}, {"139", "COMPLEXION"}, {"140", "BODYTYPE"},
            {"141", "FAMILYTYPE"}, {"142", "FAMILYVALUE"}, {"143", "FAMILYSTATUS"}, {"144", "PROFILECREATEDBY"},
            {"145", "PHYSICALSTATUS"}, {"146", "OCCUPATION"}, {"147", "CITIZENSHIP"}, {"148", "SORTBY"}};

    /** One option of the search options reply; SORTBY is the sort order of the results. */
    public static class SearchItem {
        private final String label;
        private final MainObjects_ModelClass option;

        SearchItem(String label, MainObjects_ModelClass option) {
            this.label = label;
            this.option = option;
        }

        public String getMainObjectsLabel() {
            return label;
        }

        public MainObjects_ModelClass getMainObjects_ModelClass() {
            return option;
        }
    }

    private final Context context;

    public ListParser(Context context) {
        this.context = context;
    }

    /**
     * The choices of a list reply, in the server's order: 2039 its COUNTRY, 2040 its STATE, 2041 its CITY
     * (each an object of key to name), 20030 its ABUSETYPE (the report-abuse reply's, likewise); 2042 the chart styles, an object of position to
     * HoroscopeGenerationModel.KEYVALUE. Null when the reply holds no such list.
     */
    public List<RefineSearchCheckBox_ModelClass> parseList(int listType, JSONObject json) {
        List<RefineSearchCheckBox_ModelClass> items = new ArrayList<>();
        try {
            if (listType == 2042) {
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    HoroscopeGenerationModel.KEYVALUE chart = (HoroscopeGenerationModel.KEYVALUE) json.get(keys.next());
                    items.add(item(chart.KEY, chart.VALUE));
                }
                return items;
            }
            JSONObject list = json.getJSONObject(listType == 2039 ? "COUNTRY" : listType == 2040 ? "STATE"
                    : listType == 20030 ? "ABUSETYPE" : "CITY");
            for (Iterator<String> keys = list.keys(); keys.hasNext(); ) {
                String key = keys.next();
                items.add(item(key, list.getString(key)));
            }
        } catch (JSONException e) {
            return null;
        }
        return items;
    }

    /**
     * Reads a reply of the search screen: 15 the search options (SEARCHOPTIONS: LABEL, MAINKEY, MODEL,
     * AVAILABILITY, the SELECTED and the CHOICES, each KEY and VALUE) into searchItems; 513 a saved search,
     * which needs nothing kept. False when the reply holds no such data. Type 8, a members-list reply (the
     * contacts viewed lists, 20023), gives its members (SEARCHRES.PROFILE).
     */
    public Object parse(int type, JSONObject json) {
        if (type == 8) {
            return new com.google.gson.Gson().fromJson(json.toString(), com.brinora.data.model.SearchResultsModel.class).SEARCHRES.PROFILE;
        }
        if (type != 15) {
            return Boolean.TRUE;
        }
        searchItems = new ArrayList<>();
        try {
            JSONArray options = json.getJSONArray("SEARCHOPTIONS");
            for (int i = 0; i < options.length(); i++) {
                JSONObject entry = options.getJSONObject(i);
                MainObjects_ModelClass option = new MainObjects_ModelClass();
                option.LABEL = entry.optString("LABEL");
                option.MAINKEY = entry.optString("MAINKEY");
                option.MODEL = entry.optString("MODEL");
                option.AVAILABILITY = entry.optString("AVAILABILITY", "0");
                JSONArray selected = entry.optJSONArray("SELECTED");
                for (int j = 0; selected != null && j < selected.length(); j++) {
                    option.selected.add(new RefineSearch_StateClass(selected.getJSONObject(j).getString("KEY"),
                            selected.getJSONObject(j).getString("VALUE")));
                }
                JSONArray choices = entry.optJSONArray("CHOICES");
                for (int j = 0; choices != null && j < choices.length(); j++) {
                    option.choices.add(item(choices.getJSONObject(j).getString("KEY"), choices.getJSONObject(j).getString("VALUE")));
                }
                searchItems.add(new SearchItem(option.MAINKEY, option));
            }
        } catch (JSONException e) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    /** The choices of the search option that FilterRefineAdapter opens with {@code flag} (keyword search: flag + 1000). */
    public static ArrayList<RefineSearchCheckBox_ModelClass> choicesOf(int flag) {
        String key = "";
        for (String[] pair : FLAG_KEYS) {
            if (Integer.parseInt(pair[0]) == flag % 1000) {
                key = pair[1];
            }
        }
        for (SearchItem searchItem : searchItems) {
            if (searchItem.option.MAINKEY.equalsIgnoreCase(key)) {
                return searchItem.option.choices;
            }
        }
        return new ArrayList<>();
    }

    private static RefineSearchCheckBox_ModelClass item(String key, String name) {
        RefineSearchCheckBox_ModelClass item = new RefineSearchCheckBox_ModelClass();
        item.position = key;
        item.value = name;
        return item;
    }
}
