/*
 * A KLineFragment with no added behaviour; newInstance attaches the caller's argument bundle and
 * sets the tab title.
 */
package app.chart.tradedetail;

import android.os.Bundle;

public class TrendWrapperFragment extends KLineFragment {

    public static TrendWrapperFragment newInstance(Bundle args, String title) {
        TrendWrapperFragment fragment = new TrendWrapperFragment();
        fragment.setArguments(args);
        fragment.setTitle(title);
        return fragment;
    }

}
