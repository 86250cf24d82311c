package app.ids;

import com.jd.jt2.R;

/**
 * Style resource ids by name, as the built resource table gives them.
 */
public final class StyleIds {
    public static final int DialogTopButtomAnimation = R.style.DialogTopButtomAnimation;
}
