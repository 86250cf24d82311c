/*
 * Decides whether a parent may take over a gesture. It first checks whether the scrolling view can
 * still scroll; if not, it descends into the child under the touch point. isPointInView turns the
 * point into the child's local coordinates and returns the shift. The dispatch methods apply that
 * shift to the shared PointF before recursing and undo it afterwards, so the caller's point is
 * unchanged on return. A hit on a child tagged "fixed" always answers false.
 */
package app.scroll;

import android.graphics.PointF;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.annotation.NonNull;

/**
 * 各种情形下的滚动和边缘检测工具类
 */
public class ScrollChildHelper {
    /**
     * Returns false while the view can still scroll up and is visible. Otherwise the answer comes
     * from the first child hit. A view that is not a ViewGroup, a null point, or a miss on every
     * child gives true.
     */
    public static boolean dispatchTouchToChildren(@NonNull View scrollingChild, PointF ev) {
        if (canScrollUp(scrollingChild)
                && scrollingChild.getVisibility() == View.VISIBLE) {
            //如果子控件还能向上滚动且可见，父View不能拦截事件
            return false;
        } else if (scrollingChild instanceof ViewGroup && ev != null) {
            ViewGroup parent = ((ViewGroup) scrollingChild);
            int childCount = parent.getChildCount();
            PointF offset = new PointF();
            // Counts down and reads index i - 1, so the last child, drawn on top, is tested first.
            for (int i = childCount; i > 0; i--) {
                View child = parent.getChildAt(i - 1);
                //归一的坐标原点
                if (isPointInView(parent, child, ev.x, ev.y, offset)) {
                    if ("fixed".equals(child.getTag())) {
                        //点击区域在固定标识的View上
                        return false;
                    }
                    ev.offset(offset.x, offset.y);
                    //传递时还原位移坐标
                    boolean ret = dispatchTouchToChildren(child, ev);
                    ev.offset(-offset.x, -offset.y);
                    // Only the first child hit decides the result; siblings underneath it are
                    // never examined.
                    return ret;//命中更深层的push为止
                }
            }
        }
        //点击空白地方也自己触发
        return true;
    }

    /**
     * 是否可以继续向上滚动，竖直方向
     * 对于 Android4.0 系统，View 具备了监听滚动的基本方法，但仍不能向下兼容
     *
     * @param view 监听的控件
     * @return 上滚代表顶部还存在空白
     */
    public static boolean canScrollUp(@NonNull View view) {
        // Before API 14, a list can scroll up when its first visible position is past 0 or its
        // first child's top is above the top padding. For example, position 0 with top 4 and
        // padding 10 gives true. An empty list gives false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (view instanceof AbsListView) {
                //AbsListView-ListView-GridView ScrollView内滚动
                final AbsListView absListView = (AbsListView) view;
                final int count = absListView.getChildCount();
                return count > 0
                        && (absListView.getFirstVisiblePosition() > 0
                        || count > 0 && absListView.getChildAt(0).getTop() < view.getPaddingTop());
            } else {
                //ScrollView HorizontalScrollView
                return view.getScrollY() > 0;
            }
        } else {
            //滚动高度
            return view.canScrollVertically(-1);
        }
    }

    /**
     * 根据切换面板的状态，切换触发View的内容
     *
     * @param ev             点击触发的坐标
     * @param lockScrollView view是否要滚动
     * @return 子控件是否需要滚动
     */
    public static boolean dispatchScrollToChildren(@NonNull View scrollingChild, PointF ev, boolean lockScrollView) {
        // Mirror of dispatchTouchToChildren using the downward check. It does not descend into
        // views that ScrollViewUtils reports as scrollable.
        if (canScrollDown(scrollingChild)
                && scrollingChild.getVisibility() == View.VISIBLE) {
            //如果子控件还能向下滚动且可见，父View不能拦截事件
            return false;
        } else if (scrollingChild instanceof ViewGroup && ev != null && !ScrollViewUtils.isScrollableView(scrollingChild)) {
            ViewGroup parent = ((ViewGroup) scrollingChild);
            int childCount = parent.getChildCount();
            PointF offset = new PointF();
            // Unlike the touch variant, this scans from index 0, so the earliest child containing
            // the point wins.
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                //归一的坐标原点：触点相对当前屏幕本身
                if (isPointInView(parent, child, ev.x, ev.y, offset)) {
                    if ("fixed".equals(child.getTag())) {
                        //点击区域在固定标识的View上
                        return false;
                    }
                    ev.offset(offset.x, offset.y);
                    //传递时还原位移坐标
                    boolean ret = dispatchScrollToChildren(child, ev, lockScrollView);
                    ev.offset(-offset.x, -offset.y);
                    return ret;//命中更深层的push为止
                }
            }
        }
        // When nothing deeper decides, interception is allowed if lockScrollView is set or the
        // view can still scroll up. For example, lock false with a list at its top gives false.
        return lockScrollView || canScrollUp(scrollingChild);
    }

    /**
     * 是否可以继续向下滚动，竖直方向
     *
     * @param view 监听的控件
     * @return 下滚代表底部还有内容
     */
    public static boolean canScrollDown(@NonNull View view) {
        // Before API 14 this mirrors canScrollUp using the last visible position and the last
        // child; from API 14 it asks canScrollVertically(1).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (view instanceof AbsListView) {
                //AbsListView-ListView-GridView ScrollView内滚动
                final AbsListView absListView = (AbsListView) view;
                final int count = absListView.getChildCount();
                return count > 0
                        && (absListView.getLastVisiblePosition() < count - 1
                        || count > 0 && absListView.getChildAt(count - 1).getBottom() > view.getPaddingBottom());
            } else {
                //ScrollView HorizontalScrollView
                return view.getScrollY() < 0;
            }
        } else {
            //滚动高度
            return view.canScrollVertically(1);
        }
    }

    /**
     * 归一传入点触控事件，不可见的子控件不会被选中
     *
     * @param parent ViewGroup归一的坐标原点
     * @param child  触摸子控件
     * @param x      x触点
     * @param y      y触点
     * @param offs   触点矫正结果
     * @return 是否选中
     */
    public static boolean isPointInView(@NonNull View parent, @NonNull View child, float x, float y, PointF offs) {
        // INVISIBLE and GONE children are never hit, and offs is left untouched.
        if (child.getVisibility() != View.VISIBLE) {
            //不可见的不触发
            return false;
        }
        float[] calcPoint = new float[]{x, y};
        // Adding the parent's scroll and subtracting the child's left/top gives the point in the
        // child's own coordinates. For example, x 150 with scrollX 0 and left 100 gives 50.
        calcPoint[0] += parent.getScrollX() - child.getLeft();
        calcPoint[1] += parent.getScrollY() - child.getTop();
        // The left and top bounds are inclusive and the right and bottom bounds exclusive, so a
        // local x of 50 hits only when the width is above 50.
        boolean ret = calcPoint[0] >= 0 && calcPoint[1] >= 0 && calcPoint[0] < child.getWidth()
                && calcPoint[1] < child.getHeight();
        if (ret && offs != null) {
            // offs receives the local point minus the original point (-100 in the example above),
            // so a caller can add it to move into child space.
            offs.set(calcPoint[0] - x, calcPoint[1] - y);
        }
        return ret;
    }

}
