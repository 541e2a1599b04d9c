/*
 * Resolves every view of a communication row once, when RecyclerView creates the holder, so
 * binding a recycled row only touches these fields instead of searching the tree again. One class
 * serves both the row and the view-more footer. A field is null whenever the inflated layout has
 * no view with its id, so code using the holder must null-check it or know which layout it got.
 */
package app.dashboard.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nepalimatrimony.R;

/** A row of the dashboard's communication cards (top_recycler_row) or its "view more" footer (viewmore_list); views a layout lacks are null. */
public class CommunicationViewHolder extends RecyclerView.ViewHolder {
    public final View profileCard;
    public final View detailsLayout;
    public final TextView descriptionText;
    public final TextView nameText;
    public final ImageView profileImage;
    public final TextView matriIdText;
    /**
     * Action areas are typed as plain View, which is enough for visibility and click listeners
     * without a cast.
     */
    public final View sentActionLayout;
    public final View secondaryActionLayout;
    public final View acceptedActionLayout;
    public final ImageView chatIcon;
    public final TextView chatButton;
    public final ImageView shortlistIcon;
    public final TextView shortlistButton;
    public final View shortlistLayout;
    public final View chatLayout;
    public final View reminderLayout;
    public final TextView whyWaitText;
    public final View callLayout;
    public final TextView callButton;
    public final View extraActionLayout;
    public final View interestStatusLayout;
    public final TextView interestStatusText;
    public final View statusDivider;
    public final View viewMoreContent;
    public final View footerPlaceholder;
    public final View viewMoreLayout;

    /**
     * The fields are final, so a holder stays tied to the itemView it was built with for its whole
     * life.
     */
    public CommunicationViewHolder(View itemView) {
        super(itemView);
        // findViewById searches itemView and all its descendants and returns the first match, so
        // an id used twice in a layout yields only its first view.
        profileCard = itemView.findViewById(R.id.profileCard);
        detailsLayout = itemView.findViewById(R.id.detailsLayout);
        // Typed fields take findViewById's generic result through a cast. If a layout puts one of
        // these ids on another kind of view, for example a plain View under descriptionText,
        // construction throws ClassCastException.
        descriptionText = itemView.findViewById(R.id.descriptionText);
        nameText = itemView.findViewById(R.id.nameText);
        profileImage = itemView.findViewById(R.id.profileImage);
        matriIdText = itemView.findViewById(R.id.matriIdText);
        sentActionLayout = itemView.findViewById(R.id.sentActionLayout);
        secondaryActionLayout = itemView.findViewById(R.id.secondaryActionLayout);
        acceptedActionLayout = itemView.findViewById(R.id.acceptedActionLayout);
        chatIcon = itemView.findViewById(R.id.chatIcon);
        chatButton = itemView.findViewById(R.id.chatButton);
        shortlistIcon = itemView.findViewById(R.id.shortlistIcon);
        shortlistButton = itemView.findViewById(R.id.shortlistButton);
        shortlistLayout = itemView.findViewById(R.id.shortlistLayout);
        chatLayout = itemView.findViewById(R.id.chatLayout);
        reminderLayout = itemView.findViewById(R.id.reminderLayout);
        whyWaitText = itemView.findViewById(R.id.whyWaitText);
        callLayout = itemView.findViewById(R.id.callLayout);
        callButton = itemView.findViewById(R.id.callButton);
        extraActionLayout = itemView.findViewById(R.id.extraActionLayout);
        interestStatusLayout = itemView.findViewById(R.id.interestStatusLayout);
        interestStatusText = itemView.findViewById(R.id.interestStatusText);
        statusDivider = itemView.findViewById(R.id.statusDivider);
        viewMoreContent = itemView.findViewById(R.id.viewMoreContent);
        footerPlaceholder = itemView.findViewById(R.id.footerPlaceholder);
        viewMoreLayout = itemView.findViewById(R.id.viewMoreLayout);
    }
}
