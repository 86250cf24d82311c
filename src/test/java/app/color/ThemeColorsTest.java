/*
 * Resolves the quote colour for a change under the hzld and lzhd themes by wrapping the
 * application context in each style. Each result is compared with the red, green and flat colour
 * resources. Under hzld a positive change gives red, a negative one green and zero the flat
 * colour; under lzhd rise and fall swap. With a null context the level colour is a fixed grey.
 */
package app.color;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;

import androidx.core.content.ContextCompat;

import com.jd.jt2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Rise and fall colours of quotes follow the display setting's theme (红涨绿跌 or 绿涨红跌). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ThemeColorsTest {

    @Test
    public void riseIsRedAndFallGreenUnderHzldAndTheOtherWayUnderLzhd() {
        Context app = RuntimeEnvironment.getApplication();
        int red = ContextCompat.getColor(app, R.color.shhxj_color_red);
        int green = ContextCompat.getColor(app, R.color.shhxj_color_green);
        int flat = ContextCompat.getColor(app, R.color.shhxj_color_level_three);

        Context hzld = new ContextThemeWrapper(app, R.style.hzldAppTheme);
        // Even a change of 0.01 counts as a rise; only exactly zero gives the flat colour.
        assertEquals(red, ThemeColors.getLevelColor(hzld, 0.01f));
        assertEquals(green, ThemeColors.getLevelColor(hzld, -3f));
        assertEquals(flat, ThemeColors.getLevelColor(hzld, 0f));

        Context lzhd = new ContextThemeWrapper(app, R.style.lzhdAppTheme);
        // Under lzhd a rise of 1.5 gives green and a fall of 0.2 red.
        assertEquals(green, ThemeColors.resolveTrendColor(lzhd, 1.5, flat));
        assertEquals(red, ThemeColors.resolveTrendColor(lzhd, -0.2, flat));
    }

    @Test
    public void withoutAContextTheLevelColourIsAFixedGrey() {
        assertEquals(0xff5e5e5e, ThemeColors.getLevelColor(null, 2f));
    }
}
