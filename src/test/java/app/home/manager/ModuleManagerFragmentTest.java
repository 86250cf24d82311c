/*
 * Opens the home module manager activity on a phone-sized screen and checks that all seven default
 * modules start selected and none are in the "more" list. The test then clicks the status control
 * on the 行情中心 row, which moves that module to "more". Pressing finish must close the activity and
 * persist the choice. The choice is checked three ways: in the in-memory selected list, in the
 * list reloaded from storage, and in the raw stored string. find is a recursive text lookup used
 * to reach the row.
 */
package app.home.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.jrapp.library.longconnection.core.JDDCSService;
import com.jd.jt2.AppApplication;
import com.jd.jt2.R;
import com.jd.jt2.StartApp;
import com.jd.jt2.app.activities.HomeModuleManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.player.MusicService;
import app.util2.ModuleManager;
import app.util2.WebViewUtils;

/** The home widgets page: all default modules start selected; a removed one is left out once saved. */
@RunWith(RobolectricTestRunner.class)
// a phone-sized screen: both sections are on it, so both are bound before a module moves
@Config(qualifiers = "w360dp-h640dp")
public class ModuleManagerFragmentTest {

    @Test
    public void removingAModuleAndFinishingSavesTheChoice() {
        StartApp.handOverBinders(MusicService.class, JDDCSService.class);
        AppApplication.markFirstStart();
        HomeModuleManagerActivity activity = Robolectric.buildActivity(HomeModuleManagerActivity.class).setup().get();
        // Runs the tasks queued on the main looper, so the fragment is attached and both adapters
        // are filled before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        ModuleManagerFragment fragment = (ModuleManagerFragment) activity.moduleFragment;
        assertEquals(7, fragment.reviewView.adapter.selectedModules.size());
        assertTrue(fragment.reviewView.adapter.moreModules.isEmpty());

        // Goes two levels up from the label to the row view that holds the rl_status control.
        View row = (View) find(fragment.getView(), "行情中心").getParent().getParent();
        row.findViewById(R.id.rl_status).performClick();
        // The removed module is the first and only entry of the "more" list.
        assertEquals("行情中心", fragment.reviewView.adapter.moreModules.get(0).getName());
        fragment.finishButton.performClick();

        assertTrue(activity.isFinishing());
        // Six of the seven defaults are left; the test expects the removed module's key in storage
        // to be "markets", so it must be absent both from the reloaded list and from the stored
        // string.
        assertEquals(6, ModuleManager.getSelectedModules().size());
        assertEquals(-1, ModuleManager.indexOf(ModuleManager.loadSelectedModules(), "markets"));
        assertFalse(WebViewUtils.storage.decodeString(ModuleManager.KEY_SELECTED, "").contains("markets"));
    }

    /**
     * Depth-first search that returns the first TextView whose text has the same characters as
     * text, or null when none under view matches; contentEquals compares a String with the view's
     * CharSequence by content.
     */
    static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
