/*
 * Checks two navigation routes under Robolectric with a paused main looper. For the market jump,
 * the intent the source activity started is captured and the shell activity is built from it, so
 * the shell's fields show what that intent carried. For the rank list, a "template_button" element
 * group is built from JSON, hosted in an activity, and its tab cells are clicked while the started
 * intents are inspected. Before each test, service binders are handed over and a first start is
 * marked, so app code that binds those services can run.
 */
package com.jd.jr.stock.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.jd.jr.stock.template.bean.ElementGroupBean;
import com.jd.jrapp.library.longconnection.core.JDDCSService;
import com.jd.jt2.AppApplication;
import com.jd.jt2.StartApp;
import com.selroza.stock.utils.StockUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import app.player.MusicService;
import app.res2.ElementGroupFactory;
import app.res2.ViewIds;

/** Routes out of the template pages: the market page jump and the rank-list tabs of "template_button". */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TemplateRoutesTest {

    @Before
    public void startApp() {
        StartApp.handOverBinders(MusicService.class, JDDCSService.class);
        AppApplication.markFirstStart();
        // In paused looper mode, posted main-thread work waits until the looper is idled; this
        // runs whatever the setup queued before the test body starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void jumpMarketPageOpensTheMarketChannelShell() {
        Activity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        StockUtils.jumpMarketPage(from);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(ModularPageShellActivity.class.getName(), next.getComponent().getClassName());

        // The shell is built from the captured intent, so stockCode and the title can only come
        // from what jumpMarketPage put in it; create() alone is enough to read them.
        ModularPageShellActivity shell = Robolectric.buildActivity(ModularPageShellActivity.class, next).create().get();
        assertEquals("finance_market", shell.stockCode);
        assertEquals("行情", shell.getTitleText());
    }

    @Test
    public void aTabWithItsRankColumnsOpensTheRankListAndOneWithoutIsIgnored() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Two tabs: the first carries plateType, type and column; the second has only a title and
        // stands for a tab without rank columns.
        ElementGroupBean bean = new Gson().fromJson("{\"egCode\":\"template_button\",\"anchor\":{\"eventId\":\"e\"},\"data\":["
                + "{\"title\":\"Gainers\",\"plateType\":\"1\",\"type\":\"1\",\"column\":\"2\"},{\"title\":\"Blank\"}]}", ElementGroupBean.class);
        ViewGroup tabs = ElementGroupFactory.createElementGroup(activity, bean).findViewById(ViewIds.gride_tabs_container);
        // The tabs container's grandparent becomes the content view, so the whole element group
        // sits in the activity's window; the idle then runs any work the group posted while being
        // built.
        activity.setContentView((android.view.View) tabs.getParent().getParent());
        shadowOf(Looper.getMainLooper()).idle();

        // The title-only tab is clicked first and must start nothing, so the intent read after the
        // next click can only come from the first tab.
        tabs.getChildAt(1).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        tabs.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertTrue(next.getComponent().getClassName().endsWith("MarketRankListNewActivity"));
        // The column, given as the string "2" in the JSON, must appear as the number 2 in the skip
        // parameter's JSON text.
        assertTrue(next.getStringExtra("key_skip_param").contains("\"column\":2"));
    }
}
