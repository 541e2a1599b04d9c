package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ActivateAccountLayoutBinding;
import app.databinding.ActivityIntermediatepopupBinding;
import app.databinding.ActivityLogViaOtpBinding;
import app.databinding.ActivityMvvmChatScreenBinding;
import app.databinding.OnboardingBinding;
import app.databinding.ToolbarAppBarBinding;
import app.databinding.ActivityPrivacyListingBinding;
import app.databinding.ActivityPrivacySettingsBinding;
import app.databinding.ActivityQuickResBinding;
import app.databinding.ActivitySendsmsBinding;
import app.databinding.ActivityServiceBinding;
import app.databinding.ActivityUpgradePaymentBinding;
import app.databinding.ActivityQuanoLiaBinding2;
import app.databinding.AssistedItemBinding2;
import app.databinding.AssistedServiceBinding2;
import app.databinding.BottomSheetGalleryBinding;
import app.databinding.CameraActivityBinding;
import app.databinding.CameraViewV19Binding;
import app.databinding.CameraPreviewBinding;
import app.databinding.ChangePasswordLayoutBinding;
import app.databinding.ChatInterestBinding;
import app.databinding.ChatInterestAcceptBinding;
import app.databinding.ChatInterestDeclineBinding;
import app.databinding.ChatListItemMessageBinding;
import app.databinding.ChatPrevDateBinding;
import app.databinding.CommunicationSelectionSettingsBinding;
import app.databinding.CommunicationSettingsBinding2;
import app.databinding.CommunicationSettingsListItemBinding;
import app.databinding.ConnectionTimeoutNewBinding;
import app.databinding.DashAdapterLoadingBinding;
import app.databinding.DashboardListItemBinding;
import app.databinding.SuccessStoryCardBinding;
import app.databinding.DeleteAccountBinding;
import app.databinding.DeleteAccountDialogBinding;
import app.databinding.DummuyLayoutBinding;
import app.databinding.FeedbackBinding;
import app.databinding.FeedbackActivityBinding;
import app.databinding.FeedbackSuccessBinding;
import app.databinding.ForgotpasswordBinding;
import app.databinding.FragmentBranchLocatorBinding;
import app.databinding.FragmentBranchMapBinding;
import app.databinding.FragmentCommonBrandsBinding2;
import app.databinding.FragmentDashboardBinding;
import app.databinding.FragmentPaymentModeFragmentNewBinding;
import app.databinding.HelpSectionBinding;
import app.core.databinding.HoroscopeGenerationBinding;
import app.databinding.ListItemAssitedBinding;
import app.databinding.ListItemDayZeroBinding;
import app.databinding.ListItemDiscoverBinding;
import app.databinding.ListItemHotlineBinding;
import app.databinding.ListItemPcsBinding;
import app.databinding.ListItemQuickDataBinding;
import app.databinding.ListItemRenewalPushBinding;
import app.databinding.ListItemWeddingServiceBinding;
import app.databinding.LoadmoreNewBinding;
import app.databinding.LoginBinding2;
import app.databinding.MainLoginBinding;
import app.databinding.MenuLayoutBinding;
import app.databinding.MultiLoginBinding;
import app.databinding.MultiLoginListItemBinding;
import app.databinding.MvvmActivityIntermediateBinding;
import app.databinding.MvvmActivityNophotoBinding;
import app.databinding.MvvmActivitySettingsBinding;
import app.databinding.CallPreferenceBindingImpl;
import app.databinding.DailyMatchesBindingImpl;
import app.databinding.MvvmDoorStepBinding;
import app.databinding.MvvmEditEmailBinding;
import app.databinding.MvvmEditProfileBinding;
import app.databinding.MvvmHelpSettingsBinding2;
import app.databinding.MembershipInfoBinding;
import app.databinding.MemberDetailBinding;
import app.databinding.MvvmNotificationSettingsBinding2;
import app.databinding.MvvmPhotoGalleryBinding;
import app.databinding.MvvmSmsListBinding;
import app.databinding.MvvmSmsListItemBinding;
import app.databinding.PaymentPremiumRowBinding2;
import app.databinding.PhoneMakecallPopupBinding;
import app.databinding.PhoneViewPopupBinding;
import app.databinding.PhonecallReportAbuseBinding;
import app.databinding.PhotoItemLayoutBinding;
import app.databinding.PrivacyHeaderViewBinding;
import app.databinding.PrivacyListingItemBinding2;
import app.databinding.PrivacySettingsBinding;
import app.databinding.PhotoSliderBinding;
import app.databinding.QuickTourMainBinding;
import app.databinding.RateAppExperienceBinding2;
import app.databinding.RatingAlertBinding2;
import app.databinding.RecyclerViewNewBinding;
import app.databinding.ReportAbuseBinding;
import app.databinding.SetPasswordBinding;
import app.databinding.TrustBadgeActivityBinding;
import app.databinding.TrustChildBadgeBinding;
import app.databinding.TrustGestureBinding;
import app.databinding.TrustImgpreviewActivityBinding;
import app.databinding.WcsmChildItemBinding2;
import app.databinding.WcsmHeaderBinding;

