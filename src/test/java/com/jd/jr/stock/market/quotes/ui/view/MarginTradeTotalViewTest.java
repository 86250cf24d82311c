/*
 * Tests the margin total view directly, without an activity: a Gson-parsed response is handed to
 * setContent and the row text views are read back. The first test fills the rows from a
 * four-market list and checks the header labels. The second checks that a one-market list followed
 * by null keeps the first row and leaves the second empty.
 */
package com.jd.jr.stock.market.quotes.ui.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.gson.Gson;
import com.jd.jr.stock.market.quotes.bean.MarginTradeMarketTotalBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The margin trading screen's market totals: a header row, then at most three markets. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MarginTradeTotalViewTest {

    @Test
    public void headerNamesTheColumnsAndTheFirstThreeMarketsFillFromTheResponse() {
        MarginTradeTotalView view = new MarginTradeTotalView(RuntimeEnvironment.getApplication(), null);
        // Four markets are served while three market rows exist, so the fourth is left out;
        // systime parses into a long.
        MarginTradeMarketTotalBean response = new Gson().fromJson("{\"systime\":1717113600000,\"data\":["
                + "{\"market\":\"沪市\",\"balanceR1\":\"8012亿\",\"buyR1\":\"420亿\",\"remainR2\":\"12亿\",\"balanceR1R2\":\"8120亿\"},"
                + "{\"market\":\"深市\",\"balanceR1\":\"7020亿\"},"
                + "{\"market\":\"北交所\",\"balanceR1\":\"30亿\"},"
                + "{\"market\":\"其他\",\"balanceR1\":\"1亿\"}]}", MarginTradeMarketTotalBean.class);

        view.setContent(response.data);

        assertEquals("市场", view.totalLine.marketText.getText().toString());
        assertEquals("融资余额", view.totalLine.balanceText.getText().toString());
        assertEquals("融资融券余额", view.totalLine.balanceRangeText.getText().toString());
        assertEquals("沪市", view.firstLine.marketText.getText().toString());
        // The first row's range column shows balanceR1R2, not balanceR1.
        assertEquals("8120亿", view.firstLine.balanceRangeText.getText().toString());
        // The third row takes the third market's balanceR1.
        assertEquals("30亿", view.thirdLine.balanceText.getText().toString());
        assertEquals(1717113600000L, response.systime);
    }

    @Test
    public void aShortListLeavesTheLaterRowsAsTheyWere() {
        MarginTradeTotalView view = new MarginTradeTotalView(RuntimeEnvironment.getApplication(), null);
        view.setContent(new Gson().fromJson("{\"data\":[{\"market\":\"沪市\"}]}", MarginTradeMarketTotalBean.class).data);
        // null after a one-market list: the first row keeps 沪市, so null does not clear rows
        // already set.
        view.setContent(null);

        assertEquals("沪市", view.firstLine.marketText.getText().toString());
        assertEquals("", view.secondLine.marketText.getText().toString());
    }
}
