/*
 * Extends CoordinatorLayout to decide, per touch stream, whether it may take events from its
 * children, and reports a pressed or released state to an optional listener. onInterceptTouchEvent
 * keeps the ACTION_DOWN point and compares later movement against it. If the caller has marked the
 * touch as inside a chart, or the move is mostly horizontal, it declines to intercept.
 * onTouchEvent feeds a GestureDetector, created only when a listener is set. The GestureListener
 * turns gesture callbacks into onTouchStateChanged calls, and ACTION_UP or ACTION_CANCEL always
 * reports a release.
 */
package com.jd.jr.stock.frame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.jd.jr.stock.frame.utils.LogUtils;

public class CustomCoordinatorLayout extends CoordinatorLayout{
	/**
	 * While true, onInterceptTouchEvent returns false for every event, so children keep the whole
	 * gesture; it is changed only through setIsTouchInChart or direct field access.
	 */
	public boolean isTouchInChart = false;
    /**
     * Origin of the current gesture, taken from the last ACTION_DOWN seen during interception and
     * used by the ACTION_MOVE test.
     */
    public float downX = 0;
    public float downY = 0;
    public TouchStateListener touchListener;
    public GestureDetector gestureDetector;
	
	public CustomCoordinatorLayout(Context context) {
		super(context);
	}
	public CustomCoordinatorLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public CustomCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
   
        boolean shouldIntercept = false;
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Horizontal travel must exceed vertical travel by more than 10 px: down at
                // (100,100) and move to (130,110) gives 30 - 10 = 20, which sets the flag, while a
                // move to (105,130) gives 5 - 30 = -25, which does not.
                if (Math.abs(ev.getX() - downX) - Math.abs(ev.getY() - downY)  > 10) {
                    shouldIntercept = true;
                }
                break;
            default:
                break;
        }
        // Either flag makes this return false, so the event goes on to the children; otherwise
        // CoordinatorLayout's own interception logic decides.
        if (isTouchInChart || shouldIntercept) {
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
    	 // The detector stays null until setOnCoordinatorLayoutTouchListener runs, and it sees
    	 // only the events that reach this method.
    	 if(gestureDetector != null){
             gestureDetector.onTouchEvent(ev);
    	 }
        // Release is reported here whatever the detector reported, so the listener gets false
        // after a scroll or long press as well as after a tap.
        if (MotionEvent.ACTION_UP == ev.getAction() || MotionEvent.ACTION_CANCEL == ev.getAction()) {
        		if(touchListener != null){
        			touchListener.onTouchStateChanged(false);
        		}
        }
        return super.onTouchEvent(ev);
    }
    
    /**
	 * 给表格区域设置是否拦截事件
	 *
	 * @param isTouchInChart
	 *            true不拦截，false拦截
	 */
	public void setIsTouchInChart(boolean isTouchInChart) {
		this.isTouchInChart = isTouchInChart;
	}

	/**
	 * 设置touch事件的监听
	 */
	public void setOnCoordinatorLayoutTouchListener(TouchStateListener touchListener) {
		this.touchListener = touchListener;
        // Each call builds a new detector, even when the listener is null; the callbacks read
        // touchListener when they run, so they follow later changes to the field.
        gestureDetector = new GestureDetector(getContext(), new GestureListener());
	}

	public interface TouchStateListener {
		/**
		 * 点击按下
		 *
		 * @param flag
		 *            true点下，false抬起
		 *
		 */
		void onTouchStateChanged(boolean flag);
	}
	
    /**
     * onDown, onShowPress, onScroll and onLongPress report true (pressed), and onSingleTapUp and
     * onFling report false; the boolean results are ignored, because onTouchEvent always returns
     * the value from super.
     */
    public class GestureListener implements GestureDetector.OnGestureListener{

		@Override
		public boolean onDown(MotionEvent motionEvent) {
			if(touchListener != null){
        			touchListener.onTouchStateChanged(true);
			}
			return false;
		}

		@Override
		public void onShowPress(MotionEvent motionEvent) {
			if(touchListener != null){
        			touchListener.onTouchStateChanged(true);
			}
		}

		@Override
		public boolean onSingleTapUp(MotionEvent motionEvent) {
			if(touchListener != null){
        			touchListener.onTouchStateChanged(false);
			}
			return false;
		}

		@Override
		public boolean onScroll(MotionEvent downEvent, MotionEvent moveEvent, float distanceX, float distanceY) {
			if(touchListener != null){
        			touchListener.onTouchStateChanged(true);
			}
			return false;
		}

		@Override
		public void onLongPress(MotionEvent motionEvent) {
			LogUtils.d("onLongPress:" + motionEvent.getAction());
			if(touchListener != null){
        			touchListener.onTouchStateChanged(true);
			}
		}

		@Override
		public boolean onFling(MotionEvent downEvent, MotionEvent moveEvent, float velocityX, float velocityY) {
			LogUtils.d("onFling:"+(downEvent!=null?(downEvent.getAction()):"")+"--"+(moveEvent!=null?moveEvent.getAction():""));

			if(touchListener != null){
        			touchListener.onTouchStateChanged(false);
			}
			return false;
		}
    }

}
