package app.stock.core.module.frame.widget.scroll;

import android.view.View;

import com.jd.jr.stock.frame.widget.ObserverView.ObserverHScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the horizontal scroll views of a table (its header and every row) at one offset: when one
 * of them scrolls, all others follow, and the shadows that mark hidden columns on the left show
 * while the offset is above zero.
 */
public class ScrollSynchronizer {

    private final List<ObserverHScrollView> views = new ArrayList<>();
    private final List<View> shadows = new ArrayList<>();
    private int scrollX;

    public void addObserver(ObserverHScrollView view) {
        if (view != null && !views.contains(view)) {
            views.add(view);
            // posted: a row joins before its layout, and HorizontalScrollView clamps an earlier scrollTo to 0
            view.post(() -> view.scrollTo(scrollX, 0));
        }
    }

    public void addShadowView(View shadow) {
        if (shadow != null && !shadows.contains(shadow)) {
            shadows.add(shadow);
            shadow.setVisibility(scrollX > 0 ? View.VISIBLE : View.GONE);
        }
    }

    public int getScrollX() {
        return scrollX;
    }

    /** The new offset l of one view: every other view is moved there, and the shadows follow. */
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        scrollX = l;
        for (ObserverHScrollView view : views) {
            if (view.getScrollX() != l) {
                view.scrollTo(l, 0);
            }
        }
        for (View shadow : shadows) {
            shadow.setVisibility(l > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
