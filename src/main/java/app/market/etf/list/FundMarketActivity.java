/*
 * Hosts the fund market screen in a collapsing template, tags it with channel id "fund_market",
 * and supplies a FundMarketFragment as the scrolling content.
 */
package app.market.etf.list;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.res2.TemplateCollapseFragment;

public class FundMarketActivity extends TemplateCollapseFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChannelId("fund_market");
    }

    @Override
    public Fragment createScrollFragment() {
        return new FundMarketFragment();
    }
}
