package app.res.ids;

import com.jd.jt2.R;

/**
 * Window animation styles by name, as the built resource table gives them.
 */
public final class JsonResponses {
    public static final int AnimBottom = R.style.AnimBottom;
}
