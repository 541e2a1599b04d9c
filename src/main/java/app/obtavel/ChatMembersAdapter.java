/*
 * Backs an expandable list of chat members. Each group is a HeaderInfo from the list given to the
 * constructor, and its children are the ChildDetailInfo entries from that header's getMemberList.
 * The list view asks for group and child counts, then calls getGroupView and getChildView for each
 * visible row. Child rows are reused through a ChildViewHolder kept in the view's tag. Each filled
 * child row gets two click handlers, one opening the chat screen and one opening the profile, both
 * behind a network check and both sending an analytics event.
 */
package app.obtavel;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinora.data.model.ChildDetailInfo;
import com.brinora.data.model.HeaderInfo;
import com.brinora.ui.activities.ViewProfileActivity;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;
import com.brinora.utils.GAAnalyticsOperations;
import com.brinora.view.chat.MvvmChatScreen;
import com.nepalimatrimony.R;

import java.util.ArrayList;

import app.viewprofile.ChatListFragment;

public class ChatMembersAdapter extends BaseExpandableListAdapter {

    /********* Declare Used Variables *********/
    public final Context context;
    /**
     * Read by every count, group and child lookup; the constructor keeps the caller's list itself,
     * not a copy.
     */
    public ArrayList<HeaderInfo> headers;
    /**
     * A separate list holding the headers as they were at construction, so later additions to
     * headers do not appear here.
     */
    public ArrayList<HeaderInfo> filteredHeaders;
    public ArrayList<HeaderInfo> groupList;
    /**
     * Points at the holder of whichever child row was bound last; it is reassigned on each
     * getChildView call, so its value only means something inside that call.
     */
    public ChildViewHolder holder;
    public LayoutInflater inflater;
    public ArrayList<ChildDetailInfo> childList=null;
    public ArrayList<ChildDetailInfo> filteredChildList=null;

    /**
     * Set to the heading TextView of the group row bound last in getGroupView.
     */
    public TextView groupHeading;

    public ChatMembersAdapter(Context context, ArrayList<HeaderInfo> headers) {
        this.context = context;
        this.headers = headers;
        filteredHeaders = new ArrayList<HeaderInfo>();
        // Copies the current elements, so filteredHeaders starts with the same size and order as
        // headers.
        filteredHeaders.addAll(this.headers);
        inflater = LayoutInflater.from(context);
    }
    /***********
     * returns the member at the given position of a group
     *********/
    public Object getChild(int groupPosition, int childPosition) {
        // Throws IndexOutOfBoundsException if either position lies outside the header list or
        // outside that header's member list.
        return headers.get(groupPosition).getMemberList().get(childPosition);
    }

