package app.viewprofile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.nepalimatrimony.R;

/** A help text in the right drawer of the horoscope screen, for the option its arguments name. */
public class ContentFragment extends Fragment {

    /** What the host does for a help option and with a message from the help page. */
    public interface ContentListener {
        void onContentOption(int optionId);

        void onContentFragmentMessage(int optionId, String pContext, String text);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView help = new TextView(getContext());
        help.setPadding(32, 32, 32, 32);
        help.setText(R.string.horo_dob_help);
        return help;
    }
}
