/*
 * Looks up the views of a dashboard profile card once per holder, so RecyclerView's rebinding of
 * recycled cards works on these fields alone. The same class wraps three different layouts, and
 * findViewById returns null for an id a layout lacks. Any field can therefore be null depending on
 * which layout was inflated, and callers must check it or rely on the view type they chose.
 */
package app.dashboard.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nepalimatrimony.R;

/** A card of the dashboard's match strips (home_profile_list_item) or its "view more" cards (viewmore_list, view_more_vertical); views a layout lacks are null. */
public class ProfileViewHolder extends RecyclerView.ViewHolder {
    /**
     * Fields are declared, and looked up below, sorted by name, which keeps the two lists easy to
     * match when adding one.
     */
    public final TextView chatButton;
    public final ImageView chatIcon;
    public final View chatLayout;
    public final View contactLayout;
    public final View contentLayout;
    public final TextView detailText;
    public final View footerLayout;
    public final View headerLayout;
    /**
     * Badges and layouts are plain View fields, used as whole areas for visibility or clicks
     * without casting.
     */
    public final View highlighterBadge;
    public final TextView matriIdText;
    public final ImageView membershipIcon;
    public final TextView membershipText;
    public final TextView messageText;
    public final TextView nameText;
    public final View overlayLayout;
    public final View popupButton;
    public final ImageView profileImage;
    public final View profileLayout;
    public final View promoView;
    public final ImageView sendIcon;
    public final TextView sendInterestButton;
    public final View sendInterestLayout;
    public final TextView shortlistButton;
    public final ImageView shortlistIcon;
    public final View shortlistLayout;
    public final View shortlistedBadge;
    public final View viewMoreLayout;

    public ProfileViewHolder(View itemView) {
        super(itemView);
        // Each typed assignment casts findViewById's result. An id bound to a different widget
        // class in one of the layouts, say an ImageView under chatButton, throws
        // ClassCastException when the holder is created rather than later at bind time.
        chatButton = itemView.findViewById(R.id.chatButton);
        chatIcon = itemView.findViewById(R.id.chatIcon);
        chatLayout = itemView.findViewById(R.id.chatLayout);
        contactLayout = itemView.findViewById(R.id.contactLayout);
        contentLayout = itemView.findViewById(R.id.contentLayout);
        detailText = itemView.findViewById(R.id.detailText);
        footerLayout = itemView.findViewById(R.id.footerLayout);
        headerLayout = itemView.findViewById(R.id.headerLayout);
        highlighterBadge = itemView.findViewById(R.id.highlighterBadge);
        matriIdText = itemView.findViewById(R.id.matriIdText);
        membershipIcon = itemView.findViewById(R.id.membershipIcon);
        membershipText = itemView.findViewById(R.id.membershipText);
        messageText = itemView.findViewById(R.id.messageText);
        nameText = itemView.findViewById(R.id.nameText);
        overlayLayout = itemView.findViewById(R.id.overlayLayout);
        popupButton = itemView.findViewById(R.id.popupButton);
        profileImage = itemView.findViewById(R.id.profileImage);
        profileLayout = itemView.findViewById(R.id.profileLayout);
        promoView = itemView.findViewById(R.id.promoView);
        sendIcon = itemView.findViewById(R.id.sendIcon);
        sendInterestButton = itemView.findViewById(R.id.sendInterestButton);
        sendInterestLayout = itemView.findViewById(R.id.sendInterestLayout);
        shortlistButton = itemView.findViewById(R.id.shortlistButton);
        shortlistIcon = itemView.findViewById(R.id.shortlistIcon);
        shortlistLayout = itemView.findViewById(R.id.shortlistLayout);
        shortlistedBadge = itemView.findViewById(R.id.shortlistedBadge);
        viewMoreLayout = itemView.findViewById(R.id.viewMoreLayout);
    }
}
