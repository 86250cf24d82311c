package com.jd.jr.stock.community.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

/**
 * The detail page's vertical scrolling container: the article's web view, then the comment
 * header and the comment list, scrolled as one.
 */
public class DetailNestedContainer extends NestedScrollView {

    public DetailNestedContainer(Context context) {
        super(context);
    }

    public DetailNestedContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailNestedContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Scrolls smoothly until the top of the given view (a descendant at any depth) is at the
     * container's top. A view that is not inside the container is ignored.
     */
    public void scrollToView(View view) {
        if (view == null) {
            return;
        }
        int top = 0;
        View current = view;
        while (current != null && current != this) {
            top += current.getTop();
            if (!(current.getParent() instanceof View)) {
                return;
            }
            current = (View) current.getParent();
        }
        if (current == this) {
            // getTop of the direct child is relative to this container's content.
            smoothScrollTo(0, top);
        }
    }
}
