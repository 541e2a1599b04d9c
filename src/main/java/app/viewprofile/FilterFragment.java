package app.viewprofile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.brinora.data.model.RefineSearchCheckBox_ModelClass;
import com.nepalimatrimony.R;

import java.util.ArrayList;

import app.obtavel.CommonStatusAdapter;
import app.parse.ListParser;

/**
 * The right drawer of the search screen: the choices of one search option (the flag that
 * FilterRefineAdapter gives each option) from the server's search options; a tap hands the choice's
 * key and name back to the search screen.
 */
public class FilterFragment extends Fragment {

    public interface FilterSelectionListener {
        /** The member chose {@code value} (server key {@code key}) for the option of {@code flag}. */
        void onFilterSelected(int flag, String key, String value);

        /** The drawer closed without a choice. */
        void onFilterClosed(int position);
    }

    public FilterSelectionListener selectionListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final int flag = getArguments().getInt(getString(R.string.flag));
        final ArrayList<RefineSearchCheckBox_ModelClass> choices = ListParser.choicesOf(flag);
        ListView listView = new ListView(getActivity());
        listView.setAdapter(new CommonStatusAdapter(getActivity(), choices));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (selectionListener != null) {
                    selectionListener.onFilterSelected(flag, choices.get(position).position, choices.get(position).value);
                }
            }
        });
        return listView;
    }
}
