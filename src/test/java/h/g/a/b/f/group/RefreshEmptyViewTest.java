/*
 * Builds a plain activity and a RefreshEmptyView inside it, then clicks the refresh icon. It
 * checks that the listener ran once and that the startRefresh call made inside the listener left a
 * 300 ms animation on the icon.
 */
package h.g.a.b.f.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A template list whose load failed shows this view; tapping its icon retries and spins the icon. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RefreshEmptyViewTest {

    @Test
    public void tappingTheIconRetriesAndStartsTheSpin() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final RefreshEmptyView view = new RefreshEmptyView(activity);
        assertNotNull("the layout holds the refresh icon under its table id", view.refreshImage);

        // A one-element array lets the lambda count calls, because a local int cannot be changed
        // from inside a lambda.
        final int[] retries = {0};
        view.setOnRefreshListener(v -> {
            retries[0]++;
            view.startRefresh();
        });
        view.refreshImage.performClick();

        assertEquals(1, retries[0]);
        // The listener itself calls startRefresh, so a present animation also shows that the click
        // reached the listener.
        assertNotNull(view.refreshImage.getAnimation());
        assertEquals(300, view.refreshImage.getAnimation().getDuration());
    }
}
