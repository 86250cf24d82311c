/*
 * Checks that a tap on the first right-side button of the block trading screen's title bar gives
 * the router a postcard for the block search path. Its key_skip_param JSON must carry block_search
 * as t and, as ex, a nested JSON string holding type 6. Hosts are served by MarketHosts with an
 * empty answer map, and DesUtils is shadowed.
 */
package app.block;

import static org.junit.Assert.assertEquals;

import com.alibaba.android.arouter.facade.Postcard;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jd.jr.stock.market.quotes.ui.activity.BlockTradingActivity;

import app.market.MarketHosts;
import app.market.ShadowDesUtils;
import app.navigation.RouterBuilder;

import java.util.Collections;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The search button of the block trading screen asks for the block search (a screen that the
 * first commit does not hold): the jump carries the block_search route and the trade type "6".
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDesUtils.class)
public class BlockSearchJumpTest {
    static final String HOST = "api-prod.example";

    @Test
    public void searchTapRoutesToBlockSearchWithTheTradeType() throws Exception {
        // Started inside the test, with stop in finally, so a failed assertion still releases the
        // host.
        MockWebServer server = MarketHosts.start(MarketHosts.answering(Collections.emptyMap()), HOST);
        try {
            BlockTradingActivity activity = Robolectric.buildActivity(BlockTradingActivity.class).setup().get();
            activity.titleBar.rightLayout.getChildAt(0).performClick();
            // The router builder's last postcard is read instead of a started activity.
            Postcard postcard = RouterBuilder.getInstance().postcard;
            assertEquals("/jdRouterGroupSearch/block_search", postcard.getPath());
            JsonObject param = JsonParser.parseString(postcard.getExtras().getString("key_skip_param")).getAsJsonObject();
            assertEquals("block_search", param.get("t").getAsString());
            // ex is JSON held as a string inside the JSON, compared as text, so key order and
            // spacing must match exactly.
            assertEquals("{\"type\":\"6\"}", param.get("ex").getAsString());
        } finally {
            MarketHosts.stop(server, HOST);
        }
    }
}
