/*
 * Turns a ValueAnimator's running integer value into step-by-step fake drags on the owner's
 * viewPager. Each update drags by the change since the last update, so values 0, 30, 75 give drags
 * of 30 then 45, or −30 then −45 when reverse is set.
 */
package app.viewprofile;

import android.animation.ValueAnimator;

import com.brinora.utils.ExceptionTrack;

public class DragAnimatorListener implements ValueAnimator.AnimatorUpdateListener
{
    public final ViewProfileFragment owner;
    public final boolean reverse;
    /**
     * Holds the previous animated value so that each update can compute a delta; it starts at 0.
     */
    public int lastValue;

    public DragAnimatorListener(ViewProfileFragment viewProfileFrag, boolean status)
    {
        this.lastValue = 0;
        this.owner=viewProfileFrag;
        this.reverse=status;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        try {
            int intValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
            int i = intValue - this.lastValue;
            this.lastValue = intValue;
            // ViewPager.fakeDragBy throws unless a fake drag is in progress; that exception is
            // caught and logged here.
            this.owner.viewPager.fakeDragBy((float) (i * (this.reverse ? -1 : 1)));
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }
}
