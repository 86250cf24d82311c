package com.selroza.stock.sdk.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import com.selroza.stock.test.SwitchIpActivity;
import com.selroza.stock.utils.StockUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Map;

import app.fundflow.TemplatePageFragment;
import app.ids2.ResIds;
import app.main.MainFragment;
import app.market.MarketHosts;
import app.market.ShadowDesUtils;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The SDK's stock home page link (skstock_home_page) opens the stock main screen on the given tab;
 * its market page asks for its template channel and, when the server fails, hides the page and
 * shows its empty view. In a debug build its title leads to the server switch (SwitchIpActivity),
 * which starts on the stored environment.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDesUtils.class)
public class StockMainActivityTest {

    static final String[] HOSTS = {"api-prod.example", "market-prod.example", "data-prod.example"};

    @Test
    public void homePageLinkOpensTheMarketPage() throws Exception {
        MockWebServer server = MarketHosts.start(MarketHosts.answering(Map.of(), 500), HOSTS);
        try {
            Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
            StockUtils.jumpStockPage(caller, "{\"t\":\"skstock_home_page\",\"p\":0}");
            Intent intent = shadowOf(caller).getNextStartedActivity();
            assertEquals(0, intent.getIntExtra("tabPosition", -1));
            StockMainActivity activity = Robolectric.buildActivity(StockMainActivity.class, intent).setup().get();
            MainFragment main = (MainFragment) activity.getSupportFragmentManager().getFragments().get(0);
            TemplatePageFragment market = main.marketFragment;
            // the page asks for its channel 800 ms after it shows
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertNotNull(MarketHosts.await(() -> market.container != null && market.container.getVisibility() == View.GONE ? market : null));
            assertFalse(activity.isFinishing());
            assertEquals(View.VISIBLE, market.emptyView.getVisibility());

            // a debug build's title shows the server switch
            main.titleView.findViewById(ResIds.tv_test).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(SwitchIpActivity.class.getName(), next.getComponent().getClassName());
            SwitchIpActivity switchIp = Robolectric.buildActivity(SwitchIpActivity.class, next).setup().get();
            // the stored test environment (0) is chosen, with its test pin controls
            assertEquals(0, ((Spinner) switchIp.findViewById(ResIds.spinner_type_choose)).getSelectedItemPosition());
            assertEquals(View.VISIBLE, switchIp.findViewById(ResIds.checkBox).getVisibility());
        } finally {
            MarketHosts.stop(server, HOSTS);
        }
    }

    @Test
    public void aTurnedScreenShowsOneMainPage() throws Exception {
        MockWebServer server = MarketHosts.start(MarketHosts.answering(Map.of(), 500), HOSTS);
        try {
            ActivityController<StockMainActivity> controller = Robolectric.buildActivity(StockMainActivity.class).setup();
            // turning the screen makes the activity anew from its saved state
            controller.recreate();
            // one page in the container, not the restored one with a new one over it
            assertEquals(1, ((ViewGroup) controller.get().findViewById(ResIds.main_content_layout)).getChildCount());
        } finally {
            MarketHosts.stop(server, HOSTS);
        }
    }
}
