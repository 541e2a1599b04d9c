/*
 * Resolves a layout resource id to its binding class for DataBindingUtil through a chain of
 * mappers. The constructor registers BuiltLayouts and then a second mapper. The androidx
 * MergedDataBinderMapper base asks its mappers in turn and keeps the first non-null binding, the
 * first non-zero layout id or the first non-null BR name. BuiltLayouts answers only the
 * single-root lookup, with one if per layout, and leaves tag, BR-name and multi-root lookups to
 * the other mappers. Registration order therefore decides which mapper wins when two of them know
 * the same layout id.
 */
package androidx.databinding;

import android.view.View;

import com.nepalimatrimony.R;

import java.util.Collections;
import java.util.List;

import app.core.databinding.ActivityServiceBinding;
import app.core.databinding.ActivityPrivacyListingBinding;
import app.core.databinding.ActivityPrivacySettingsBinding;
import app.databinding.AssistedItemBinding;
import app.databinding.AssistedServiceBinding;
import app.databinding.ForgotPasswordBinding;
import app.databinding.FragmentCommonBrandsBinding;
import app.databinding.HelpSectionBinding;
import app.databinding.OnboardingBinding;
import app.databinding.LoginBinding;
import app.databinding.FeedbackActivityBinding;
import app.databinding.FeedbackFragmentBinding;
import app.databinding.FeedbackSuccessFragmentBinding;
import app.databinding.QuickTourMainBinding;
import app.databinding.PhoneMakecallPopupBinding;
import app.databinding.PhotoSliderBinding;
import app.core.databinding.HoroscopeGenerationBinding;
import app.databinding.MvvmActivitySettingsBinding;
import app.databinding.MvvmHelpSettingsBinding;
import app.databinding.MvvmNotificationSettingsBinding;
import app.databinding.SmsBinding;
import app.databinding.MvvmSmsListItemBinding;
import app.databinding.ChangePasswordLayoutBinding;
import app.databinding.ActivateAccountBinding;
import app.databinding.CallPreferenceBinding;
import app.databinding.RateAppExperienceBinding;
import app.databinding.DeleteAccountBinding;
import app.databinding.DeleteAccountDialogBinding;
import app.databinding.RatingAlertBinding;
import app.databinding.CommunicationSelectionBinding;
import app.databinding.CommunicationSettingsBinding;
import app.databinding.CommunicationSettingsItemBinding;
import app.databinding.LoadMoreBinding;
import app.databinding.PrivacyHeaderBinding;
import app.databinding.PrivacyListingItemBinding;
import app.databinding.PrivacySettingsBinding;
import app.databinding.ActivityQuanoLiaBinding;
import app.databinding.WcsmChildItemBinding;
import app.databinding.WcsmHeaderItemBinding;
import app.databinding.PhotoItemBinding;
import app.core.databinding.MvvmActivityNophotoBinding;
import app.core.databinding.ReportAbuseBinding;
import app.databinding.CameraPreviewBinding;

