/*
 * A 1280×720 video is measured inside given size limits in two scale modes, with a quarter turn
 * applied, and in an exact box. Expected sizes are the scaled sides with the fractional part
 * dropped.
 */
package com.quanorio.media.player.wrapper.util;

import android.app.Application;
import android.view.View;
import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** Video player: the picture keeps the video's shape inside the space the screen gives it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoSizeMeasurerTest {
    /**
     * AT_MOST specs that allow up to 1080 × 1920, a portrait screen.
     */
    private final int atMostW = MeasureSpec.makeMeasureSpec(1080, MeasureSpec.AT_MOST);
    private final int atMostH = MeasureSpec.makeMeasureSpec(1920, MeasureSpec.AT_MOST);

    /**
     * Wraps a plain View and gives the measurer a 1280×720 video with the chosen scale mode.
     */
    private VideoSizeMeasurer measurer(int mode) {
        VideoSizeMeasurer m = new VideoSizeMeasurer(new View(RuntimeEnvironment.getApplication()));
        m.setVideoSize(1280, 720);
        m.setScaleMode(mode);
        return m;
    }

    @Test
    public void fitModeLettersBoxesAndFillModeOverflows() {
        // Mode 0 fits: the width is held at 1080 and the height is 1080 × 720 / 1280 = 607.5, kept
        // as 607.
        VideoSizeMeasurer fit = measurer(0);
        fit.measure(atMostW, atMostH);
        assertEquals(1080, fit.getMeasuredWidth());
        assertEquals(607, fit.getMeasuredHeight());

        // Mode 1 fills: the height is held at 1920 and the width is 1920 × 1280 / 720 = 3413.3,
        // kept as 3413, larger than the limit.
        VideoSizeMeasurer fill = measurer(1);
        fill.measure(atMostW, atMostH);
        assertEquals(3413, fill.getMeasuredWidth());
        assertEquals(1920, fill.getMeasuredHeight());
    }

    @Test
    public void aQuarterTurnSwapsTheSidesAndAnExactBoxShrinksOneSide() {
        VideoSizeMeasurer rotated = measurer(0);
        // With a 90 degree turn the expected sides are 1920 wide and 1080 high.
        rotated.setRotation(90);
        rotated.measure(atMostW, atMostH);
        assertEquals(1920, rotated.getMeasuredWidth());
        assertEquals(1080, rotated.getMeasuredHeight());

        VideoSizeMeasurer exact = measurer(0);
        // In an exact 1000 × 1000 box the width stays at 1000 and the height becomes 1000 × 720 /
        // 1280 = 562.5, kept as 562.
        exact.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY));
        assertEquals(1000, exact.getMeasuredWidth());
        assertEquals(562, exact.getMeasuredHeight());
    }
}
