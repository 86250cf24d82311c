package app.ids2;

import com.jd.jt2.R;

/**
 * Layout resource ids of the main (market) tab, as the built resource table gives them.
 */
public final class LayoutIds {
    public static final int fragment_stock_main_layout = R.layout.fragment_stock_main_layout;
    public static final int stock_main_title = R.layout.stock_main_title;

    private LayoutIds() {
    }
}