/**
 * DataBindingUtil loads this class (the data binding processor would generate it). It hands the
 * layouts to the app's bindings: those built so far are mapped here until app.binding.DataBinderMapperImpl,
 * which maps every layout, is in the build; com.brinora.DataBinderMapperImpl maps the SMS compose layouts.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * Package-private is enough, because DataBindingUtil sits in the same androidx.databinding
     * package and creates this class itself. The two addMapper calls below run once per instance,
     * and their order is the lookup order.
     */
    DataBinderMapperImpl() {
        // addMapper also registers each mapper's collectDependencies() result right after it and
        // skips any mapper class already seen. The final order is BuiltLayouts, then the base
        // adapters mapper, then the mapper added next.
        addMapper(new BuiltLayouts());
        // It is added after BuiltLayouts, so for a layout id both mappers know, the binding built
        // below is returned and this mapper is never asked.
        addMapper(new com.brinora.DataBinderMapperImpl());
    }

    /**
     * It is static nested, so it holds no reference to the outer mapper. Each lookup builds a new
     * binding around the given view and keeps no state between calls.
     */
    static class BuiltLayouts extends DataBinderMapper {
        /**
         * Compares layoutId against each R.layout value in turn and returns a new binding on the
         * first match. For example, R.layout.login yields a LoginBinding over view, with component
         * passed through even when it is null. An if chain, unlike a switch, does not need the
         * R.layout fields to be compile-time constants. A layout listed twice would only ever
         * reach its first branch.
         */
        @Override
        public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
            if (layoutId == R.layout.login) {
                return new LoginBinding(component, view);
            }
            if (layoutId == R.layout.forgotpassword) {
                return new ForgotPasswordBinding(component, view);
            }
            if (layoutId == R.layout.feedback_activity) {
                return new FeedbackActivityBinding(component, view);
            }
            if (layoutId == R.layout.feedback) {
                return new FeedbackFragmentBinding(component, view);
            }
            if (layoutId == R.layout.feedback_success) {
                return new FeedbackSuccessFragmentBinding(component, view);
            }
            if (layoutId == R.layout.quick_tour_main) {
                return new QuickTourMainBinding(component, view);
            }
            // Several layout names differ from their binding class names: here, for
            // fragment_services_knowmore and for activity_whocan_see_me. When tracing a binding,
            // search by layout id rather than by class name.
            if (layoutId == R.layout.profile_gallery) {
                return new PhotoSliderBinding(component, view);
            }
            if (layoutId == R.layout.phone_makecall_popup) {
                return new PhoneMakecallPopupBinding(component, view);
            }
            if (layoutId == R.layout.activity_on_boarding) {
                return new OnboardingBinding(component, view);
            }
            if (layoutId == R.layout.activity_service) {
                return new ActivityServiceBinding(component, view);
            }
            if (layoutId == R.layout.assisted_service) {
                return new AssistedServiceBinding(component, view);
            }
            if (layoutId == R.layout.assisted_item) {
                return new AssistedItemBinding(component, view);
            }
            if (layoutId == R.layout.fragment_common_brands) {
                return new FragmentCommonBrandsBinding(component, view);
            }
            if (layoutId == R.layout.fragment_services_knowmore) {
                return new HelpSectionBinding(component, view);
            }
            if (layoutId == R.layout.horoscope_generationnew) {
                return new HoroscopeGenerationBinding(component, view);
            }
            if (layoutId == R.layout.mvvm_activity_settings) {
                return new MvvmActivitySettingsBinding(component, view);
            }
            if (layoutId == R.layout.mvvm_notification_settings) {
                return new MvvmNotificationSettingsBinding(component, view);
            }
            if (layoutId == R.layout.mvvm_help_settings) {
                return new MvvmHelpSettingsBinding(component, view);
            }
            if (layoutId == R.layout.mvvm_sms_list) {
                return new SmsBinding(component, view);
            }
            if (layoutId == R.layout.mvvm_sms_list_item) {
                return new MvvmSmsListItemBinding(component, view);
            }
            // account settings
            if (layoutId == R.layout.change_password_layout) {
                return new ChangePasswordLayoutBinding(component, view);
            }
            if (layoutId == R.layout.activate_account_layout) {
                return new ActivateAccountBinding(component, view);
            }
            if (layoutId == R.layout.mvvm_call_preference) {
                return new CallPreferenceBinding(component, view);
            }
            if (layoutId == R.layout.rate_app_experience) {
                return new RateAppExperienceBinding(component, view);
            }
            if (layoutId == R.layout.delete_account) {
                return new DeleteAccountBinding(component, view);
            }
            if (layoutId == R.layout.delete_account_dialog) {
                return new DeleteAccountDialogBinding(component, view);
            }
            if (layoutId == R.layout.rating_alert) {
                return new RatingAlertBinding(component, view);
            }
            // privacy and communication settings
            if (layoutId == R.layout.activity_privacy_settings) {
                return new ActivityPrivacySettingsBinding(component, view);
            }
            if (layoutId == R.layout.privacy_settings_item) {
                return new PrivacySettingsBinding(component, view);
            }
            if (layoutId == R.layout.activity_privacy_listing) {
                return new ActivityPrivacyListingBinding(component, view);
            }
            if (layoutId == R.layout.privacy_header_view) {
                return new PrivacyHeaderBinding(component, view);
            }
            if (layoutId == R.layout.privacy_listing_item) {
                return new PrivacyListingItemBinding(component, view);
            }
            if (layoutId == R.layout.loadmore_new) {
                return new LoadMoreBinding(component, view);
            }
            if (layoutId == R.layout.communication_settings) {
                return new CommunicationSettingsBinding(component, view);
            }
            if (layoutId == R.layout.communication_selection_settings) {
                return new CommunicationSelectionBinding(component, view);
            }
            if (layoutId == R.layout.communication_settings_list_item) {
                return new CommunicationSettingsItemBinding(component, view);
            }
            if (layoutId == R.layout.activity_whocan_see_me) {
                return new ActivityQuanoLiaBinding(component, view);
            }
            if (layoutId == R.layout.wcsm_header_item) {
                return new WcsmHeaderItemBinding(component, view);
            }
            if (layoutId == R.layout.wcsm_child_item) {
                return new WcsmChildItemBinding(component, view);
            }
            // photos
            if (layoutId == R.layout.photo_item_layout) {
                return new PhotoItemBinding(component, view);
            }
            if (layoutId == R.layout.mvvm_activity_nophoto) {
                return new MvvmActivityNophotoBinding(component, view);
            }
            if (layoutId == R.layout.report_abuse) {
                return new ReportAbuseBinding(component, view);
            }
            if (layoutId == R.layout.camera_view_v21) {
                return new CameraPreviewBinding(component, view);
            }
            // payment
            if (layoutId == R.layout.payment_premium_row) {
                // The last two bindings come from other packages and are named in full instead of
                // imported.
                return new app.databinding.PaymentPremiumRowBinding(component, view);
            }
            // quick response cards
            if (layoutId == R.layout.activity_quick_res) {
                return new com.brinora.databinding.ActivityQuickResBinding(component, view);
            }
            // With no match, the merged mapper asks the next registered mapper, so a null here is
            // normal for layouts the other mappers own.
            return null;
        }

        /**
         * Multi-root lookups, as for layouts whose root is a merge tag, are not mapped here;
         * returning null defers them to the other mappers.
         */
        @Override
        public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
            return null;
        }

        /**
         * Returning 0 means no layout is known for the tag, so DataBindingUtil.bind(View) resolves
         * the layout of a tagged root only through the other mappers.
         */
        @Override
        public int getLayoutId(String tag) {
            return 0;
        }

        /**
         * No BR names are known here; the merged mapper takes the first non-null name from the
         * others.
         */
        @Override
        public String convertBrIdToString(int id) {
            return null;
        }

        /**
         * addMapper registers the base adapters mapper returned here right after BuiltLayouts. It
         * would skip it if a mapper of that class were already registered.
         */
        @Override
        public List<DataBinderMapper> collectDependencies() {
            return Collections.singletonList(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        }
    }
}
