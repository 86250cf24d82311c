/*
 * Exercises the grid view that turns a list of tab beans into cells, on a plain Activity under a
 * bare Application. One test wires a tap listener, configures three columns, sets three tabs, then
 * measures and lays the grid out at 1080 pixels wide before reading each cell's name view and
 * tapping one. The other test checks that an empty list is rejected and that no adapter is left
 * set.
 */
package com.jd.jr.stock.template.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.jd.jr.stock.template.bean.ElementTabBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.res2.ViewIds;

/** The tabs element group's grid: one cell per tab bean, blank titles as "--", taps report the cell. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GrideTabsLayoutTest {

    /**
     * Only the title is filled in, since it is the one field these tests read back from the cells.
     */
    static ElementTabBean tab(String title) {
        ElementTabBean bean = new ElementTabBean();
        bean.title = title;
        return bean;
    }

    @Test
    public void tabsBecomeCellsAndATapReportsItsPosition() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GrideTabsLayout grid = new GrideTabsLayout(activity);
        activity.setContentView(grid);
        final List<Integer> taps = new ArrayList<>();
        grid.setOnTabsClickListener((textView, position) -> taps.add(position));
        // The column count and the two spacing values are set before the data, so the cells are
        // created under this configuration.
        grid.configureGrid(3, 10f, 10f);
        // The middle title is a single space; the test expects "--" for it, so a whitespace-only
        // title counts as blank.
        grid.setTabData(Arrays.asList(tab("涨幅榜"), tab(" "), tab("换手率")));
        // Measuring exactly 1080 wide and at most 1920 high, then laying out at the measured
        // height, gives the cells real bounds before they are read and tapped.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());

        assertEquals(3, grid.getChildCount());
        assertEquals("涨幅榜", text(grid.getChildAt(0)));
        assertEquals("--", text(grid.getChildAt(1)));
        assertEquals("换手率", text(grid.getChildAt(2)));

        grid.getChildAt(2).performClick();
        // Only the tapped cell's index reaches the listener: one tap on the third cell records
        // exactly [2].
        assertEquals(Arrays.asList(2), taps);
    }

    @Test
    public void anEmptyTabListIsRefused() {
        GrideTabsLayout grid = new GrideTabsLayout(Robolectric.buildActivity(Activity.class).setup().get());
        try {
            grid.setTabData(new ArrayList<>());
            fail("an empty list must be refused");
        } catch (IllegalAccessException expected) {
            // setTabData reports the empty list by throwing IllegalAccessException, and the grid
            // must not have been given an adapter before the refusal.
            assertEquals(null, grid.getAdapter());
        }
    }

    /**
     * Reads the name view inside a cell; a cell without that id would fail here with a
     * NullPointerException.
     */
    static String text(View cell) {
        return ((TextView) cell.findViewById(ViewIds.tv_tab_name)).getText().toString();
    }
}
