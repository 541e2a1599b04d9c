package com.brinora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.brinora.ui.activities.QuickTourDemoActivity;
import com.nepalimatrimony.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The quick tour and the services screens, opened as the menu opens them. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    @Test
    public void quickTourNextMovesThroughPagesAndSkipClosesIt() {
        ActivityController<QuickTourDemoActivity> controller = Robolectric.buildActivity(QuickTourDemoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QuickTourDemoActivity.class)).setup();
        QuickTourDemoActivity tour = controller.get();
        ViewPager pager = tour.findViewById(R.id.pager);
        assertEquals("Quick Tour", tour.getSupportActionBar().getTitle().toString());
        assertEquals(5, pager.getAdapter().getCount());
        for (int page = 1; page < 5; page++) {
            tour.findViewById(R.id.tour_next).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(page, pager.getCurrentItem());
            assertTrue(tour.findViewById(R.id.llDots).findViewWithTag(page).isSelected());
            assertFalse(tour.findViewById(R.id.llDots).findViewWithTag(page - 1).isSelected());
        }
        tour.findViewById(R.id.tour_next).performClick();
        assertEquals(4, pager.getCurrentItem());
        assertFalse(tour.isFinishing());

        tour.findViewById(R.id.skip).performClick();
        assertTrue(tour.isFinishing());
        controller.pause().stop().destroy();
    }
}
