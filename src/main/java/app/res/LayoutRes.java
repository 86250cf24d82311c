package app.res;

import com.jd.jt2.R;

/**
 * Layout resource ids by name, as the built resource table gives them (no table of the code
 * numbers these layouts, so each is the id that aapt assigns).
 */
public final class LayoutRes {
    public static final int comm_view_line = R.layout.comm_view_line;
    public static final int common_dialog_layout = R.layout.common_dialog_layout;
    public static final int common_not_net_layout = R.layout.common_not_net_layout;
    public static final int dialog_bottom = R.layout.dialog_bottom;
    public static final int dialog_bottom_btn = R.layout.dialog_bottom_btn;
    public static final int dialog_s_progress = R.layout.dialog_s_progress;
    public static final int footer_view_load_more = R.layout.footer_view_load_more;
    public static final int footer_view_no_more = R.layout.footer_view_no_more;
    public static final int layout_new_empty = R.layout.layout_new_empty;
    public static final int layout_new_empty2 = R.layout.layout_new_empty2;
    public static final int view_key_value_textview = R.layout.view_key_value_textview;
}
