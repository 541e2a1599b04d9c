/*
 * Shows a dialog with a text field and saves the current search criteria under the name typed. An
 * empty name only shows a toast. Otherwise it sends request 2032 with the member id, name,
 * criteria as JSON and screen type. The listener receives the server's answer under 2032 and is
 * also told when the request is sent or the dialog is cancelled.
 */
package app.viewprofile;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.brinora.data.api.RetrofitConnect;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import com.nepalimatrimony.R;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;

import app.binding.network.listener.ResponseListener;
import retrofit2.Call;

/**
 * Asks for a name and saves the search last run (Constants.filterRefineMap) under it for the signed-in
 * member (2032); the listener, the search screen, takes the server's answer.
 */
public class SaveSearchDialog extends DialogFragment {

    /** The search screen: it takes the save request's answer (2032) and hears when the dialog closes. */
    public interface SavedSearchListener extends ResponseListener {
        void onSearchSaved();

        void onSaveDismissed();
    }

    private final SavedSearchListener listener;
    /**
     * Sent to the server as the last parameter of the save request.
     */
    private final String screenType;

    public SaveSearchDialog(SavedSearchListener listener, String screenType) {
        this.listener = listener;
        this.screenType = screenType;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The field is created in code and is the dialog's only view.
        final EditText title = new EditText(getActivity());
        title.setHint(R.string.save_search_hint);
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.action_savesearch)
                .setView(title)
                .setPositiveButton(R.string.save, (dialog, which) -> save(title.getText().toString().trim()))
                .setNegativeButton(R.string.cancel, (dialog, which) -> listener.onSaveDismissed())
                .create();
    }

    private void save(String name) {
        // The alert closes after Save whatever happens, so an empty name ends the dialog with just
        // the hint shown as a toast.
        if (name.isEmpty()) {
            CommonUtilities.getInstance().displayToastMessage(getString(R.string.save_search_hint), getActivity());
            return;
        }
        // The progress dialog is shown here; it is not closed in this class.
        CommonUtilities.getInstance().showProgressDialog(getActivity(), "");
        ArrayList<String> values = new ArrayList<>();
        values.add(Constants.MATRIID);
        values.add(name);
        // The criteria map is sent as a JSON object string, after the member id and the name.
        values.add(new JSONObject((Map) Constants.filterRefineMap).toString());
        values.add(screenType);
        Call<String> call = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0))
                .getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2032),
                        WebServiceUrlParameters.getInstance().getRetroFitParameters(values, 2032));
        // The listener itself takes the answer, as a ResponseListener, under code 2032.
        RetrofitConnect.getInstance().AddToEnqueue(call, listener, 2032);
        // Runs right after the request is queued, before any answer, so it means the request was
        // sent, not that the save worked.
        listener.onSearchSaved();
    }
}
