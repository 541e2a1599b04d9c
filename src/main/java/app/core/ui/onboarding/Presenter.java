package app.core.ui.onboarding;

import android.view.View;

/** Receives the clicks of the onboarding layout's Next, Skip and Get started (OnboardingBinding). */
public interface Presenter {
    void onClick(View view);
}
