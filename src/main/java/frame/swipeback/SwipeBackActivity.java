/*
 * Wraps an activity in a swipe-back layout. onCreate makes the helper, inflates the layout and
 * turns on edge tracking, and onPostCreate then attaches the layout to the activity. findViewById
 * also looks inside the swipe layout for any view the normal lookup misses.
 */
package frame.swipeback;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.jd.jr.stock.core.base.swipebacklayout.SwipeBackLayout;

/**
 * 支持向右滑动关闭的Activity
 */

public class SwipeBackActivity extends AppCompatActivity {
    static {
        // 设置该属性，在5.0以前版本使用矢量图方式加载资源图片
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        }
    }

    public SwipeBackHelper swipeBackHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        swipeBackHelper = new SwipeBackHelper(this);
        swipeBackHelper.initSwipeBackLayout();
        getSwipeBackLayout().setEdgeTrackingEnabled(1);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T findViewById(int id) {
        // Before onCreate has made the helper, only the normal lookup runs.
        T t = super.findViewById(id);
        if (t == null && swipeBackHelper != null) {
            return swipeBackHelper.findViewById(id);
        }
        return t;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate has finished, so content set by a subclass already exists when the
        // layout is attached.
        swipeBackHelper.attachToActivity();
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackHelper.getSwipeBackLayout();
    }
}
