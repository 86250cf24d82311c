/*
 * Checks StockSortView's click cycle by recording the sort types its listener reports. A plain
 * column goes down, up, none and then round again. A column given sort status 1 alternates between
 * down and up only, and resetSort sets the type to none without calling the listener.
 */
package com.weldezo.sk.widget.stocksortview;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The sort header of the rank lists: each tap moves a column to the next sort order. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StockSortViewTest {

    /**
     * Registers a listener that appends every reported sort type in order, then clicks the view
     * the given number of times; the returned list is the listener's own, so it would also grow on
     * any later report.
     */
    private List<Integer> tap(StockSortView view, int times) {
        final List<Integer> seen = new ArrayList<>();
        view.setOnSortTypeChangeListener(new StockSortView.OnSortTypeChangeListener() {
            @Override
            public void onSortTypeChanged(int sortType) {
                seen.add(sortType);
            }
        });
        for (int i = 0; i < times; i++) {
            view.performClick();
        }
        return seen;
    }

    @Test
    public void tapsCycleDownUpAndBackToUnsorted() {
        StockSortView view = new StockSortView(RuntimeEnvironment.getApplication());
        view.setTitleText("涨跌幅");

        // Four taps are one more than the three-step cycle, so the fourth shows the cycle starts
        // over at SORT_DOWN.
        List<Integer> seen = tap(view, 4);

        assertEquals(java.util.Arrays.asList(StockSortView.Companion.getSORT_DOWN(), StockSortView.Companion.getSORT_UP(),
                StockSortView.SORT_NONE, StockSortView.Companion.getSORT_DOWN()), seen);
    }

    @Test
    public void aColumnThatMustStaySortedNeverReturnsToUnsorted() {
        StockSortView view = new StockSortView(RuntimeEnvironment.getApplication());
        view.setSortStatus(1);

        List<Integer> seen = tap(view, 4);

        int down = StockSortView.Companion.getSORT_DOWN();
        int up = StockSortView.Companion.getSORT_UP();
        assertEquals(java.util.Arrays.asList(down, up, down, up), seen);
        // resetting (another column was picked) clears the order without telling the listener
        view.resetSort();
        assertEquals(StockSortView.SORT_NONE, view.getSortType());
        assertEquals(4, seen.size());
    }
}
