package app.ids;

import com.jd.jt2.R;

/**
 * Layout resource ids by name, as the built resource table gives them.
 */
public final class LayoutIds {
    public static final int common_jr_dialog_choice = R.layout.common_jr_dialog_choice;
}
