package app.res2;

import com.jd.jt2.R;

/**
 * Layout resource ids of the template pages, as the built resource table gives them.
 */
public final class LayoutRes {
    public static final int activity_template_page = R.layout.activity_template_page;
    public static final int fragment_template_vessel_v2 = R.layout.fragment_template_vessel_v2;
    public static final int layout_template_collapse = R.layout.layout_template_collapse;
}
