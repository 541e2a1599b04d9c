/*
 * Binds in-app notifications to a RecyclerView and inserts promo banner rows at positions read
 * from shared preferences. Each notification row shows a title, plus an image and a description
 * split from one "~"-joined details string. It also shows action labels or accept/decline icons,
 * chosen by notification type and message type. Taps go either to openNotification, which starts
 * the matching screen, or to CommonServiceCodes calls whose results come back through returnData
 * and onJsonResult. Those results reach updateNotificationStatus, which rewrites the stored item
 * through dbHelper, swaps in the returned list and redraws every row.
 */
package app.obtavel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinora.data.database.DatabaseConnectionHelper;
import com.brinora.data.database.SharedPreferenceData;
import com.brinora.data.model.NotificationModel;
import com.brinora.helpers.CustomTextView;
import com.brinora.ui.activities.DailymatchesMainActivity;
import com.brinora.ui.activities.HomeScreenActivity;
import com.brinora.ui.activities.ManagePhotosActivity;
import com.brinora.ui.activities.PaymentOffersActivityNew;
import com.brinora.ui.activities.ViewProfileActivity;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.ExceptionTrack;
import com.brinora.utils.GAAnalyticsOperations;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.nepalimatrimony.R;

import app.listener.ProfileActionListener;
import app.parse.ImageTransform;
import app.viewprofile.InterestActionDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements InterestActionDialog.ActionCallback, ProfileActionListener {
    /**
     * Banner URL for the latest promo position getItemViewType was asked about; the type-8 bind
     * copies it from here.
     */
    public String promoUrl = "";
    /**
     * Replaced wholesale by each dbHelper.updateReadStatus result, so an index held by a listener
     * is looked up in whatever list is current when that listener fires.
     */
    public ArrayList<NotificationModel> notifications;
    /**
     * Used to start activities; openNotification casts it to Activity for type 90, so it must be
     * an Activity for those items.
     */
    public Context context;
    public DatabaseConnectionHelper dbHelper;
    /**
     * Promo rows appear only when this equals "1", ignoring case.
     */
    public String showPromoFlag;
    public boolean hasPromo = false;
    /**
     * getItemViewType writes promoPosition and hasPromo.
     * They hold whichever promo position was asked about most recently. visibleLineEnd is shared
     * by the expand and collapse code of every row.
     */
    public int promoPosition, visibleLineEnd = 0;
    /**
     * Parallel to promoPositions: the URL at index i belongs to the promo slot at index i, which
     * is how getItemViewType finds it through indexOf.
     */
    public List<String> promoUrls;
    /**
     * Adapter positions of banner rows, not indices into notifications.
     */
    public List<Integer> promoPositions;
    /**
     * Holder of the most recently bound banner; every type-8 bind overwrites it.
     */
    public PromoBannerHolder promoHolder;
    public InterestActionDialog.ActionCallback actionCallback;//used to update adapter on interect accept and decline
    public ProfileActionListener serviceCallback;//used to update adapter on interect accept and decline
    public FragmentManager fragmentManager;
    /**
     * aboutName and senderName are spliced into the replacement texts that
     * updateNotificationStatus builds.
     */
    public String aboutName;
    public String senderName;

    public NotificationAdapter(Context context, DatabaseConnectionHelper dbHelper, ArrayList<NotificationModel> notifications, FragmentManager fm, String aboutName, String senderName) {
        this.context = context;
        this.dbHelper = dbHelper;
        this.notifications = notifications;
        showPromoFlag = SharedPreferenceData.getInstance().getDataInSharedPreferences(context, "show_promo");
        promoPositions = SharedPreferenceData.getInstance().getIntListSharedPref(context, "promo_pos");
        promoUrls = SharedPreferenceData.getInstance().getStrListSharedPref(context, "promo_url");
        // Both callbacks point at this adapter, so action results come back through returnData and
        // onJsonResult and then rewrite the affected item.
        actionCallback = this;
        serviceCallback = this;
        fragmentManager = fm;
        this.aboutName = aboutName;
        this.senderName = senderName;
    }

    @Override
    public int getItemCount() {
        // Adds one row for each promo position that is no larger than the notification count.
        // Example: 10 notifications with promo_pos [3, 8, 15] give 10 + 2 = 12, because 15 > 10 is
        // skipped. A null or empty list gives 0 even when promos are configured, so banners never
        // show on their own.
        int basicItemCount, x = 0, notiCount = 0;
        if (notifications != null && notifications.size() != 0) {
            if (showPromoFlag.equalsIgnoreCase("1")) {
                for (int i = 0; i < promoPositions.size(); i++) {
                    int size = promoPositions.get(i);
                    if (notifications.size() >= size)
                        notiCount++;
                }
                x = notiCount;
            }

            basicItemCount = notifications.size() + x;
        } else {
            basicItemCount = 0;
        }
        return basicItemCount;
    }

    /**
     * Returns 8 when the position is a configured promo slot. It also records that slot as
     * promoPosition, sets hasPromo and picks the matching URL, which onBindViewHolder uses for the
     * banner. Nothing here ever sets hasPromo back to false.
     */
    @Override
    public int getItemViewType(int position) {
        if (showPromoFlag.equalsIgnoreCase("1") && promoPositions.contains(position)) {
            promoPosition = position;
            hasPromo = true;
            // indexOf returns the first match, so a position listed twice always gets the URL at
            // its first index.
            promoUrl = promoUrls.get(promoPositions.indexOf(position));
            return 8;
        }
        return 10;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        RecyclerView.ViewHolder holder;

        // 8 is the value getItemViewType returns for promo slots; any other type, normally 10,
        // gets a notification row.
        if (viewType == 8) {
            holder = new PromoBannerHolder(LayoutInflater.from(context).inflate(R.layout.listing_promo_banner, parent, false));
        }// create a new view
        else {
            holder = new NotificationHolder(LayoutInflater.from(context).inflate(R.layout.notification_item_list, parent, false));
        }
        return holder;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Uses the holder's own view type, which is the type onCreateViewHolder built it for.
        switch (holder.getItemViewType()) {
            case 10:
                final NotificationHolder notificationHolder = (NotificationHolder) holder;

                // Turns the adapter position into an index into notifications by subtracting the
                // promo slots before it. Example: with
                // promo_pos [3, 8], position 10 becomes 10 - (1 + 1) = 8 and
                // position 5 becomes 5 - 1 = 4. Position 0 stays 0.
                int item_list = position;
                if (showPromoFlag.equalsIgnoreCase("1")) {
                    for (int i = 0; i < promoPositions.size(); i++) {
                        if (promoPositions.get(i) < position)
                            item_list--;
                    }
                }
                // Keeps the index inside the list. With 5 notifications, a computed index of 7
                // becomes 4, and a negative index becomes 0.
                if (notifications.size() > 0 && notifications.size() <= item_list) {
                    item_list = notifications.size() - 1;
                }
                if (item_list <= 0) {
                    item_list = 0;
                }
                // itemPosition and the detailLayout tag both hold the list index; the detail click
                // handler reads it back from the tag.
                notificationHolder.itemPosition = item_list;
                notificationHolder.detailLayout.setTag(item_list);

                // Only the row for list index 0 shows the right-hand title control. Tapping it
                // asks for a "multiple" update with index 0, and the result comes back through
                // actionCallback.
                if (notificationHolder.itemPosition == 0) {
                    notificationHolder.titleLayout.setVisibility(View.VISIBLE);
                    notificationHolder.titleRight.setVisibility(View.VISIBLE);
                    notificationHolder.titleLeft.setVisibility(View.VISIBLE);
                    notificationHolder.titleLeft.setText(notifications.get(notificationHolder.itemPosition).getTITLE());
                    notificationHolder.titleRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CommonServiceCodes.getInstance().updateNotification(context, "", "multiple", 0, actionCallback);
                        }
                    });
                } else {
                    // Other rows hide the right-hand control, and hide the whole title bar when
                    // their title is empty.
                    notificationHolder.titleRight.setVisibility(View.GONE);
                    if (notifications.get(notificationHolder.itemPosition).getTITLE().equalsIgnoreCase("")) {
                        notificationHolder.titleLayout.setVisibility(View.GONE);
                    } else {
                        notificationHolder.titleLayout.setVisibility(View.VISIBLE);
                        notificationHolder.titleLeft.setText(notifications.get(notificationHolder.itemPosition).getTITLE());
                    }
                }

                // Rows with null or empty details hide the detail area and get no click handlers
                // and no more/less setup.
                if (notifications.get(notificationHolder.itemPosition).getNOTIFICATION_DETAILS() != null && !notifications.get(notificationHolder.itemPosition).getNOTIFICATION_DETAILS().equalsIgnoreCase("")) {
                    notificationHolder.detailLayout.setVisibility(View.VISIBLE);
                    String stringDetails = notifications.get(notificationHolder.itemPosition).getNOTIFICATION_DETAILS();
                    // parts[0] is loaded as the image and parts[1] is shown as the HTML
                    // description.
                    String[] parts = stringDetails.split("~");

                    RequestBuilder<Drawable> glideRequest = Glide.with(context)
                            .load(parts[0]);

                    // Both callbacks return false, which lets Glide go on as usual and put the
                    // loaded image or the error drawable into the target.
                    glideRequest.listener(new RequestListener() {

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {

                            return false;
                        }
                    });

                    // ImageTransform is applied to the loaded image, and the app icon shows while
                    // loading and on failure.
                    glideRequest.apply(new RequestOptions()
                            .transform(new ImageTransform(), true)
                            .placeholder(R.drawable.ic_app_round)
                            .error(R.drawable.ic_app_round))
                            .into(notificationHolder.profileImage);

                    // The description is set when the split gives exactly two parts and is cleared
                    // otherwise. "a~b~c"
                    // gives three parts, and "a~" gives one because split drops trailing empty
                    // strings.
                    if (parts.length == 2)
                        notificationHolder.descriptionText.setText(CommonUtilities.getInstance().setFromHtml(parts[1] == null ? "" : parts[1]));
                    else
                        notificationHolder.descriptionText.setText("");
                    // Unread items (READ_STATUS 0) get the gold background and all others get
                    // white, which also clears the colour of a recycled row.
                    if (notifications.get(notificationHolder.itemPosition).getREAD_STATUS() == 0)
                        notificationHolder.detailLayout.setBackgroundColor(context.getResources().getColor(R.color.gold_bg));
                    else
                        notificationHolder.detailLayout.setBackgroundColor(Color.WHITE);

                    // finalTemp is the list index written into the tags that the click handlers
                    // read.
                    final int finalTemp = notificationHolder.itemPosition;
                    {
                        // Every action view starts hidden, so a recycled row does not keep the
                        // previous row's label or icons; each case below turns on only what it
                        // needs.
                        notificationHolder.actionText.setVisibility(View.GONE);
                        notificationHolder.actionLayout.setVisibility(View.GONE);
                        notificationHolder.leftActionImage.setVisibility(View.GONE);
                        notificationHolder.rightActionImage.setVisibility(View.GONE);
                        switch (notifications.get(finalTemp).getNOTIFICATION_TYPE()) {
                            case "1":

                                // For type "1", when ISDVM is "3" and the message type is 71, 1 or
                                // 9, the label is the upgrade prompt. This matches
                                // openNotification, which sends those same cases to payment
                                // offers.
                                if (HomeScreenActivity.profileInfo != null && HomeScreenActivity.profileInfo.COOKIEINFO != null && HomeScreenActivity.profileInfo.COOKIEINFO.ISDVM != null &&
                                        HomeScreenActivity.profileInfo.COOKIEINFO.ISDVM.equals("3") && (notifications.get(finalTemp).getMESSAGE_TYPE().equalsIgnoreCase("71") ||
                                        notifications.get(finalTemp).getMESSAGE_TYPE().equalsIgnoreCase("1") ||
                                        notifications.get(finalTemp).getMESSAGE_TYPE().equalsIgnoreCase("9"))) {
                                    notificationHolder.actionText.setVisibility(View.VISIBLE);
                                    notificationHolder.actionText.setText(context.getString(R.string.upgrade_now));
                                } else if (notifications.get(finalTemp).getMESSAGE_TYPE().equalsIgnoreCase("71")) {
                                    notificationHolder.actionText.setVisibility(View.VISIBLE);
                                    notificationHolder.actionText.setText(context.getString(R.string.app_photo));
                                } else {
                                    // Clubbed items (CLUBBED_STATUS 2) show the view-all label
                                    // instead of per-item actions.
                                    if (notifications.get(finalTemp).getCLUBBED_STATUS() == 2) {
                                        notificationHolder.actionText.setVisibility(View.VISIBLE);
                                        notificationHolder.actionText.setText(context.getString(R.string.view_all));
                                    } else {
                                        // Message types 1 and 9 show a tick when CTA1_ACTION is
                                        // non-empty and a cross when CTA2_ACTION is non-empty.
                                        // Example: CTA1 "x" with CTA2 "" shows only the tick. When
                                        // both are empty, the icon row is hidden and the
                                        // view-profile text shows.
                                        if (notifications.get(finalTemp).getMESSAGE_TYPE().equalsIgnoreCase("1") || notifications.get(finalTemp).getMESSAGE_TYPE().equalsIgnoreCase("9")) {
                                            notificationHolder.actionLayout.setVisibility(View.VISIBLE);
                                            if (!notifications.get(finalTemp).getCTA1_ACTION().equalsIgnoreCase("")) {
                                                notificationHolder.rightActionImage.setVisibility(View.VISIBLE);
                                                notificationHolder.rightActionImage.setImageResource(R.drawable.vp_tick);
                                            }
                                            if (!notifications.get(finalTemp).getCTA2_ACTION().equalsIgnoreCase("")) {
                                                notificationHolder.leftActionImage.setVisibility(View.VISIBLE);
                                                notificationHolder.leftActionImage.setImageResource(R.drawable.vp_cross);
                                            }

                                            if (notifications.get(finalTemp).getCTA1_ACTION().equalsIgnoreCase("") && notifications.get(finalTemp).getCTA2_ACTION().equalsIgnoreCase("")) {
                                                notificationHolder.actionLayout.setVisibility(View.GONE);
                                                notificationHolder.actionText.setVisibility(View.VISIBLE);
                                                notificationHolder.actionText.setText(context.getString(R.string.viewprofile));
                                            }

                                            // The icon tags carry the list index that their click
                                            // handlers read.
                                            notificationHolder.rightActionImage.setTag(finalTemp);
                                            notificationHolder.leftActionImage.setTag(finalTemp);
                                        } else if (notifications.get(finalTemp).getMESSAGE_TYPE().equalsIgnoreCase("5")) {
                                            // Message type 5 shows CTA1_ACTION itself as the
                                            // label.
                                            notificationHolder.actionText.setVisibility(View.VISIBLE);
                                            notificationHolder.actionText.setText(notifications.get(finalTemp).getCTA1_ACTION());
                                        } else {
                                            notificationHolder.actionText.setVisibility(View.VISIBLE);
                                            notificationHolder.actionText.setText(context.getString(R.string.viewprofile));
                                        }
                                    }
                                }
                                break;
                            case "57":
                                // Types 57 and 58 show the upgrade label when their mask
                                // (WSMP_MASK or WVMP_MASK) is "1". openNotification checks the
                                // same masks to choose payment offers over the profile.
                                if (HomeScreenActivity.profileInfo != null && HomeScreenActivity.profileInfo.COOKIEINFO != null && HomeScreenActivity.profileInfo.COOKIEINFO.WSMP_MASK != null && HomeScreenActivity.profileInfo.COOKIEINFO.WSMP_MASK.equals("1")) {
                                    notificationHolder.actionText.setVisibility(View.VISIBLE);
                                    notificationHolder.actionText.setText(context.getString(R.string.upgrade_now));
                                } else {
                                    notificationHolder.actionText.setVisibility(View.VISIBLE);
                                    if (notifications.get(finalTemp).getCLUBBED_STATUS() == 2)
                                        notificationHolder.actionText.setText(context.getString(R.string.view_all));
                                    else
                                        notificationHolder.actionText.setText(context.getString(R.string.viewprofile));
                                }
                                break;
                            case "58":
                                if (HomeScreenActivity.profileInfo != null && HomeScreenActivity.profileInfo.COOKIEINFO != null && HomeScreenActivity.profileInfo.COOKIEINFO.WVMP_MASK != null && HomeScreenActivity.profileInfo.COOKIEINFO.WVMP_MASK.equals("1")) {
                                    notificationHolder.actionText.setVisibility(View.VISIBLE);
                                    notificationHolder.actionText.setText(context.getString(R.string.upgrade_now));
                                } else {
                                    notificationHolder.actionText.setVisibility(View.VISIBLE);
                                    if (notifications.get(finalTemp).getCLUBBED_STATUS() == 2)
                                        notificationHolder.actionText.setText(context.getString(R.string.view_all));
                                    else
                                        notificationHolder.actionText.setText(context.getString(R.string.viewprofile));
                                }
                                break;
                            // Matches openNotification, which opens ManagePhotosActivity for type
                            // 9.
                            case "9":
                                notificationHolder.actionText.setVisibility(View.VISIBLE);
                                notificationHolder.actionText.setText(context.getString(R.string.app_photo));
                                notificationHolder.actionText.setTag(finalTemp);
                                break;
                            // All four types open payment offers in openNotification, so they
                            // share the upgrade label.
                            case "8":
                            case "81":
                            case "82":
                            case "95":
                                notificationHolder.actionText.setVisibility(View.VISIBLE);
                                notificationHolder.actionText.setText(context.getString(R.string.upgrade_now));
                                notificationHolder.actionText.setTag(finalTemp);
                                break;
                            case "90":
                                notificationHolder.actionText.setVisibility(View.VISIBLE);
                                notificationHolder.actionText.setText(context.getString(R.string.add_detail));
                                notificationHolder.actionText.setTag(finalTemp);
                                break;
                            // Any unlisted type gets the view-all label, and openNotification
                            // opens the sender's profile for it.
                            default:
                                notificationHolder.actionText.setVisibility(View.VISIBLE);
                                notificationHolder.actionText.setText(context.getString(R.string.view_all));
                                notificationHolder.actionText.setTag(finalTemp);
                                break;
                        }

                        notificationHolder.detailLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Without a network connection only a toast is shown. An unread
                                // item with TYPE other than 0 is marked through a "single" server
                                // update whose result returns via actionCallback. A TYPE 0 item is
                                // marked through dbHelper at once, which replaces the list and
                                // redraws. Read items skip marking, but every tap still opens and
                                // tracks the notification.
                                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                                    int x = (int) view.getTag();
                                    if (notifications.get(x).getREAD_STATUS() == 0) {
                                        {
                                            if (notifications.get(x).getTYPE() != 0)
                                                CommonServiceCodes.getInstance().updateNotification(context, notifications.get((int) view.getTag()).getNGRPPID(), "single", (int) view.getTag(), actionCallback);
                                            else {
                                                // updateReadStatus gets the item's NGRPPID, an empty
                                                // details string and the item's current CTA values,
                                                // and its result becomes the new list.
                                                notifications = dbHelper.updateReadStatus(context, notifications.get(x).getNGRPPID(), "", notifications.get(x).getCTA1_ACTION(), notifications.get(x).getCTA2_ACTION());
                                                notifyDataSetChanged();
                                            }
                                        }
                                    }
                                    // Both calls read index x from the list current at this point,
                                    // which for TYPE 0 is the one just returned by
                                    // updateReadStatus.
                                    openNotification(NotificationAdapter.this, x);
                                    sendOpenNotificationGA(NotificationAdapter.this, notifications.get(x));

                                } else
                                    CommonUtilities.getInstance().displayToastMessage(context.getString(R.string.network_msg), context);
                            }
                        });

                        notificationHolder.rightActionImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                                    int position = (int) view.getTag();

                                    // Message type 1 sends action 20103, the code
                                    // updateNotificationStatus turns into the accepted-interest
                                    // text, with the result coming back via actionCallback. Other
                                    // message types besides 1 and 9 do nothing here.
                                    if (notifications.get(position).getMESSAGE_TYPE().equalsIgnoreCase("1")) {
                                        CommonServiceCodes.getInstance().sendNotificationAction(context, actionCallback, position, notifications.get(position), 306, 20103);
                                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getString(R.string.ei_accept_action), context.getString(R.string.in_app_category), context.getString(R.string.accept_lable), 1L);
                                    } else if (notifications.get(position).getMESSAGE_TYPE().equalsIgnoreCase("9")) {
                                        // For message type 9, the photo-request details are
                                        // fetched first with the sender's id and name. Then photo
                                        // action 1 is sent via serviceCallback; 1 is the code
                                        // updateNotificationStatus treats as a granted photo
                                        // request.
                                        CommonServiceCodes.getInstance().getRequiredDetailsForSendPhotoRequest(context, 0, notifications.get(position).getSENDER_ID(), "", notifications.get(position).getSENDER_NAME());
                                        CommonServiceCodes.getInstance().sendPhotoActionRequest(context, 1, "2", NotificationAdapter.this.serviceCallback, position, notifications.get(position).getNGRPPID());
                                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getString(R.string.in_app_category), context.getString(R.string.protected_photo_request_action), context.getString(R.string.grand_lable), 1L);
                                    }

                                } else
                                    CommonUtilities.getInstance().displayToastMessage(context.getString(R.string.network_msg), context);


                            }
                        });

                        notificationHolder.leftActionImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (CommonUtilities.getInstance().isNetAvailable(context)) {
                                    int position = (int) view.getTag();
                                    // Message type 9 sends photo action 3, the code
                                    // updateNotificationStatus treats as a declined photo request.
                                    // Message type 1 instead opens the interest-decline dialog
                                    // with actionCallback and the item's list index. Other message
                                    // types do nothing.
                                    if (notifications.get(position).getMESSAGE_TYPE().equalsIgnoreCase("9")) {
                                        CommonServiceCodes.getInstance().getRequiredDetailsForSendPhotoRequest(context, 0, notifications.get(position).getSENDER_ID(), "", notifications.get(position).getSENDER_NAME());
                                        CommonServiceCodes.getInstance().sendPhotoActionRequest(context, 3, "2", NotificationAdapter.this.serviceCallback, position, notifications.get(position).getNGRPPID());
                                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getString(R.string.in_app_category), context.getString(R.string.protected_photo_request_action), context.getString(R.string.decline_lable), 1L);
                                    } else if (notifications.get(position).getMESSAGE_TYPE().equalsIgnoreCase("1")) {
                                        CommonServiceCodes.getInstance().showIntrestDeclineDialog(context, fragmentManager, context.getString(R.string.in_app_category), actionCallback, notifications.get(position).getSENDER_ID(), notifications.get(position).getSENDER_NAME(), notifications.get(position).getNOTIFICATION_DETAILS(), "2", notifications.get(position).getMESSAGE_ID(), "", position, context.getString(R.string.category_EI), false, null, notifications.get(position).getNGRPPID()
                                        );
                                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getString(R.string.ei_decline_action), context.getString(R.string.in_app_category), context.getString(R.string.decline_lable), 1L);
                                    }

                                } else
                                    CommonUtilities.getInstance().displayToastMessage(context.getString(R.string.network_msg), context);

                            }
                        });

                        // Posted so the check runs after descriptionText has been laid out with
                        // the new text; until then, getLineCount and getLayout do not describe it.
                        notificationHolder.descriptionText.post(new ExpandableTextRunnable(NotificationAdapter.this, notificationHolder, parts));
                    }
                } else {
                    notificationHolder.detailLayout.setVisibility(View.GONE);
                }
                break;
            case 8:
                promoHolder = (PromoBannerHolder) holder;
                // Keeps this banner holder out of the RecyclerView recycle pool.
                holder.setIsRecyclable(false);
                // Copies the URL getItemViewType stored for the latest promo position it was asked
                // about.
                String promoUrl = this.promoUrl;
                promoHolder.promoLayout.setVisibility(View.VISIBLE);
                promoHolder.promoImage.layout(0, 0, 0, 0);
                ImageView imgPromoBanner = promoHolder.promoImage;
                RequestBuilder glideRequest = Glide.with(context)
                        .m();
                glideRequest.F = promoUrl;
                glideRequest.I = true;
                glideRequest.listener(new ImageRequestListener(this));
                glideRequest.apply(new RequestOptions()
                        .h()
                        .m(null))
                        .into(imgPromoBanner);
                imgPromoBanner.setOnClickListener(new PaymentOfferClickListener(this));
                break;
            default:
                break;
        }

    }

    /**
     * Applies an action result to the item at list index position, and acts only when the details
     * split into exactly two parts. Otherwise nothing is stored or redrawn, not even for code 2.
     * Codes 20103, 903, 1 and 3 replace the description with a fixed message, and any other code
     * keeps it.
     */
    public final void updateNotificationStatus(int position, int interestTypeAction) {
        String stringDetails = notifications.get(position).getNOTIFICATION_DETAILS();
        String[] parts = stringDetails.split("~");
        if (parts.length == 2) {
            if (interestTypeAction == 20103) {
                parts[1] = "You have accepted " + senderName + " interest. Would you like to know more about " + aboutName + "?";

            } else if (interestTypeAction == 903) {
                parts[1] = "You have declined " + senderName + " interest. Would you like to reply now?";
            } else if (interestTypeAction == 1) {
                parts[1] = "You have accepted their request to view your Photo";
            } else if (interestTypeAction == 3) {
                parts[1] = "You have declined their request to view your Photo";
            }

            // Code 2 passes only empty strings. Code 0 keeps the description and both CTA values.
            // Any other code stores the rebuilt details and clears both CTAs. Example: code 1
            // stores "url~You have accepted their request to view your Photo" with empty CTAs, so
            // on rebind a message type 1 or 9 row loses its tick and cross and shows the
            // view-profile text.
            if (interestTypeAction == 2) {
                notifications = dbHelper.updateReadStatus(context, "", "", "", "");
            } else if (interestTypeAction == 0) {
                notifications = dbHelper.updateReadStatus(context, notifications.get(position).getNGRPPID(), parts[0] + "~" + parts[1], notifications.get(position).getCTA1_ACTION(), notifications.get(position).getCTA2_ACTION());
            } else {
                notifications = dbHelper.updateReadStatus(context, notifications.get(position).getNGRPPID(), parts[0] + "~" + parts[1], "", "");
            }
            // Every row is rebound from the list just returned.
            notifyDataSetChanged();
        }
    }

    @Override
    public void returnData(int actionType, int pos) {
        updateNotificationStatus(pos, actionType);
    }

    @Override
    public void slideUpAnimation(boolean slideUpForInterest, boolean isData) {

    }

    @Override
    public void onJsonResult(String s, int requestType, int position) {
        // Handles replies sent through serviceCallback, and ignores an empty reply. RESPONSECODE
        // "200" applies requestType as the action code to the item at position, "755" shows the
        // already-sent message, and any other code shows the reply's ERRORDESC. JSON errors,
        // including a missing key, are logged through ExceptionTrack and not rethrown.
        try {
            if (!s.isEmpty()) {
                JSONObject responseJson = new JSONObject(s);
                if (responseJson.getString("RESPONSECODE").equals("200")) {
                    updateNotificationStatus(position, requestType);
                } else if (responseJson.getString("RESPONSECODE").equals("755")) {
                    CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.requestalreadysent), context);
                } else {
                    CommonUtilities.getInstance().displayToastMessage(responseJson.getString("ERRORDESC"), context);
                }
            }
        } catch (Exception ex) {
            ExceptionTrack.getInstance().TrackLog(ex);
        }

        // Runs after every reply, whether empty, failed or handled.
        notifyDataSetChanged();
    }

    /**
     * Row views for one notification; itemPosition is the index into notifications, not the
     * adapter position, and is set again on every bind.
     */
    public class NotificationHolder extends RecyclerView.ViewHolder {
        public int itemPosition;
        public RelativeLayout titleLayout;
        public RelativeLayout detailLayout;
        public ImageView profileImage;
        public CustomTextView descriptionText;
        public CustomTextView titleLeft;
        public CustomTextView titleRight;
        public CustomTextView actionText;
        public LinearLayout actionLayout;
        public ImageView rightActionImage;
        public ImageView leftActionImage;

        /**
         * Each child view is looked up by id once here, so binds reuse the stored references.
         */
        public NotificationHolder(View View) {
            super(View);
            titleLayout = (RelativeLayout) View.findViewById(R.id.titleLayout);
            titleLeft = (CustomTextView) View.findViewById(R.id.notif_title_left);
            titleRight = (CustomTextView) View.findViewById(R.id.notif_title_right);

            detailLayout = (RelativeLayout) View.findViewById(R.id.notif_detail_layout);
            descriptionText = (CustomTextView) View.findViewById(R.id.notif_desc);

            actionLayout = (LinearLayout) View.findViewById(R.id.notif_action_layout);
            rightActionImage = (ImageView) View.findViewById(R.id.notif_right_action_img);
            leftActionImage = (ImageView) View.findViewById(R.id.notif_left_action_img);

            actionText = (CustomTextView) View.findViewById(R.id.notif_txt);

            profileImage = (ImageView) View.findViewById(R.id.notif_profileImg);
        }


    }

    /**
     * Views of a banner row; promoLayout is made visible on every bind.
     */
    public class PromoBannerHolder extends RecyclerView.ViewHolder {
        public LinearLayout promoLayout;
        public ImageView promoImage;

        public PromoBannerHolder(View v) {
            super(v);
            promoLayout = (LinearLayout) v.findViewById(R.id.llListPromo);
            promoImage = (ImageView) v.findViewById(R.id.imgListpromo);
        }
    }

    /**
     * Starts the screen for the item at list index position, chosen by NOTIFICATION_TYPE. Types 57
     * and 58 go to payment offers when their mask is "1" and to the sender's profile otherwise.
     * Types 8, 81, 82 and 95 always go to payment offers. Type 6 opens the daily matches screen
     * for the sender, and type 9 opens photo management.
     */
    public static void openNotification(NotificationAdapter mHolder, Integer position) {
        switch (mHolder.notifications.get(position).getNOTIFICATION_TYPE()) {
            case "57":
                if (HomeScreenActivity.profileInfo != null && HomeScreenActivity.profileInfo.COOKIEINFO != null && HomeScreenActivity.profileInfo.COOKIEINFO.WSMP_MASK != null && HomeScreenActivity.profileInfo.COOKIEINFO.WSMP_MASK.equals("1")) {
                    mHolder.openPaymentOffers(position);
                    return;
                }
                mHolder.openProfile(mHolder.notifications.get(position));
                break;
            case "58":
                if (HomeScreenActivity.profileInfo != null && HomeScreenActivity.profileInfo.COOKIEINFO != null && HomeScreenActivity.profileInfo.COOKIEINFO.WVMP_MASK != null && HomeScreenActivity.profileInfo.COOKIEINFO.WVMP_MASK.equals("1")) {
                    mHolder.openPaymentOffers(position);
                    return;
                }
                mHolder.openProfile(mHolder.notifications.get(position));
                break;
            case "8":
            case "81":
            case "82":
            case "95":
                mHolder.openPaymentOffers(position);
                break;
            case "6":
                Intent in = new Intent(mHolder.context, DailymatchesMainActivity.class);
                in.putExtra("matriId", mHolder.notifications.get(position).getSENDER_ID());
                in.putExtra("UserName", "");
                in.putExtra("from", "frominapp");
                in.putExtra("LoginId", mHolder.notifications.get(position).getRECEIVERID());
                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mHolder.context.startActivity(in);
                break;
            case "9":
                Intent photoIntent = new Intent(mHolder.context, ManagePhotosActivity.class);
                photoIntent.putExtra("LoginId", mHolder.notifications.get(position).getRECEIVERID());
                photoIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mHolder.context.startActivity(photoIntent);
                break;
            case "1":
                // Type 1 routes by MESSAGE_TYPE. Message types 1 and 9 go to payment offers when
                // ISDVM is "3" and to the profile otherwise. Type 71 does the same but with photo
                // management in place of the profile. Types 2, 5 and 6 open the profile, and any
                // other message type opens nothing.
                switch (mHolder.notifications.get(position).getMESSAGE_TYPE()) {
                    case "1":
                    case "9":
                        if (HomeScreenActivity.profileInfo != null && HomeScreenActivity.profileInfo.COOKIEINFO != null && HomeScreenActivity.profileInfo.COOKIEINFO.ISDVM != null && HomeScreenActivity.profileInfo.COOKIEINFO.ISDVM.equals("3")) {
                            mHolder.openPaymentOffers(position);
                        } else {
                            mHolder.openProfile(mHolder.notifications.get(position));
                        }
                        break;
                    case "71":
                        if (HomeScreenActivity.profileInfo != null && HomeScreenActivity.profileInfo.COOKIEINFO != null && HomeScreenActivity.profileInfo.COOKIEINFO.ISDVM != null && HomeScreenActivity.profileInfo.COOKIEINFO.ISDVM.equals("3")) {
                            mHolder.openPaymentOffers(position);
                        } else {
                            Intent photoRequestIntent = new Intent(mHolder.context, ManagePhotosActivity.class);
                            photoRequestIntent.putExtra("LoginId", mHolder.notifications.get(position).getRECEIVERID());
                            photoRequestIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            mHolder.context.startActivity(photoRequestIntent);
                        }
                        break;
                    case "2":
                    case "6":
                    case "5":
                        mHolder.openProfile(mHolder.notifications.get(position));
                        break;
                    default:
                        break;
                }
                break;
            case "90":
                ((Activity) mHolder.context).startActivityForResult(CommonServiceCodes.getInstance().CommonLanding(mHolder.context, mHolder.notifications.get(position).getMESSAGE_TYPE(), mHolder.notifications.get(position).getRECEIVERID()).putExtra("fromInapp", true), 2001);
                break;
            // Any unlisted type opens the sender's profile.
            default:
                mHolder.openProfile(mHolder.notifications.get(position));
                break;
        }
    }

    /**
     * Opens payment offers for the item's receiver. FLAG_ACTIVITY_CLEAR_TOP brings an instance
     * already in the task to the top and finishes the activities above it.
     */
    public final void openPaymentOffers(final int position) {
        final Intent in = new Intent(context, PaymentOffersActivityNew.class);
        in.putExtra("from", "frominapp");
        in.putExtra("LoginId", notifications.get(position).getRECEIVERID());
        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(in);
    }

    /**
     * Opens the sender's profile for the receiver. When receiver and sender ids match, ignoring
     * case, it adds actionFor "edit"; type 58 items also pass pushMsgType "58".
     */
    public final void openProfile(final NotificationModel model) {
        final Intent in = new Intent(context, ViewProfileActivity.class);
        in.putExtra("ExcludeMatriId", model.getSENDER_ID());
        in.putExtra("from", "inAppNoti");
        in.putExtra("UserName", "");
        in.putExtra("push", "frompush");
        in.putExtra("RichAction", "yes");
        in.putExtra("LoginId", model.getRECEIVERID());
        if (model.getRECEIVERID().equalsIgnoreCase(model.getSENDER_ID()))
            in.putExtra("actionFor", "edit");

        if (model.getNOTIFICATION_TYPE().equalsIgnoreCase("58")) {
            in.putExtra("pushMsgType", "58");
        }

        in.putExtra("MailerType", "");
        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(in);
    }


    /**
     * track the notification opened action
     * if is clubbed then maintain the label
     */
    private void sendOpenNotificationGA(NotificationAdapter mHolder, NotificationModel model) {
        // Maps NOTIFICATION_TYPE, and for type 1 also MESSAGE_TYPE, to an analytics event, using
        // only mHolder's context. For 57, 58 and the type-1 cases, CLUBBED_STATUS 2 picks the
        // clubbed label. Types with no case, such as "2", send nothing. So does type 1 with
        // message types other than 5, 6, 9, 71, 2 and 1.
        switch (model.getNOTIFICATION_TYPE()) {
            case "3":
                CommonServiceCodes.getInstance().sendFATrack(mHolder.context, R.string.category_inapp, R.string.category_just, R.string.category_vp);
                break;

            case "6":
                CommonServiceCodes.getInstance().sendFATrack(mHolder.context, R.string.category_inapp, R.string.category_DM, R.string.category_DM);
                break;

            case "9":
                CommonServiceCodes.getInstance().sendFATrack(mHolder.context, R.string.category_inapp, R.string.add_photo_reminder_action, R.string.screen_photo);
                break;

            case "8":
                CommonServiceCodes.getInstance().sendFATrack(mHolder.context, R.string.category_inapp, R.string.offer_push_notification_action, R.string.action_payment);
                break;
            case "95":
                CommonServiceCodes.getInstance().sendFATrack(mHolder.context, R.string.category_inapp, R.string.profile_created_parents_action, R.string.action_payment);
                break;

            case "81":
                CommonServiceCodes.getInstance().sendFATrack(mHolder.context, R.string.category_inapp, R.string.payment_page_visit_action, R.string.action_payment);
                break;
            case "82":
                CommonServiceCodes.getInstance().sendFATrack(mHolder.context, R.string.category_inapp, R.string.payment_page_failure_action, R.string.action_payment);
                break;
            case "96":
                CommonServiceCodes.getInstance().sendFATrack(mHolder.context, R.string.category_inapp, R.string.joined_last_week_action, R.string.category_vp);
                break;
            case "92":
                CommonServiceCodes.getInstance().sendFATrack(mHolder.context, R.string.category_inapp, R.string.ei_reminder_action, R.string.category_vp);
                break;
            case "68":
                CommonServiceCodes.getInstance().sendFATrack(mHolder.context, R.string.category_inapp, R.string.ei_pm_pending_action, R.string.viewprofile);
                break;
            case "90":
                CommonServiceCodes.getInstance().sendFATrack(mHolder.context, R.string.category_inapp, R.string.profile_request_action, R.string.category_vp);
                break;
            case "97":
                CommonServiceCodes.getInstance().sendFATrack(mHolder.context, R.string.category_inapp, R.string.horoscope_matches_action, R.string.category_vp);
                break;
            case "67":
                CommonServiceCodes.getInstance().sendFATrack(mHolder.context, R.string.category_inapp, R.string.photo_match_watch_action, R.string.category_vp);
                break;
            case "94":
                CommonServiceCodes.getInstance().sendFATrack(mHolder.context, R.string.category_inapp, R.string.city_matches_action, R.string.category_vp);
                break;
            case "57":
                if (model.getCLUBBED_STATUS() == 2) {
                    CommonServiceCodes.getInstance().sendFATrack(mHolder.context, R.string.category_inapp, R.string.shortlist_profile_clubbed, R.string.viewprofile);
                } else {
                    CommonServiceCodes.getInstance().sendFATrack(mHolder.context, R.string.category_inapp, R.string.shortlist_profile_action, R.string.viewprofile);

                }
                break;
            case "58":
                if (model.getCLUBBED_STATUS() == 2) {
                    CommonServiceCodes.getInstance().sendFATrack(mHolder.context, R.string.category_inapp, R.string.category_vmp_clubbed, R.string.category_vp);
                } else {
                    CommonServiceCodes.getInstance().sendFATrack(mHolder.context, R.string.category_inapp, R.string.category_vmp, R.string.category_vp);
                }
                break;
            case "91":
                CommonServiceCodes.getInstance().sendFATrack(mHolder.context, R.string.category_inapp, R.string.members_looking_me_action, R.string.category_vp);
                break;
            case "1":
                switch (model.getMESSAGE_TYPE()) {
                    case "5":
                        if (model.getCLUBBED_STATUS() == 2) {
                            CommonServiceCodes.getInstance().sendFATrack(mHolder.context, R.string.category_inapp, R.string.pm_recived_clubbed, R.string.viewprofile);
                        } else {
                            CommonServiceCodes.getInstance().sendFATrack(mHolder.context, R.string.category_inapp, R.string.pm_recived_action, R.string.viewprofile);
                        }
                        break;
                    case "6":
                        if (model.getCLUBBED_STATUS() == 2) {
                            CommonServiceCodes.getInstance().sendFATrack(mHolder.context, R.string.category_inapp, R.string.pm_accepted_clubbed, R.string.viewprofile);
                        } else {
                            CommonServiceCodes.getInstance().sendFATrack(mHolder.context, R.string.category_inapp, R.string.pm_accepted_action, R.string.viewprofile);

                        }
                        break;

                    case "9":
                        if (model.getCLUBBED_STATUS() == 2) {
                            CommonServiceCodes.getInstance().sendFATrack(mHolder.context, R.string.category_inapp, R.string.protected_photo_request_clubbed, R.string.viewprofile);
                        } else {
                            CommonServiceCodes.getInstance().sendFATrack(mHolder.context, R.string.category_inapp, R.string.protected_photo_request_action, R.string.viewprofile);
                        }
                        break;

                    case "71":
                        if (model.getCLUBBED_STATUS() == 2) {
                            CommonServiceCodes.getInstance().sendFATrack(mHolder.context, R.string.category_inapp, R.string.add_photo_request_clubbed, R.string.viewprofile);
                        } else {
                            CommonServiceCodes.getInstance().sendFATrack(mHolder.context, R.string.category_inapp, R.string.add_photo_request_action, R.string.viewprofile);
                        }
                        break;

                    case "2":
                        if (model.getCLUBBED_STATUS() == 2) {
                            CommonServiceCodes.getInstance().sendFATrack(mHolder.context, R.string.category_inapp, R.string.ei_accepted_clubbed, R.string.viewprofile);
                        } else {
                            CommonServiceCodes.getInstance().sendFATrack(mHolder.context, R.string.category_inapp, R.string.ei_accepted_action, R.string.viewprofile);
                        }
                        break;
                    case "1":
                        if (model.getCLUBBED_STATUS() == 2) {
                            CommonServiceCodes.getInstance().sendFATrack(mHolder.context, R.string.category_inapp, R.string.ei_recived_actionclubbed, R.string.viewprofile);
                        } else {
                            CommonServiceCodes.getInstance().sendFATrack(mHolder.context, R.string.category_inapp, R.string.ei_recived_action, R.string.viewprofile);
                        }
                        break;
                }
                break;
        }
    }

}
