/*
 * A ViewPager whose touch paging stays off until setCanScroll(true). It can size its height to the
 * current page's child, and it can treat a drag past the second-to-last page as a "jump more"
 * gesture. The inner PageChangeListener, added in init by both constructors, keeps two shared
 * flags. The dragging flag blocks setCurrentItem while the user holds a page. The jumpTriggered
 * flag is armed in onPageScrolled and fires onJumpMore once the drag is released into settling.
 * requestDisallowInterceptTouchEvent records its flag so that dispatchTouchEvent can briefly lift
 * it for multi-finger gestures.
 */
package com.jd.jr.stock.frame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.jd.jr.stock.frame.utils.LogUtils;

public class CustomViewPager extends ViewPager {

    /**
     * Defaults to false, so a new pager neither intercepts nor handles touches until
     * setCanScroll(true); calls to setCurrentItem still page it.
     */
    public boolean canScroll = false;
    public boolean disallowIntercept;
    public boolean autoCalculateHeight = false;
    /**
     * True only while the scroll state is SCROLL_STATE_DRAGGING; both setCurrentItem overloads
     * return without effect while it is set.
     */
    public boolean dragging = false;
    public int downX, downY;

    //支持滚动到最后页继续滚动触发最后跳出动作
    public boolean jumpMore = false;
    public boolean jumpTriggered = false;
    public OnJumpMoreListener jumpMoreListener;

    /**
     * Touch 回调 Page Scroll Listener
     */
    public interface OnJumpMoreListener {
        void onJumpMore();

        /**
         * 滚动到倒数第二页时回调，true表示拖动超过跳转阈值，false表示未达到跳转阈值。
         */
        void onJumpMoreScrolled(boolean jump);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setAutoCalculateHeight(boolean autoCalculateHeight) {
        this.autoCalculateHeight = autoCalculateHeight;
    }

    public CustomViewPager(Context context) {
        super(context);
        init();
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public int getNextItem() {
        return getCurrentItem() + 1;
    }

    public final void init() {
        addOnPageChangeListener(new PageChangeListener());
    }

    public boolean isDragging() {
        return dragging;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With several pointers down while interception is disallowed, the flag is lifted just for
        // this dispatch so the pager's own intercept logic sees the gesture, then set again.
        if (ev.getPointerCount() > 1 && disallowIntercept) {
            requestDisallowInterceptTouchEvent(false);
            boolean handled = super.dispatchTouchEvent(ev);
            requestDisallowInterceptTouchEvent(true);
            return handled;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (canScroll) {
            int x = (int) ev.getX();
            int y = (int) ev.getY();
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = x;
                    downY = y;
                    break;
                case MotionEvent.ACTION_MOVE:
                    int distanceX = Math.abs(downX - x);
                    int distanceY = Math.abs(downY - y);
                    // Both axes must move more than 10 px, and integer division needs distanceX at
                    // least twice distanceY: dx 30, dy 15 gives 2 and intercepts, while dx 29, dy
                    // 15 gives 1 and does not. Moves with dy of 10 or less fall to ViewPager's own
                    // check below.
                    if (distanceX > 10 && distanceY > 10 && distanceX / distanceY > 1) {

                        requestDisallowInterceptTouchEvent(true);
                        return true;
                    }
                    break;
            }
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (autoCalculateHeight) {
            int itemHeight = 0;
            // Child order is not page order once pages are destroyed and added again, so the
            // adapter names each child's page (its page objects are the views); with no child for
            // the current page, height falls to 0.
            for (int i = 0; i < getChildCount() && getAdapter() != null; i++) {// 从子控件中取当前页对应的子控件
                View view = getChildAt(i);
                if (getAdapter().getItemPosition(view) != getCurrentItem()) {
                    continue;
                }
                // UNSPECIFIED lets the child report its full content height instead of being
                // limited by the pager's height spec.
                view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                itemHeight = view.getMeasuredHeight();
                LogUtils.d("onMeasure", "--child--height-------------->>" + itemHeight);
            }
            // EXACTLY with the child's unconstrained height makes the pager take that height,
            // which is the last matching child's height or 0 when none matched.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        this.disallowIntercept = disallowIntercept;
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            // An IllegalArgumentException from the superclass touch handling is caught and logged,
            // and the event is reported as unhandled.
            return canScroll ? super.onTouchEvent(ev) : false;
        } catch (IllegalArgumentException e) {
            LogUtils.d("CustomViewPager", "pointerIndex out of range pointerIndex=-1 pointerCount=1");
        }
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        // Ignored while a drag is in progress, which also applies to the setCurrentItem call made
        // in onPageSelected.
        if (dragging) {
            return;
        }
        super.setCurrentItem(item);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (dragging) {
            return;
        }
        super.setCurrentItem(item, smoothScroll);
    }

    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (getAdapter() == null) {
                return;
            }
            // The last page acts as a trigger rather than content. With 5 pages the check runs
            // while scrolling from position 3, and an offset above 0.2 toward page 4 arms the
            // jump; the listener is told the armed state on every scroll frame.
            if (jumpMore && position == (getAdapter().getCount() - 2)) {
                if (positionOffset > 0.2) {
                    jumpTriggered = true;
                } else {
                    jumpTriggered = false;
                }
                if (jumpMoreListener != null) {
                    jumpMoreListener.onJumpMoreScrolled(jumpTriggered);
                }
            }

        }

        @Override
        public void onPageSelected(int position) {

            if (getAdapter() == null) {
                return;
            }
            // Selecting the last page snaps back to the second-to-last one; Math.max keeps the
            // target at 0 when the adapter has a single page.
            if (jumpMore && position >= (getAdapter().getCount() - 1)) {
                setCurrentItem(Math.max(0, getAdapter().getCount() - 2));
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == SCROLL_STATE_DRAGGING) {
                dragging = true;
            } else {
                if (dragging) {
                    dragging = false;
                }
            }
            // A release into settling with the threshold passed fires onJumpMore; clearing
            // jumpTriggered first stops a second firing until a later scroll arms it again.
            if (jumpMore && state == SCROLL_STATE_SETTLING && jumpTriggered) {
                jumpTriggered = false;
                if (CustomViewPager.this.jumpMoreListener != null) {
                    CustomViewPager.this.jumpMoreListener.onJumpMore();
                }
            }
        }
    }

    public void setOnJumpMoreListener(OnJumpMoreListener l) {
        this.jumpMoreListener = l;
    }

    public void setJumpMore(boolean jumpMore) {
        this.jumpMore = jumpMore;
    }
}
