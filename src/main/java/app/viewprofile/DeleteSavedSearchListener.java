/*
 * Sends the delete request for one saved search when the member confirms. The id comes from the
 * fragment's savedSearches entry at the given position. The answer is handled by the fragment's
 * responseCallback under request code 551.
 */
package app.viewprofile;

import android.content.DialogInterface;

import com.brinora.data.api.RetrofitConnect;
import com.brinora.utils.Constants;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;

import java.util.ArrayList;

/** "Yes" of the delete-saved-search question: asks the server to delete that saved search (551). */
public class DeleteSavedSearchListener implements DialogInterface.OnClickListener {
    private final SearchRefineFragment fragment;
    private final int position;

    public DeleteSavedSearchListener(SearchRefineFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Parameters in order: the signed-in member's id, then the saved search's id.
        ArrayList<String> list = new ArrayList<>();
        list.add(Constants.MATRIID);
        // Only the part before the first "|" is sent; for "12|My search" that is "12". An entry
        // with no "|" is sent whole.
        list.add(fragment.savedSearches.get(position).split("\\|")[0]);
        // the answer is read as a CommonParser (onReceiveResult 551)
        RetrofitConnect.getInstance().AddToEnqueue(fragment.apiServices.getCommonAPI(UrlGenerator.getRetrofitRequestUrlForPost(551),
                WebServiceUrlParameters.getInstance().getRetroFitParameters(list, 551)), fragment.responseCallback, 551);
        // The dialog closes at once; the server's answer arrives later through the callback.
        dialog.dismiss();
    }
}
