/*
 * Holds the onboarding screen's seven views, which the subclass resolves and passes in, plus a
 * Presenter slot that subclasses fill through setPresenter. getPresenter reads the protected
 * field, so it returns null until a subclass assigns it.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.core.ui.onboarding.Presenter;

/** Base of OnboardingBinding, the binding of layout activity_on_boarding: its views and the presenter of its clicks. */
public abstract class OnboardingBindingBase extends ViewDataBinding {
    public final LinearLayout layoutBottom;
    public final LinearLayout llDots;
    public final TextView tvIntro;
    public final TextView btnSkip;
    public final TextView tvNext;
    public final TextView tvGetStarted;
    public final ViewPager vpOnBoarding;
    protected Presenter presenter;

    protected OnboardingBindingBase(Object bindingComponent, View root, int localFieldCount, LinearLayout layoutBottom,
                                    LinearLayout llDots, TextView tvIntro, TextView btnSkip, TextView tvNext,
                                    TextView tvGetStarted, ViewPager vpOnBoarding) {
        // localFieldCount is forwarded to ViewDataBinding, which uses it for the observable fields
        // it tracks.
        super(bindingComponent, root, localFieldCount);
        this.layoutBottom = layoutBottom;
        this.llDots = llDots;
        this.tvIntro = tvIntro;
        this.btnSkip = btnSkip;
        this.tvNext = tvNext;
        this.tvGetStarted = tvGetStarted;
        this.vpOnBoarding = vpOnBoarding;
    }

    public abstract void setPresenter(Presenter presenter);

    public Presenter getPresenter() {
        return presenter;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always returns false, so a generic setVariable call never sets the presenter; callers
        // must use setPresenter.
        return false;
    }
}
