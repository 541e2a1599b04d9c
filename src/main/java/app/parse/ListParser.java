package app.parse;

import android.content.Context;

import com.brinora.data.model.HoroscopeGenerationModel;
import com.brinora.data.model.RefineSearchCheckBox_ModelClass;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Reads the server's lists into pick-list choices. */
public class ListParser {
    private final Context context;

    public ListParser(Context context) {
        this.context = context;
    }

    /**
     * The choices of a list reply, in the server's order: 2039 its COUNTRY, 2040 its STATE, 2041 its CITY
     * (each an object of key to name); 2042 the chart styles, an object of position to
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
            JSONObject list = json.getJSONObject(listType == 2039 ? "COUNTRY" : listType == 2040 ? "STATE" : "CITY");
            for (Iterator<String> keys = list.keys(); keys.hasNext(); ) {
                String key = keys.next();
                items.add(item(key, list.getString(key)));
            }
        } catch (JSONException e) {
            return null;
        }
        return items;
    }

    /** The members of a members-list reply (type 8: the contacts viewed lists, 20023), from its SEARCHRES.PROFILE. */
    public List<com.brinora.data.model.SearchResultsModel.PROFILE> parse(int listType, JSONObject json) {
        return new com.google.gson.Gson().fromJson(json.toString(), com.brinora.data.model.SearchResultsModel.class).SEARCHRES.PROFILE;
    }

    private static RefineSearchCheckBox_ModelClass item(String key, String name) {
        RefineSearchCheckBox_ModelClass item = new RefineSearchCheckBox_ModelClass();
        item.position = key;
        item.value = name;
        return item;
    }
}
