package app.res.dimen;

import com.jd.jt2.R;

/**
 * Background resource ids by name, as the built resource table gives them.
 */
public final class BackgroundRes {
    public static final int transaction = R.color.transaction;
}
