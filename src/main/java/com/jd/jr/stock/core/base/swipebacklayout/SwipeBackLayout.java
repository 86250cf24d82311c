/*
 * Lets the user close an activity by dragging its content from the tracked edge. attachToActivity
 * moves the window's content into this layout, which ViewDragHelper then drags horizontally
 * between 0 and the full width. Each listener in callbacks hears the start of a drag, the progress
 * as a fraction of the width, and a cancel or complete. On release, the content settles either
 * off-screen or back to 0, with computeScroll stepping the animation.
 */
package com.jd.jr.stock.core.base.swipebacklayout;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.customview.widget.ViewDragHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user close an activity by dragging its content from the tracked screen edge: attached
 * to the activity, it takes the window's content as its only child. A drag released past a third
 * of the width (or flung) completes the swipe, and the callbacks finish the activity.
 */
public class SwipeBackLayout extends FrameLayout {

    public interface SwipeCallback {
        void onSwipeStart(int state);

        void onSwipeCancel();

        void onSwipeComplete();

        void onSwipeProgress(int edgeFlag, float fractionAnchor);
    }

    /**
     * Example: at a width of 1080 px, a release with no horizontal speed completes only past 360
     * px.
     */
    public static final float COMPLETE_FRACTION = 1f / 3f;

    /**
     * Listeners, called in list order for every swipe event.
     */
    public final List<SwipeCallback> callbacks = new ArrayList<>();
    public final ViewDragHelper dragHelper;
    /**
     * Only this view can be captured for a drag; it is set by attachToActivity.
     */
    public View contentView;
    public int edgeFlag = ViewDragHelper.EDGE_LEFT;

    public SwipeBackLayout(@NonNull Context context) {
        this(context, null);
    }

    public SwipeBackLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        // The helper is made here with this layout as its parent, so the touch overrides below
        // feed it.
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(edgeFlag);
    }

    /** Which edge starts a swipe: a ViewDragHelper EDGE_ flag. */
    public void setEdgeTrackingEnabled(int edgeFlags) {
        edgeFlag = edgeFlags;
        dragHelper.setEdgeTrackingEnabled(edgeFlags);
    }

    /** Moves the window's content into this layout and this layout into the window. */
    public void attachToActivity(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        // Returns early when the decor has no child, or when this layout is already the child, so
        // a second attach changes nothing.
        if (content == null || content == this) {
            return;
        }
        // A view can have only one parent, so the content leaves the decor before it is added
        // here.
        decor.removeView(content);
        addView(content);
        contentView = content;
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps this layout receiving the rest of the gesture.
        return true;
    }

    @Override
    public void computeScroll() {
        // Advances the settle animation by one frame and asks for another frame until it ends.
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            // A drag is captured only when the touch began at the tracked edge and lands on the
            // content. onSwipeStart fires only for such a capture.
            boolean edge = dragHelper.isEdgeTouched(edgeFlag, pointerId);
            if (edge && child == contentView) {
                for (SwipeCallback callback : callbacks) {
                    callback.onSwipeStart(ViewDragHelper.STATE_DRAGGING);
                }
            }
            return edge && child == contentView;
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            // A non-zero range lets the helper treat the drag as horizontal.
            return getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            // Keeps left within 0 to the width, so the content moves only rightward and at most
            // fully off-screen.
            return Math.max(0, Math.min(left, getWidth()));
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            // Example: left 540 at width 1080 gives 0.5.
            float fraction = getWidth() == 0 ? 0f : (float) left / getWidth();
            for (SwipeCallback callback : callbacks) {
                callback.onSwipeProgress(edgeFlag, fraction);
            }
            // This also fires when the settle after a completed release reaches the width.
            if (left >= getWidth()) {
                for (SwipeCallback callback : callbacks) {
                    callback.onSwipeComplete();
                }
            }
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            // Any rightward speed completes the swipe, and any leftward speed cancels it. At zero
            // speed, the one-third mark decides.
            boolean complete = xvel > 0 || (xvel == 0 && releasedChild.getLeft() > getWidth() * COMPLETE_FRACTION);
            if (!complete) {
                for (SwipeCallback callback : callbacks) {
                    callback.onSwipeCancel();
                }
            }
            // Settles the content either off-screen or back to 0. invalidate lets computeScroll
            // run the animation.
            dragHelper.settleCapturedViewAt(complete ? getWidth() : 0, 0);
            invalidate();
        }
    }
}
