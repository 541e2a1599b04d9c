package app.obtavel;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brinora.utils.Constants;

/**
 * The adapter of the member lists that profiles are opened from (Constants.searchProfileAdapter): one row
 * per member of Constants.alllistdata, "name (id)".
 */
public class SessionFlags extends RecyclerView.Adapter<SessionFlags.ProfileHolder> {
    /** A shortlist asked from a dashboard card is on its way; cleared when it could not be sent. */
    public static boolean shortlistPending;

    static class ProfileHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ProfileHolder(TextView name) {
            super(name);
            this.name = name;
        }
    }

    /** The list's kind ("CV" contacts the member viewed, "VC" who viewed the member's contact) and its next page on its way. */
    public final String viewType;
    public boolean isLoadingMore;

    public SessionFlags(android.content.Context context, String viewType) {
        this.viewType = viewType;
    }

    /** The last row shows "Loading" while isLoadingMore. */
    public void refreshFooter() {
        notifyDataSetChanged();
    }

    /** The list row that shows the member at {@code position} of the list, within the rows there are. */
    public int getAdjustedPosition(int position) {
        return Math.max(0, Math.min(position, getItemCount() - 1));
    }

    @NonNull
    @Override
    public ProfileHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProfileHolder(new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull ProfileHolder holder, int position) {
        if (position == Constants.alllistdata.size()) {
            holder.name.setText(com.nepalimatrimony.R.string.loading_msg);
            return;
        }
        holder.name.setText(Constants.alllistdata.get(position).NAME + " (" + Constants.alllistdata.get(position).MATRIID + ")");
    }

    @Override
    public int getItemCount() {
        return Constants.alllistdata == null ? 0 : Constants.alllistdata.size() + (isLoadingMore ? 1 : 0);
    }
}
