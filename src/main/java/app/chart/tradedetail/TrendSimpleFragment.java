/*
 * Adds nothing to TrendWrapperFragment; newInstance only attaches the caller's arguments and sets
 * the tab title.
 */
package app.chart.tradedetail;

import android.os.Bundle;

public class TrendSimpleFragment extends TrendWrapperFragment {

    public static TrendSimpleFragment newInstance(Bundle args, String title) {
        TrendSimpleFragment fragment = new TrendSimpleFragment();
        fragment.setArguments(args);
        fragment.setTitle(title);
        return fragment;
    }
}