import com.nepalimatrimony.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Resolves a layout resource id and its inflated root view to a concrete ViewDataBinding in two
 * steps. The resource id is first turned into a local id through LAYOUT_ID_LOOKUP. The local id
 * then selects a case that checks the root view's tag before constructing the binding. Layouts
 * unknown here yield null, not an exception.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps each R.layout resource id to a dense local id from 1 to 96 used by the switches below.
   * The capacity of 96 equals the number of put calls in the static block, so the array does not
   * grow while it fills. A new layout needs three matching changes: a put with the next number
   * (97), a case with that number in the second switch, and a larger capacity.
   */
  public static final SparseIntArray LAYOUT_ID_LOOKUP = new SparseIntArray(96);

  static {
    LAYOUT_ID_LOOKUP.put(R.layout.activate_account_layout, 1);
    // Local ids follow the order of the put calls, 1 to 96 without gaps. The case numbers in
    // getDataBinder rely on this numbering, not on the resource ids, which can change between
    // builds.
    LAYOUT_ID_LOOKUP.put(R.layout.activity_intermediatepopup, 2);
    LAYOUT_ID_LOOKUP.put(R.layout.activity_log_via_otp, 3);
    LAYOUT_ID_LOOKUP.put(R.layout.activity_mvvm_chat_screen, 4);
    LAYOUT_ID_LOOKUP.put(R.layout.activity_on_boarding, 5);
    LAYOUT_ID_LOOKUP.put(R.layout.activity_our_branches, 6);
    LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy_listing, 7);
    LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy_settings, 8);
    LAYOUT_ID_LOOKUP.put(R.layout.activity_quick_res, 9);
    LAYOUT_ID_LOOKUP.put(R.layout.activity_sendsms, 10);
    LAYOUT_ID_LOOKUP.put(R.layout.activity_service, 11);
    LAYOUT_ID_LOOKUP.put(R.layout.activity_upgrade_payment, 12);
    LAYOUT_ID_LOOKUP.put(R.layout.activity_whocan_see_me, 13);
    LAYOUT_ID_LOOKUP.put(R.layout.assisted_item, 14);
    LAYOUT_ID_LOOKUP.put(R.layout.assisted_service, 15);
    LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_gallery, 16);
    LAYOUT_ID_LOOKUP.put(R.layout.camera_activity, 17);
    LAYOUT_ID_LOOKUP.put(R.layout.camera_view_v19, 18);
    LAYOUT_ID_LOOKUP.put(R.layout.camera_view_v21, 19);
    LAYOUT_ID_LOOKUP.put(R.layout.change_password_layout, 20);
    LAYOUT_ID_LOOKUP.put(R.layout.chat_interest, 21);
    LAYOUT_ID_LOOKUP.put(R.layout.chat_interest_accept, 22);
    LAYOUT_ID_LOOKUP.put(R.layout.chat_interest_decline, 23);
    LAYOUT_ID_LOOKUP.put(R.layout.chat_list_item_message, 24);
    LAYOUT_ID_LOOKUP.put(R.layout.chat_prev_date, 25);
    LAYOUT_ID_LOOKUP.put(R.layout.communication_selection_settings, 26);
    LAYOUT_ID_LOOKUP.put(R.layout.communication_settings, 27);
    LAYOUT_ID_LOOKUP.put(R.layout.communication_settings_list_item, 28);
    LAYOUT_ID_LOOKUP.put(R.layout.connection_timeout_new, 29);
    LAYOUT_ID_LOOKUP.put(R.layout.dash_adapter_loading, 30);
    LAYOUT_ID_LOOKUP.put(R.layout.dashboard_list_item, 31);
    LAYOUT_ID_LOOKUP.put(R.layout.dashboard_succ_story, 32);
    LAYOUT_ID_LOOKUP.put(R.layout.delete_account, 33);
    LAYOUT_ID_LOOKUP.put(R.layout.delete_account_dialog, 34);
    LAYOUT_ID_LOOKUP.put(R.layout.dummuy_layout, 35);
    LAYOUT_ID_LOOKUP.put(R.layout.feedback, 36);
    LAYOUT_ID_LOOKUP.put(R.layout.feedback_activity, 37);
    LAYOUT_ID_LOOKUP.put(R.layout.feedback_success, 38);
    LAYOUT_ID_LOOKUP.put(R.layout.forgotpassword, 39);
    LAYOUT_ID_LOOKUP.put(R.layout.fragment_branch_locator, 40);
    LAYOUT_ID_LOOKUP.put(R.layout.fragment_branch_map, 41);
    LAYOUT_ID_LOOKUP.put(R.layout.fragment_common_brands, 42);
    LAYOUT_ID_LOOKUP.put(R.layout.fragment_dashboard, 43);
    LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment_mode_fragment_new, 44);
    LAYOUT_ID_LOOKUP.put(R.layout.fragment_services_knowmore, 45);
    LAYOUT_ID_LOOKUP.put(R.layout.horoscope_generationnew, 46);
    LAYOUT_ID_LOOKUP.put(R.layout.list_item_assited, 47);
    LAYOUT_ID_LOOKUP.put(R.layout.list_item_day_zero, 48);
    LAYOUT_ID_LOOKUP.put(R.layout.list_item_discover, 49);
    LAYOUT_ID_LOOKUP.put(R.layout.list_item_hotline, 50);
    LAYOUT_ID_LOOKUP.put(R.layout.list_item_pcs, 51);
    LAYOUT_ID_LOOKUP.put(R.layout.list_item_quick_data, 52);
    LAYOUT_ID_LOOKUP.put(R.layout.list_item_renewal_push, 53);
    LAYOUT_ID_LOOKUP.put(R.layout.list_item_wedding_service, 54);
    LAYOUT_ID_LOOKUP.put(R.layout.loadmore_new, 55);
    LAYOUT_ID_LOOKUP.put(R.layout.login, 56);
    LAYOUT_ID_LOOKUP.put(R.layout.main_login, 57);
    LAYOUT_ID_LOOKUP.put(R.layout.menu_layout, 58);
    LAYOUT_ID_LOOKUP.put(R.layout.multi_login, 59);
    LAYOUT_ID_LOOKUP.put(R.layout.multi_login_list_item, 60);
    LAYOUT_ID_LOOKUP.put(R.layout.mvvm_activity_intermediate, 61);
    LAYOUT_ID_LOOKUP.put(R.layout.mvvm_activity_nophoto, 62);
    LAYOUT_ID_LOOKUP.put(R.layout.mvvm_activity_settings, 63);
    LAYOUT_ID_LOOKUP.put(R.layout.mvvm_call_preference, 64);
    LAYOUT_ID_LOOKUP.put(R.layout.mvvm_daily_matches, 65);
    LAYOUT_ID_LOOKUP.put(R.layout.mvvm_door_step, 66);
    LAYOUT_ID_LOOKUP.put(R.layout.mvvm_edit_email, 67);
    LAYOUT_ID_LOOKUP.put(R.layout.mvvm_edit_profile, 68);
    LAYOUT_ID_LOOKUP.put(R.layout.mvvm_help_settings, 69);
    LAYOUT_ID_LOOKUP.put(R.layout.mvvm_membership_info, 70);
    LAYOUT_ID_LOOKUP.put(R.layout.mvvm_membership_renew, 71);
    LAYOUT_ID_LOOKUP.put(R.layout.mvvm_notification_settings, 72);
    LAYOUT_ID_LOOKUP.put(R.layout.mvvm_photo_gallery, 73);
    LAYOUT_ID_LOOKUP.put(R.layout.mvvm_sms_list, 74);
    LAYOUT_ID_LOOKUP.put(R.layout.mvvm_sms_list_item, 75);
    LAYOUT_ID_LOOKUP.put(R.layout.payment_premium_row, 76);
    LAYOUT_ID_LOOKUP.put(R.layout.phone_makecall_popup, 77);
    LAYOUT_ID_LOOKUP.put(R.layout.phone_view_popup, 78);
    LAYOUT_ID_LOOKUP.put(R.layout.phonecall_report_abuse, 79);
    LAYOUT_ID_LOOKUP.put(R.layout.photo_item_layout, 80);
    LAYOUT_ID_LOOKUP.put(R.layout.privacy_header_view, 81);
    LAYOUT_ID_LOOKUP.put(R.layout.privacy_listing_item, 82);
    LAYOUT_ID_LOOKUP.put(R.layout.privacy_settings_item, 83);
    LAYOUT_ID_LOOKUP.put(R.layout.profile_gallery, 84);
    LAYOUT_ID_LOOKUP.put(R.layout.quick_tour_main, 85);
    LAYOUT_ID_LOOKUP.put(R.layout.rate_app_experience, 86);
    LAYOUT_ID_LOOKUP.put(R.layout.rating_alert, 87);
    LAYOUT_ID_LOOKUP.put(R.layout.recycler_view_new, 88);
    LAYOUT_ID_LOOKUP.put(R.layout.report_abuse, 89);
    LAYOUT_ID_LOOKUP.put(R.layout.set_password, 90);
    LAYOUT_ID_LOOKUP.put(R.layout.trust_badge_activity, 91);
    LAYOUT_ID_LOOKUP.put(R.layout.trust_child_badge, 92);
    LAYOUT_ID_LOOKUP.put(R.layout.trust_gesture, 93);
    LAYOUT_ID_LOOKUP.put(R.layout.trust_imgpreview_activity, 94);
    LAYOUT_ID_LOOKUP.put(R.layout.wcsm_child_item, 95);
    LAYOUT_ID_LOOKUP.put(R.layout.wcsm_header_item, 96);
  }

  /**
   * Single-root overload. It returns null for an unknown layout id. For a known layout it returns
   * a new binding when the root tag matches. It throws RuntimeException when the root has no tag
   * and IllegalArgumentException when the tag belongs to a different layout. The component is
   * passed unchanged to the binding constructor.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 when the key is absent. Every value stored above is between 1
    // and 96, so 0 means this mapper does not know the layout, and the method ends with null. For
    // that reason 0 must never be stored as a local id.
    int localizedLayoutId = LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read and checked for null before any case runs. A view with no tag therefore
      // fails with RuntimeException, and the per-case IllegalArgumentException messages never
      // report a null tag. Only known layouts (local id above 0) reach this check, so untagged
      // views of unknown layouts just get null.
      final Object tag = view.getTag();
      if(tag == null) {
        // RuntimeException is unchecked, so callers are not forced to handle it. An untagged root
        // of a known layout surfaces as a crash at inflation unless caught further up.
        throw new RuntimeException("view must have a tag");
      }
      // This switch holds cases 1 to 50 only. Every case either returns a binding or throws, so no
      // id in that range reaches the code after the switch.
      switch(localizedLayoutId) {
        case  1: {
          // Each case accepts exactly one tag, "layout/" plus the layout name plus "_0", compared
          // with equals on the literal. A tag with the same text but another suffix, or a tag that
          // is not a String, falls through to the IllegalArgumentException below. It is not
          // treated as a miss and does not return null.
          if ("layout/activate_account_layout_0".equals(tag)) {
            return new ActivateAccountLayoutBinding(component, view);
          }
          // The message names the expected layout and echoes the received tag. A wrong layout
          // passed for this view is therefore visible from the log alone.
          throw new IllegalArgumentException("The tag for activate_account_layout is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_intermediatepopup_0".equals(tag)) {
            return new ActivityIntermediatepopupBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_intermediatepopup is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_log_via_otp_0".equals(tag)) {
            return new ActivityLogViaOtpBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_log_via_otp is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_mvvm_chat_screen_0".equals(tag)) {
            return new ActivityMvvmChatScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mvvm_chat_screen is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_on_boarding_0".equals(tag)) {
            return new OnboardingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_on_boarding is invalid. Received: " + tag);
        }
        // The binding class for a layout is fixed by the case, not by its name. Here
        // activity_our_branches yields ToolbarAppBarBinding. Cases 5, 19, 32, 45, 64, 65, 70, 71,
        // 83 and 84 also pair a layout with a differently named class. Renaming a class or layout
        // means editing this case and the import together.
        case  6: {
          if ("layout/activity_our_branches_0".equals(tag)) {
            return new ToolbarAppBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_our_branches is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/activity_privacy_listing_0".equals(tag)) {
            return new ActivityPrivacyListingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy_listing is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/activity_privacy_settings_0".equals(tag)) {
            return new ActivityPrivacySettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy_settings is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/activity_quick_res_0".equals(tag)) {
            return new ActivityQuickResBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_quick_res is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/activity_sendsms_0".equals(tag)) {
            return new ActivitySendsmsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sendsms is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/activity_service_0".equals(tag)) {
            return new ActivityServiceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_service is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/activity_upgrade_payment_0".equals(tag)) {
            return new ActivityUpgradePaymentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_upgrade_payment is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/activity_whocan_see_me_0".equals(tag)) {
            return new ActivityQuanoLiaBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_whocan_see_me is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/assisted_item_0".equals(tag)) {
            return new AssistedItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for assisted_item is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/assisted_service_0".equals(tag)) {
            return new AssistedServiceBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for assisted_service is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/bottom_sheet_gallery_0".equals(tag)) {
            return new BottomSheetGalleryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_gallery is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/camera_activity_0".equals(tag)) {
            return new CameraActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for camera_activity is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/camera_view_v19_0".equals(tag)) {
            return new CameraViewV19Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for camera_view_v19 is invalid. Received: " + tag);
        }
        case  19: {
          // Local ids 18 and 19 are two separate layouts with their own tags and their own binding
          // classes. A view tagged for one is rejected by the other's case.
          if ("layout/camera_view_v21_0".equals(tag)) {
            return new CameraPreviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for camera_view_v21 is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/change_password_layout_0".equals(tag)) {
            return new ChangePasswordLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for change_password_layout is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/chat_interest_0".equals(tag)) {
            return new ChatInterestBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_interest is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/chat_interest_accept_0".equals(tag)) {
            return new ChatInterestAcceptBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_interest_accept is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/chat_interest_decline_0".equals(tag)) {
            return new ChatInterestDeclineBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_interest_decline is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/chat_list_item_message_0".equals(tag)) {
            return new ChatListItemMessageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_list_item_message is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/chat_prev_date_0".equals(tag)) {
            return new ChatPrevDateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_prev_date is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/communication_selection_settings_0".equals(tag)) {
            return new CommunicationSelectionSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for communication_selection_settings is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/communication_settings_0".equals(tag)) {
            return new CommunicationSettingsBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for communication_settings is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/communication_settings_list_item_0".equals(tag)) {
            return new CommunicationSettingsListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for communication_settings_list_item is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/connection_timeout_new_0".equals(tag)) {
            return new ConnectionTimeoutNewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for connection_timeout_new is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/dash_adapter_loading_0".equals(tag)) {
            return new DashAdapterLoadingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dash_adapter_loading is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/dashboard_list_item_0".equals(tag)) {
            return new DashboardListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_list_item is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/dashboard_succ_story_0".equals(tag)) {
            return new SuccessStoryCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_succ_story is invalid. Received: " + tag);
        }
        case  33: {
          if ("layout/delete_account_0".equals(tag)) {
            return new DeleteAccountBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for delete_account is invalid. Received: " + tag);
        }
        case  34: {
          if ("layout/delete_account_dialog_0".equals(tag)) {
            return new DeleteAccountDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for delete_account_dialog is invalid. Received: " + tag);
        }
        case  35: {
          if ("layout/dummuy_layout_0".equals(tag)) {
            return new DummuyLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dummuy_layout is invalid. Received: " + tag);
        }
        case  36: {
          if ("layout/feedback_0".equals(tag)) {
            return new FeedbackBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for feedback is invalid. Received: " + tag);
        }
        case  37: {
          if ("layout/feedback_activity_0".equals(tag)) {
            return new FeedbackActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for feedback_activity is invalid. Received: " + tag);
        }
        case  38: {
          if ("layout/feedback_success_0".equals(tag)) {
            return new FeedbackSuccessBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for feedback_success is invalid. Received: " + tag);
        }
        case  39: {
          if ("layout/forgotpassword_0".equals(tag)) {
            return new ForgotpasswordBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for forgotpassword is invalid. Received: " + tag);
        }
        case  40: {
          if ("layout/fragment_branch_locator_0".equals(tag)) {
            return new FragmentBranchLocatorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_branch_locator is invalid. Received: " + tag);
        }
        case  41: {
          if ("layout/fragment_branch_map_0".equals(tag)) {
            return new FragmentBranchMapBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_branch_map is invalid. Received: " + tag);
        }
        case  42: {
          if ("layout/fragment_common_brands_0".equals(tag)) {
            return new FragmentCommonBrandsBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_common_brands is invalid. Received: " + tag);
        }
        case  43: {
          if ("layout/fragment_dashboard_0".equals(tag)) {
            return new FragmentDashboardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dashboard is invalid. Received: " + tag);
        }
        case  44: {
          if ("layout/fragment_payment_mode_fragment_new_0".equals(tag)) {
            return new FragmentPaymentModeFragmentNewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment_mode_fragment_new is invalid. Received: " + tag);
        }
        case  45: {
          if ("layout/fragment_services_knowmore_0".equals(tag)) {
            return new HelpSectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_services_knowmore is invalid. Received: " + tag);
        }
        case  46: {
          if ("layout/horoscope_generationnew_0".equals(tag)) {
            return new HoroscopeGenerationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for horoscope_generationnew is invalid. Received: " + tag);
        }
        case  47: {
          if ("layout/list_item_assited_0".equals(tag)) {
            return new ListItemAssitedBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_assited is invalid. Received: " + tag);
        }
        case  48: {
          if ("layout/list_item_day_zero_0".equals(tag)) {
            return new ListItemDayZeroBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_day_zero is invalid. Received: " + tag);
        }
        case  49: {
          if ("layout/list_item_discover_0".equals(tag)) {
            return new ListItemDiscoverBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_discover is invalid. Received: " + tag);
        }
        case  50: {
          if ("layout/list_item_hotline_0".equals(tag)) {
            return new ListItemHotlineBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_hotline is invalid. Received: " + tag);
        }
      }
    }
    // Every id from 51 to 96 also passes the earlier "> 0" test, finds no case in the first switch
    // and leaves it without returning. It arrives here with its tag already read and null-checked
    // once, and both steps run again. An id of 0 fails both tests and goes straight to the final
    // return null. A new id must sit above 50 to be seen by the second switch.
    if(localizedLayoutId > 50) {
      // Repeats the tag read from the first block. For ids above 50 the tag was already known to
      // be non-null here, so this check can only fail on the same condition as before.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Cases 51 to 96. As in the first switch, each case returns or throws. Only an id not listed
      // in either switch, which the lookup table cannot currently produce, would fall through to
      // null.
      switch(localizedLayoutId) {
        case  51: {
          if ("layout/list_item_pcs_0".equals(tag)) {
            return new ListItemPcsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_pcs is invalid. Received: " + tag);
        }
        case  52: {
          if ("layout/list_item_quick_data_0".equals(tag)) {
            return new ListItemQuickDataBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_quick_data is invalid. Received: " + tag);
        }
        case  53: {
          if ("layout/list_item_renewal_push_0".equals(tag)) {
            return new ListItemRenewalPushBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_renewal_push is invalid. Received: " + tag);
        }
        case  54: {
          if ("layout/list_item_wedding_service_0".equals(tag)) {
            return new ListItemWeddingServiceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_wedding_service is invalid. Received: " + tag);
        }
        case  55: {
          if ("layout/loadmore_new_0".equals(tag)) {
            return new LoadmoreNewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for loadmore_new is invalid. Received: " + tag);
        }
        case  56: {
          if ("layout/login_0".equals(tag)) {
            return new LoginBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for login is invalid. Received: " + tag);
        }
        case  57: {
          if ("layout/main_login_0".equals(tag)) {
            return new MainLoginBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for main_login is invalid. Received: " + tag);
        }
        case  58: {
          if ("layout/menu_layout_0".equals(tag)) {
            return new MenuLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_layout is invalid. Received: " + tag);
        }
        case  59: {
          if ("layout/multi_login_0".equals(tag)) {
            return new MultiLoginBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for multi_login is invalid. Received: " + tag);
        }
        case  60: {
          if ("layout/multi_login_list_item_0".equals(tag)) {
            return new MultiLoginListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for multi_login_list_item is invalid. Received: " + tag);
        }
        case  61: {
          if ("layout/mvvm_activity_intermediate_0".equals(tag)) {
            return new MvvmActivityIntermediateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mvvm_activity_intermediate is invalid. Received: " + tag);
        }
        case  62: {
          if ("layout/mvvm_activity_nophoto_0".equals(tag)) {
            return new MvvmActivityNophotoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mvvm_activity_nophoto is invalid. Received: " + tag);
        }
        case  63: {
          if ("layout/mvvm_activity_settings_0".equals(tag)) {
            return new MvvmActivitySettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mvvm_activity_settings is invalid. Received: " + tag);
        }
        case  64: {
          if ("layout/mvvm_call_preference_0".equals(tag)) {
            return new CallPreferenceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mvvm_call_preference is invalid. Received: " + tag);
        }
        case  65: {
          if ("layout/mvvm_daily_matches_0".equals(tag)) {
            return new DailyMatchesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mvvm_daily_matches is invalid. Received: " + tag);
        }
        case  66: {
          if ("layout/mvvm_door_step_0".equals(tag)) {
            return new MvvmDoorStepBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mvvm_door_step is invalid. Received: " + tag);
        }
        case  67: {
          if ("layout/mvvm_edit_email_0".equals(tag)) {
            return new MvvmEditEmailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mvvm_edit_email is invalid. Received: " + tag);
        }
        case  68: {
          if ("layout/mvvm_edit_profile_0".equals(tag)) {
            return new MvvmEditProfileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mvvm_edit_profile is invalid. Received: " + tag);
        }
        case  69: {
          if ("layout/mvvm_help_settings_0".equals(tag)) {
            return new MvvmHelpSettingsBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for mvvm_help_settings is invalid. Received: " + tag);
        }
        case  70: {
          if ("layout/mvvm_membership_info_0".equals(tag)) {
            return new MembershipInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mvvm_membership_info is invalid. Received: " + tag);
        }
        case  71: {
          if ("layout/mvvm_membership_renew_0".equals(tag)) {
            return new MemberDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mvvm_membership_renew is invalid. Received: " + tag);
        }
        case  72: {
          if ("layout/mvvm_notification_settings_0".equals(tag)) {
            return new MvvmNotificationSettingsBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for mvvm_notification_settings is invalid. Received: " + tag);
        }
        case  73: {
          if ("layout/mvvm_photo_gallery_0".equals(tag)) {
            return new MvvmPhotoGalleryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mvvm_photo_gallery is invalid. Received: " + tag);
        }
        case  74: {
          if ("layout/mvvm_sms_list_0".equals(tag)) {
            return new MvvmSmsListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mvvm_sms_list is invalid. Received: " + tag);
        }
        case  75: {
          if ("layout/mvvm_sms_list_item_0".equals(tag)) {
            return new MvvmSmsListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mvvm_sms_list_item is invalid. Received: " + tag);
        }
        case  76: {
          if ("layout/payment_premium_row_0".equals(tag)) {
            return new PaymentPremiumRowBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_premium_row is invalid. Received: " + tag);
        }
        case  77: {
          if ("layout/phone_makecall_popup_0".equals(tag)) {
            return new PhoneMakecallPopupBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for phone_makecall_popup is invalid. Received: " + tag);
        }
        case  78: {
          if ("layout/phone_view_popup_0".equals(tag)) {
            return new PhoneViewPopupBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for phone_view_popup is invalid. Received: " + tag);
        }
        case  79: {
          if ("layout/phonecall_report_abuse_0".equals(tag)) {
            return new PhonecallReportAbuseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for phonecall_report_abuse is invalid. Received: " + tag);
        }
        case  80: {
          if ("layout/photo_item_layout_0".equals(tag)) {
            return new PhotoItemLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for photo_item_layout is invalid. Received: " + tag);
        }
        case  81: {
          if ("layout/privacy_header_view_0".equals(tag)) {
            return new PrivacyHeaderViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for privacy_header_view is invalid. Received: " + tag);
        }
        case  82: {
          if ("layout/privacy_listing_item_0".equals(tag)) {
            return new PrivacyListingItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for privacy_listing_item is invalid. Received: " + tag);
        }
        case  83: {
          if ("layout/privacy_settings_item_0".equals(tag)) {
            return new PrivacySettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for privacy_settings_item is invalid. Received: " + tag);
        }
        case  84: {
          if ("layout/profile_gallery_0".equals(tag)) {
            return new PhotoSliderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_gallery is invalid. Received: " + tag);
        }
        case  85: {
          if ("layout/quick_tour_main_0".equals(tag)) {
            return new QuickTourMainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for quick_tour_main is invalid. Received: " + tag);
        }
        case  86: {
          if ("layout/rate_app_experience_0".equals(tag)) {
            return new RateAppExperienceBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for rate_app_experience is invalid. Received: " + tag);
        }
        case  87: {
          if ("layout/rating_alert_0".equals(tag)) {
            return new RatingAlertBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for rating_alert is invalid. Received: " + tag);
        }
        case  88: {
          if ("layout/recycler_view_new_0".equals(tag)) {
            return new RecyclerViewNewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_view_new is invalid. Received: " + tag);
        }
        case  89: {
          if ("layout/report_abuse_0".equals(tag)) {
            return new ReportAbuseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for report_abuse is invalid. Received: " + tag);
        }
        case  90: {
          if ("layout/set_password_0".equals(tag)) {
            return new SetPasswordBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for set_password is invalid. Received: " + tag);
        }
        case  91: {
          if ("layout/trust_badge_activity_0".equals(tag)) {
            return new TrustBadgeActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for trust_badge_activity is invalid. Received: " + tag);
        }
        case  92: {
          if ("layout/trust_child_badge_0".equals(tag)) {
            return new TrustChildBadgeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for trust_child_badge is invalid. Received: " + tag);
        }
        case  93: {
          if ("layout/trust_gesture_0".equals(tag)) {
            return new TrustGestureBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for trust_gesture is invalid. Received: " + tag);
        }
        case  94: {
          if ("layout/trust_imgpreview_activity_0".equals(tag)) {
            return new TrustImgpreviewActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for trust_imgpreview_activity is invalid. Received: " + tag);
        }
        case  95: {
          if ("layout/wcsm_child_item_0".equals(tag)) {
            return new WcsmChildItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for wcsm_child_item is invalid. Received: " + tag);
        }
        case  96: {
          if ("layout/wcsm_header_item_0".equals(tag)) {
            return new WcsmHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wcsm_header_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id was not in LAYOUT_ID_LOOKUP. Known layouts always return a
    // binding or throw earlier.
    return null;
  }

  /**
   * Multi-root overload. It returns null for a null or empty array and for any layout not in
   * LAYOUT_ID_LOOKUP. For a known layout only views[0] is inspected: an untagged first view throws
   * RuntimeException, and otherwise the method still returns null. No binding is ever constructed
   * from an array here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before indexing so that views[0] below cannot throw for a null or zero-length array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-root overload: 0 means unknown layout, and the tag check is
    // skipped.
    int localizedLayoutId = LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is read. Tags on views[1] and later are never examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  // Tag and BR id lookups are not resolved by this mapper.
  @Override
  public int getLayoutId(String tag) {
    // No tag string maps to a layout here. Callers get 0, the same value the lookup above treats
    // as "not found".
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // No BR id is named by this mapper. Every id, including 0, maps to null.
    return null;
  }

  /**
   * Lists the other mappers this one relies on. The list always holds exactly one entry, the
   * baseAdapters DataBinderMapperImpl. A new instance is created on every call, so callers should
   * not expect the same object twice.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single dependency added below. Adding another mapper means adding
    // another add call, and ArrayList grows past the initial capacity on its own.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