    /************* the child position is used as its id *********/
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, so child ids repeat across groups; for example, the first child
        // of every group has id 0.
        return childPosition;
    }

    /*********
     * child generator
     **********/
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, final ViewGroup parent) {
        // get the data from get child and get group ,using here postion of both
        final ChildDetailInfo child = (ChildDetailInfo) getChild(groupPosition, childPosition);
        // With no recycled row, the layout is inflated and its views are looked up once and cached
        // in the tag; otherwise the cached holder is read back.
        if (convertView == null) {
            // Inflating with a null root means the layout params declared on the row's root
            // element are not applied from a parent.
            convertView = inflater.inflate(R.layout.chat_members_child_row, null);
            holder = new ChildViewHolder();
            holder.userContentLayout = convertView.findViewById(R.id.layUserContent);
            holder.noMemberText = (TextView) convertView.findViewById(R.id.tvNoMember);
            holder.chatNowLayout = convertView.findViewById(R.id.layChatNow);
            holder.chatIcon = (ImageView) convertView.findViewById(R.id.ivChatIcon);
            holder.userName = (TextView) convertView.findViewById(R.id.tvChatUserName);
            holder.profileDesc = (TextView) convertView.findViewById(R.id.tvChatProfileDesc);
            holder.profileImage = (ImageView) convertView.findViewById(R.id.ivProfileImg);
            // Name and description use the static typeface held by ChatListFragment.
            holder.userName.setTypeface(ChatListFragment.typeface);
            holder.profileDesc.setTypeface(ChatListFragment.typeface);
            convertView.setTag(holder);
        }
        else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // The header's child count is a string, and only exactly "0" switches the row to the
        // no-member text and disables the chat area, returning before any member field is read.
        // getChild has already been called above, so the member list still needs an entry at this
        // position.
        if(headers.get(groupPosition).getchildCount().equals("0")){
            holder.userContentLayout.setVisibility(View.GONE);
            holder.noMemberText.setVisibility(View.VISIBLE);
            holder.chatNowLayout.setClickable(false);
            return convertView;
        }
        else{
            // Visibility and clickability are set on both paths because a recycled row may have
            // last shown the no-member state.
            holder.chatNowLayout.setClickable(true);
            holder.userContentLayout.setVisibility(View.VISIBLE);
            holder.noMemberText.setVisibility(View.GONE);
        }
        // The name is trimmed and the id is added in brackets; for example, user name "  abc "
        // with id "X1" shows "abc (X1)".
        holder.userName.setText(child.getUserName().trim()+" ("+child.getMatriid()+")");
        // The state and ", " are prepended only when the state is non-null and non-empty; for
        // example, state "S" with country "C" gives "S, C", while an empty state gives just "C".
        String location=(child.getState()!=null && !child.getState().equals(""))?child.getState()+", ":"";
        holder.profileDesc.setText(child.getAge()+" yrs, "+child.getHeightFt()+" ("+child.getHeightCm()+")\n"+location+child.getCountry());
        // A chat icon value of "0" (any case) shows the phone drawable, and any other value shows
        // the desktop drawable.
        if(child.getChatIcon().equalsIgnoreCase("0"))
            holder.chatIcon.setImageResource(R.drawable.chat_phone);
        else
            holder.chatIcon.setImageResource(R.drawable.chat_desktop);

        // The global USER_GENDER picks the placeholder and error image: "1" uses the female
        // add-photo drawable, and any other value uses the male one.
        if(Constants.USER_GENDER.equalsIgnoreCase("1")){
            CommonUtilities.getInstance().loadGlideImage(context,child.getPhotoThumbSmall(),holder.profileImage,R.drawable.add_photo_female,R.drawable.add_photo_female,1,true,true);
        }
        else{
            CommonUtilities.getInstance().loadGlideImage(context,child.getPhotoThumbSmall(),holder.profileImage,R.drawable.add_photo_male,R.drawable.add_photo_male,1,true,true);
        }
        // A new listener is set on every bind so that it captures this row's child and
        // groupPosition, not those of the row the recycled view showed before.
        holder.chatNowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                    // Only members whose online status is "1" open the chat; others produce a
                    // centred toast.
                    if(child.getOnlineStatus().equalsIgnoreCase("1")){
                        // FLAG_ACTIVITY_NEW_TASK lets the launch work even when context is not an
                        // Activity.
                        context.startActivity(new Intent(context, MvvmChatScreen.class)
                                .putExtra("OppMatriid",child.getMatriid())
                                .putExtra("UserName",child.getUserName())
                                .putExtra("UserImage",child.getPhotoThumbSmall())
                                .putExtra("PaidStatus",child.getPaidStatus())
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        // The analytics label depends on the group: 0, 1 and 2 each send their own
                        // label, and any higher group sends no event.
                        if(groupPosition==0){
                            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context,context.getResources().getString(R.string.Chat_Online_Members),context.getResources().getString(R.string.action_click),context.getResources().getString(R.string.Prefered_Chat_Now),1L);
                        }
                        else if(groupPosition==1){
                            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context,context.getResources().getString(R.string.Chat_Online_Members),context.getResources().getString(R.string.action_click),context.getResources().getString(R.string.Shortlisted_Chat_Now),1L);
                        }
                        else if(groupPosition==2){
                            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context,context.getResources().getString(R.string.Chat_Online_Members),context.getResources().getString(R.string.action_click),context.getResources().getString(R.string.Already_Contacted_Chat_Now),1L);
                        }
                    }else CommonUtilities.getInstance().displayToastMessageCenter(context.getResources().getString(R.string.member_logout),context);
                } else {
                    CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.network_msg), context);
                }
            }
        });


        holder.profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any exception while checking the network, logging or starting the profile screen
                // is passed to ExceptionTrack instead of escaping the click.
                try{
                    if (CommonUtilities.getInstance().isNetAvailable(context)) {
                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context,context.getResources().getString(R.string.Chat_Online_Members),context.getResources().getString(R.string.action_click),context.getResources().getString(R.string.category_View_Profile),1L);
                        // The member id is upper-cased before it is sent as the matriId extra.
                        context.startActivity(new Intent(context, ViewProfileActivity.class).putExtra("matriId", child.getMatriid().toUpperCase()).putExtra("from",
                                "searchbyid").putExtra("frompage", "ONLINECHAT"));
                    }
                    else{
                        CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.network_msg), context);
                    }
                }catch (Exception e){
                    ExceptionTrack.getInstance().TrackLog(e);
                }
            }
        });
        return convertView;
    }


            /*************** number of children **************/

    public int getChildrenCount(int groupPosition) {
        // Counts the member list itself, not the header's string child count that getChildView
        // checks.
        return headers.get(groupPosition).getMemberList().size();
    }


    /******************* Return the group class Object for a group. *******************/
    public Object getGroup(int groupPosition) {
        return headers.get(groupPosition);
    }

    /************ Gets the number of groups *************/
    public int getGroupCount() {
        return headers.size();
    }

    /********************
     * father layout generation
     ********************/
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        HeaderInfo headerInfo = headers.get(groupPosition);
        if (convertView == null) {
            // Group rows are inflated only when nothing is recycled, and the heading is looked up
            // on every call because no holder is cached for groups.
            convertView = inflater.inflate(R.layout.chat_group_heading, null);
        }
        groupHeading = (TextView) convertView.findViewById(R.id.heading);
        // A null header name throws NullPointerException at trim.
        groupHeading.setText(headerInfo.getName().trim());
        return convertView;
    }

    /*************** the group position is used as its id **********/
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Reporting stable ids while using positions as ids means the list view treats a position as a
     * fixed identity.
     */
    public boolean hasStableIds() {
        return true;
    }

    /**************** set each child clickable  *************/
    public boolean isChildSelectable(int arg0, int arg1) {
        // Every child row counts as selectable, including the no-member row.
        return true;
    }

    /************* view holder for list ,items in it are defined here ***********/

    public class ChildViewHolder {
        public TextView userName = null;
        public TextView profileDesc = null;
        public TextView noMemberText=null;

        public ImageView profileImage = null;
        public ImageView chatIcon = null;

        /**
         * Chat area whose clickability is switched by the no-member check.
         */
        public View chatNowLayout=null;
        /**
         * Hidden, and replaced by noMemberText, when the header's child count is "0".
         */
        public View userContentLayout=null;

    }
}
