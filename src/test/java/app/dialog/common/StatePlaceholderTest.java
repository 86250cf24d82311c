/*
 * Puts a TextView into a FrameLayout and gives it to StatePlaceholder as the content view. Each
 * test then calls a show method and reads the placeholder's own views: hint texts, icon, reload
 * button and visibilities. restoreOriginalView is checked to put the content view back and hide
 * the placeholder.
 */
package app.dialog.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The no-network / empty / error placeholder that a list shows in place of its content. */
@RunWith(RobolectricTestRunner.class)
public class StatePlaceholderTest {

    @Test
    public void noNetworkTakesTheListsPlaceOffersReloadAndGivesItBack() {
        Application app = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(app);
        // This extra first child places the content view at index 1. The later check can then show
        // that the placeholder takes that same index rather than being appended at the end.
        parent.addView(new View(app));
        TextView list = new TextView(app);
        parent.addView(list);
        StatePlaceholder placeholder = new StatePlaceholder(app, list);
        final View[] reloaded = {null};
        // The listener records the view it receives, so the click check can compare it with the
        // reload button itself.
        placeholder.setReloadListener(v -> reloaded[0] = v);

        placeholder.showNoNetwork();
        assertEquals(View.GONE, list.getVisibility());
        // The placeholder now sits in the parent slot the content view held, and the content view
        // is hidden.
        assertSame(placeholder.placeholderLayout, parent.getChildAt(1));
        assertEquals("网络不给力，请检查网络设置", placeholder.hintTwo.getText().toString());
        assertEquals("网络异常", placeholder.hintOne.getText().toString());
        assertNotNull(placeholder.icon.getBackground());
        assertEquals(View.VISIBLE, placeholder.reloadButton.getVisibility());
        placeholder.reloadButton.performClick();
        assertSame(placeholder.reloadButton, reloaded[0]);

        placeholder.restoreOriginalView();
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, placeholder.placeholderLayout.getVisibility());
    }

    @Test
    public void emptyAndErrorStatesUseTheirDefaultTextsUnlessGivenOne() {
        Application app = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(app);
        TextView list = new TextView(app);
        parent.addView(list);
        StatePlaceholder placeholder = new StatePlaceholder(app, list);

        placeholder.showEmptyDefault();
        assertEquals("暂无数据", placeholder.hintTwo.getText().toString());
        // Unlike the no-network state, the empty state offers no reload button.
        assertEquals(View.GONE, placeholder.reloadButton.getVisibility());
        // A message passed in replaces the default hint text.
        placeholder.showErrorState("行情服务维护中");
        assertEquals("行情服务维护中", placeholder.hintTwo.getText().toString());
    }
}
