/*
 * Builds the detail tab in a bare FragmentActivity from an ObleRaBean that Gson parses from JSON,
 * and checks the text its views show. It then calls updateStatus to check the button's state for a
 * rejected whitelist application.
 */
package app.live.qa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.gensee.player.Player;
import com.jd.jt2.R;
import com.jd.jt2.app.bean.ObleRaBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The live room's detail tab: course, lecturer and title, and the whitelist state of its button. */
@RunWith(RobolectricTestRunner.class)
public class VodInfoFragmentTest {

    /**
     * Gson turns the JSON into the bean the fragment takes, and the last constructor argument is
     * passed as null. commitNow attaches the fragment synchronously, so its views exist when this
     * method returns and the asserts can read them at once.
     */
    static VodInfoFragment show(String json) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VodInfoFragment fragment = new VodInfoFragment(new Player(), activity, new Gson().fromJson(json, ObleRaBean.class), null);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void detailTabShowsCourseAndRejectedWhitelistApplication() {
        VodInfoFragment fragment = show("{\"mainTitle\":\"Rates outlook\",\"orgName\":\"Desk\",\"lecturer\":\"Li\","
                + "\"courseIntroduction\":\"Bonds\",\"trainStartDttm\":4102444800,\"videoLimit\":\"2\","
                + "\"videoApplyUseStatus\":\"1\",\"videoApplyStatus\":\"0\"}");
        assertEquals("Li", fragment.lecturerView.getText().toString());
        assertEquals("Bonds", fragment.lightView.getText().toString());
        assertTrue(fragment.titleView.getText().toString().endsWith("【Desk】 Rates outlook"));
        // logged out: no reservation bar
        assertEquals(View.GONE, fragment.bottomLayout.getVisibility());

        // The bean holds videoApplyStatus 0, and updateStatus(false) is expected to give the
        // failed state: the failed-examine label, a disabled button, the failed icon shown and tag
        // 0.
        fragment.updateStatus(false);
        assertEquals(fragment.getString(R.string.live_vod_white_examine_failed), fragment.yuyueButton.getText().toString());
        assertFalse(fragment.yuyueButton.isEnabled());
        assertEquals(View.VISIBLE, fragment.failedIconView.getVisibility());
        assertEquals(0, fragment.yuyueButton.getTag());
    }
}
