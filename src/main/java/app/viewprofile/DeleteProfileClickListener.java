package app.viewprofile;

import android.view.View;

import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;

import java.util.ArrayList;

public class DeleteProfileClickListener implements View.OnClickListener {
    public final QuickResponseFragment.QuickResponseHolder holder;
    public final QuickResponseFragment.QuickResponseHolder.QuickResponseItemHolder itemHolder;

    public DeleteProfileClickListener(QuickResponseFragment.QuickResponseHolder holder, QuickResponseFragment.QuickResponseHolder.QuickResponseItemHolder itemHolder) {
        this.holder = holder;
        this.itemHolder = itemHolder;
    }
 @Override
        public void onClick(View view) {
            // Stored first so the result callback can animate this card.
            holder.fragment.animatedView = itemHolder.cardView;

            // The tag must hold a decimal index; parsing happens outside the try, so a bad tag
            // throws from the click.
            final int position = Integer.parseInt(itemHolder.deleteText.getTag().toString());
            try {

                new InterestActionDialog();
                // resultListener is static, so the last assignment wins for every dialog.
                InterestActionDialog.resultListener = holder.fragment.adapterListener;
                ArrayList<String> apiParams = new ArrayList<String>();
                apiParams.add(Constants.MATRIID);
                apiParams.add(Constants.COMMUNITYID);
                apiParams.add("R");
                String approve_table = "";
                // Builds "OPPOSITE_MATRIID~MSGID~STATUS~MSG_TYPE," with a trailing comma, e.g.
                // "A~7~S~T,".
                StringBuffer buffer = new StringBuffer();
                buffer.append(holder.fragment.profiles.get(position).COMMUNICATION.OPPOSITE_MATRIID);
                buffer.append("~");
                buffer.append(holder.fragment.profiles.get(position).COMMUNICATION.MSGID);
                buffer.append("~");
                buffer.append(holder.fragment.profiles.get(position).COMMUNICATION.STATUS);
                buffer.append("~");
                buffer.append(holder.fragment.profiles.get(position).COMMUNICATION.MSG_TYPE);
                buffer.append(",");
                 approve_table = buffer.toString();
                apiParams.add(approve_table);
                // The position is passed so the response can target this row.
                CommonServiceCodes.getInstance().deleteProfileApi(apiParams, holder.fragment.getActivity(), position);
            } catch (Exception ex) {
                ExceptionTrack.getInstance().TrackLog(ex);
            }
        }
    }
