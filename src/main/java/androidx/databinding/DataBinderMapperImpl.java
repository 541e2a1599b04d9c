package androidx.databinding;

import android.view.View;

import com.nepalimatrimony.R;

import java.util.Collections;
import java.util.List;

import app.core.databinding.ActivityServiceBinding;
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

/**
 * DataBindingUtil loads this class (the data binding processor would generate it). It hands the
 * layouts to the app's bindings: those built so far are mapped here until app.binding.DataBinderMapperImpl,
 * which maps every layout, is in the build.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new BuiltLayouts());
    }

    static class BuiltLayouts extends DataBinderMapper {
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
            return null;
        }

        @Override
        public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
            return null;
        }

        @Override
        public int getLayoutId(String tag) {
            return 0;
        }

        @Override
        public String convertBrIdToString(int id) {
            return null;
        }

        @Override
        public List<DataBinderMapper> collectDependencies() {
            return Collections.singletonList(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        }
    }
}
