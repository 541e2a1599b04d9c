/*
 * Shows each pick-list item's value as one line of text, using the platform's simple one-line row.
 * Positions map straight onto the list given at construction.
 */
package app.obtavel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinora.data.model.RefineSearchCheckBox_ModelClass;

import java.util.ArrayList;

/** The rows of a right-drawer pick list: one name each. */
public class CommonStatusAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<RefineSearchCheckBox_ModelClass> items;

    public CommonStatusAdapter(Context context, ArrayList<RefineSearchCheckBox_ModelClass> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because simple_list_item_1's root view is a TextView. Any recycled row
        // also came from this method, so it is a TextView too.
        TextView row = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
        // Only the item's value is shown; its other fields are not used here.
        row.setText(items.get(position).getValue());
        return row;
    }
}
