package app.module.stock;

import com.jd.jt2.R;

/**
 * Layout resource ids of the stock module's screens, as the built resource table gives them.
 */
public final class LayoutIds {
    public static final int activity_stock_main = R.layout.activity_stock_main;
    public static final int activity_switch_ip = R.layout.activity_switch_ip;

    private LayoutIds() {
    }
}
