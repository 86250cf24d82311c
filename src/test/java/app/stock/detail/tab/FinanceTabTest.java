/*
 * Opens StockFinancialContainerActivity with extras that name a fragment class and a stock code.
 * It checks which fragment lands in the container, what code that fragment got, and the request
 * parameters it builds. A second test shows FinanceTab on its own against a local server whose
 * answer holds only earnings per share. It then waits for that value to be drawn.
 */
package app.stock.detail.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.jd.jr.stock.market.detail.custom.activity.StockFinancialContainerActivity;
import com.jd.jt2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;
import java.util.Map;

import app.market.MarketHosts;
import app.market.ShadowDesUtils;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The financial container screen shows the tab fragment that its extras name, with the extras as
 * the tab's arguments (the stock code it loads for).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FinanceTabTest {

    @Test
    public void containerShowsTheNamedFinanceTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StockFinancialContainerActivity.class);
        // The container reads this extra to decide which fragment class to instantiate.
        intent.putExtra("fragment_class_name", FinanceFragment.class.getName());
        intent.putExtra("code", "SH-600000");
        StockFinancialContainerActivity activity = Robolectric.buildActivity(StockFinancialContainerActivity.class, intent).setup().get();
        // Under the paused looper, posted work runs only when the test advances it; two seconds
        // lets the fragment transaction and its follow-up work run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(shown instanceof FinanceFragment);
        FinanceFragment tab = (FinanceFragment) shown;
        assertEquals("SH-600000", tab.code);
        assertNotNull(tab.recyclerView.getAdapter());
        // The stock code from the extras must reach the request body as p.uCode.
        assertEquals("SH-600000", tab.buildFinanceParams("financial_report", "1", "").getAsJsonObject("p").get("uCode").getAsString());
    }

    @Test
    @Config(shadows = ShadowDesUtils.class)
    public void earningsShowWhenTheAnswerHasNoReportSummary() throws Exception {
        String[] hosts = {"api-prod.example", "market-prod.example", "data-prod.example"};
        // The only data in this answer is the basicEPS list, and no report summary, so the tab
        // must build its rows from that alone.
        MockWebServer server = MarketHosts.start(MarketHosts.answering(Map.of("stockcw/index/query",
                "{\"resultCode\":\"0\",\"resultData\":{\"code\":\"1\",\"data\":{\"basicEPS\":{\"dataList\":"
                        + "[{\"data\":[{\"value\":\"2026-09-30\"},{\"value\":\"1.23\"}]}]}}}}")), hosts);
        // The finally block stops the server and releases the hosts even when an assertion fails,
        // so later tests do not meet a running server.
        try {
            FinanceTab tab = new FinanceTab();
            Bundle args = new Bundle();
            args.putString("code", "SH-600000");
            tab.setArguments(args);
            MarketHosts.show(tab);
            View root = tab.getView();
            assertNotNull(MarketHosts.await(() -> MarketHosts.findText(root, "1.23")));
        } finally {
            MarketHosts.stop(server, hosts);
        }
    }
}
