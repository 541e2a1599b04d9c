/*
 * Handles the delete tap on one quick-response row. It reads the row's position from the delete
 * view's tag, packs that profile's communication fields into an ordered request list, and passes
 * the list, the host activity and the position to the shared delete call. The owning dialog is
 * reached once, through the adapter given to the constructor. Before the call goes out, the
 * dialog's popup change listener is installed as InterestActionDialog's static result listener.
 */
package app.viewprofile;

import android.view.View;

import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;

import java.util.ArrayList;

public class DeleteProfileClickListener implements View.OnClickListener {
    public final QuickResponseDialog holder;
    public final QuickResponseDialog.QuickResponseAdapter.ResponseViewHolder itemHolder;

    public DeleteProfileClickListener(QuickResponseDialog.QuickResponseAdapter adapter, QuickResponseDialog.QuickResponseAdapter.ResponseViewHolder itemHolder) {
        this.holder = adapter.owner();
        this.itemHolder = itemHolder;
    }
 @Override
        public void onClick(View view) {
            holder.main_lay = itemHolder.mCommunicationLay;

            // The tag holds the row index as text, e.g. "3", and that index is used to read
            // holder.profiles.
            final int position = Integer.parseInt(itemHolder.txt_delete.getTag().toString());
            try {

                new InterestActionDialog();
                InterestActionDialog.resultListener = holder.popupChangeListener;
                ArrayList<String> apiParams = new ArrayList<String>();
                apiParams.add(Constants.MATRIID);
                apiParams.add(Constants.COMMUNITYID);
                apiParams.add("R");
                String approve_table = "";
                StringBuffer buffer = new StringBuffer();
                buffer.append(holder.profiles.get(position).COMMUNICATION.OPPOSITE_MATRIID);
                buffer.append("~");
                buffer.append(holder.profiles.get(position).COMMUNICATION.MSGID);
                buffer.append("~");
                buffer.append(holder.profiles.get(position).COMMUNICATION.STATUS);
                buffer.append("~");
                buffer.append(holder.profiles.get(position).COMMUNICATION.MSG_TYPE);
                buffer.append(",");
                 // Gives one record of four fields joined by "~" and ended by ",". For
                 // OPPOSITE_MATRIID A, MSGID 7, STATUS 1 and MSG_TYPE 2 the record is A~7~1~2,
                 // followed by the comma.
                 approve_table = buffer.toString();
                apiParams.add(approve_table);
                CommonServiceCodes.getInstance().deleteProfileApi(apiParams, holder.getActivity(), position);
            } catch (Exception ex) {
                ExceptionTrack.getInstance().TrackLog(ex);
            }
        }
    }
