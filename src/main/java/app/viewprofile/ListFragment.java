package app.viewprofile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.brinora.utils.Constants;
import com.brinora.utils.Phonenumber;
import com.brinora.utils.Phonenumbervalidation;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * The list of countries that slides in beside a phone-number field, from the phone-number rules' table:
 * the chosen dialling code goes to Constants.regCountryCode, then to the host's CountryListener.
 */
public class ListFragment extends Fragment {

    public interface CountryListener {
        void onCountrySelected(int v, String UniCode, String description);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // the table keyed by dialling code, as checkPhonenumber loads it for a code
        Phonenumbervalidation.Companion.getInstance().getcountrykeylist();
        Phonenumbervalidation.Companion.setArrayFrom("key");
        TreeMap<String, String> countries = new TreeMap<>();
        for (Phonenumber number : Phonenumbervalidation.Companion.getPhone().values()) {
            countries.put(number.getCountry(), number.getCountrycode());
        }
        List<String> names = new ArrayList<>(countries.keySet());
        List<String> labels = new ArrayList<>();
        for (String name : names) {
            labels.add(name + " (+" + countries.get(name) + ")");
        }
        ListView list = new ListView(inflater.getContext());
        list.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, labels));
        list.setOnItemClickListener((parent, view, position, id) -> {
            String code = countries.get(names.get(position));
            Constants.regCountryCode = "+" + code;
            if (getActivity() instanceof CountryListener) {
                ((CountryListener) getActivity()).onCountrySelected(position, code, names.get(position));
            }
        });
        return list;
    }
}
