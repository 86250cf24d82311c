package app.scroll;

import android.view.View;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import androidx.core.view.ScrollingView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

/**
 * Whether a view scrolls its own content (lists, scroll views, pagers), so that touches inside it
 * are its to handle rather than its children's.
 */
public final class ScrollViewUtils {

    public static boolean isScrollableView(View view) {
        return view instanceof AbsListView
                || view instanceof ScrollView
                || view instanceof HorizontalScrollView
                || view instanceof NestedScrollView
                || view instanceof RecyclerView
                || view instanceof ViewPager
                || view instanceof ScrollingView;
    }
}
