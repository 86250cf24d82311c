/*
 * Checks that FocusButton, built on a set-up Robolectric activity, changes its label text and plus
 * icon when updateView is called with 0 and then with 1 on the same instance.
 */
package com.jd.jr.stock.core.community.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The follow button of authors and users: its label and icon by follow state, inflated from view_focus. */
@RunWith(RobolectricTestRunner.class)
public class FocusButtonTest {

    @Test
    public void labelAndIconFollowState() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FocusButton button = new FocusButton(activity);
        // One button is updated twice, so the second pair of checks also shows the icon going from
        // visible to gone, not just its first state.
        button.updateView(0);
        assertEquals("关注", button.focusText.getText().toString());
        assertEquals(View.VISIBLE, button.plusIcon.getVisibility());
        button.updateView(1);
        assertEquals("已关注", button.focusText.getText().toString());
        assertEquals(View.GONE, button.plusIcon.getVisibility());
    }
}
