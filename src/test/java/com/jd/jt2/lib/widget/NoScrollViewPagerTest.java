/*
 * Builds a NoScrollViewPager over a five-page adapter, switches paging off, and feeds it a
 * finger-down event. Neither interception nor the touch handler may take the event, yet
 * setCurrentItem must still change the page.
 */
package com.jd.jt2.lib.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.PagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * MainActivity's tab pager: with paging switched off a swipe is neither intercepted nor consumed,
 * while the tabs still change the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NoScrollViewPagerTest {

    @Test
    public void noScrollIgnoresSwipesButTabsStillSwitchPages() {
        NoScrollViewPager pager = new NoScrollViewPager(RuntimeEnvironment.getApplication());
        // Each page is a plain View that is added to and removed from the pager. instantiateItem
        // returns the view itself, which is why isViewFromObject compares by identity.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 5;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        });
        // Paging is switched off before any touch, so the down event below meets the no-scroll
        // behaviour.
        pager.setNoScroll(true);

        long now = SystemClock.uptimeMillis();
        // A down event at (500, 500) with no meta state, timed now; it is the start of a swipe.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 500f, 500f, 0);
        assertFalse(pager.onInterceptTouchEvent(down));
        assertFalse(pager.onTouchEvent(down));

        // Passing false as the second argument jumps without a scroll animation, so the current
        // item reads 3 at once.
        pager.setCurrentItem(3, false);
        assertEquals(3, pager.getCurrentItem());
    }
}
