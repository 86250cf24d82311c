/*
 * A horizontal RecyclerView that adds a pull-left gesture to load more. A scroll listener sets
 * canLoadMore when scrolling stops near the end. onTouchEvent then finds the trailing
 * LoadMoreViewHolder and stretches its right padding as the finger drags left, swapping the arrow
 * animation and hint text at the threshold. On lift or cancel it restores the padding and calls
 * the listener if the drag went far enough. The intercept and touch handlers share downX, and the
 * pull fields are reset between gestures.
 */
package com.jd.jr.stock.frame.widget.recycler.horizontal;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.jr.stock.frame.utils.LogUtils;

import app.res.ResourceIds;
import app.res.StyleableAttrs;
import app.lib.stock.frame.core.widget.recycler.holder.LoadMoreViewHolder;

public class CustomHorizontalRecylerView extends RecyclerView {
    /**
     * Read once from the suportLeftPull attribute. When false, onTouchEvent skips all pull
     * handling.
     */
    public boolean supportLeftPull;
    public boolean canLoadMore;
    /**
     * The load-more cell's resting right padding, copied from the holder. A pull must go past this
     * many pixels before release fires the listener.
     */
    public int holderPadding = 0;
    /**
     * Set to -1 after a gesture ends, which makes the next touch event reseed it from the current
     * x.
     */
    public int downX;
    public int pullOffset = 0;
    public boolean pulling = false;
    /**
     * True while the hint says to keep pulling. It flips at the threshold, so each arrow animation
     * and text change runs only once per crossing.
     */
    public boolean releaseState = true;
    public Animation rotateUpAnim;
    public Animation rotateDownAnim;
    public LoadMoreViewHolder loadMoreHolder;
    public int downY;
    public OnLeftPullListener leftPullListener;

    public CustomHorizontalRecylerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attribute is read before init, and the TypedArray is recycled once the value is
        // copied.
        final TypedArray styledAttributes = context.obtainStyledAttributes(attrs, StyleableAttrs.CustomHorizontalRecylerView);
        supportLeftPull = styledAttributes.getBoolean(StyleableAttrs.CustomHorizontalRecylerView_suportLeftPull, false);
        styledAttributes.recycle();
        init();
    }


    /**
     * 左拉加载更多的回调。
     */
    public interface OnLeftPullListener {
        void onExcute();
    }

    public void init() {
        initAnimations();
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //判断是否可以加载更多，方法是当横向滚动至倒数2个类目时激活加载更多，否则失效
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (getLayoutManager() instanceof LinearLayoutManager) {
                        int lastVisibleItemPosition = ((LinearLayoutManager) getLayoutManager()).findLastCompletelyVisibleItemPosition();
                        int itemCount = getAdapter().getItemCount();

                        if (lastVisibleItemPosition >= itemCount - 2) {
                            CustomHorizontalRecylerView.this.canLoadMore = true;
                        } else {
                            CustomHorizontalRecylerView.this.canLoadMore = false;
                        }
                    }

                }
            }
        });
    }

    /**
     * Both rotate 180 degrees about the view center in 100 ms and keep their end angle, so the
     * arrow stays flipped until the opposite animation runs.
     */
    public void initAnimations() {
        rotateUpAnim = new RotateAnimation(0.0f, 180.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateUpAnim.setDuration(100);
        rotateUpAnim.setFillAfter(true);
        rotateDownAnim = new RotateAnimation(180.0f, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateDownAnim.setDuration(100);
        rotateDownAnim.setFillAfter(true);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        //横向滑动明显时拦截事件
        int touchDownX = (int) ev.getX();
        int touchDownY = (int) ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // disX / disY is integer division, so > 1 means disX is at least twice disY: 25 by
                // 12 gives 2 and intercepts, while 20 by 12 gives 1 and does not. Both axes must
                // also move more than 10 px, and every other move falls through to the superclass.
                int disX = Math.abs(downX - touchDownX);
                int disY = Math.abs(downY - touchDownY);
                //限制一个10的容错距离，之后判断X和Y轴上的差值程度，用作之后的滑动
                if (disX > 10 && disY > 10 && disX / disY > 1) {
                    LogUtils.d("CustomHorizontalLeftPullRefresh", "onInterceptTouchEvent : ACTION_MOVE");
                    requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // Records the gesture start that the MOVE check measures from, and clears the
                // previous pull offset.
                pullOffset = 0;
                downX = touchDownX;
                downY = touchDownY;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        //如果不开启，就不走下面的方法
        if (supportLeftPull) {
            //每次都在touch事件中判断是否有loadMore cell，且以第一次判断有结果为准。
            if (loadMoreHolder == null) {
                // Looks at the last adapter position until the load-more cell is found, and then
                // keeps that holder for the life of the view.
                RecyclerView.ViewHolder holder = findViewHolderForAdapterPosition(getAdapter().getItemCount() - 1);
                if (holder != null && holder instanceof LoadMoreViewHolder) {
                    loadMoreHolder = (LoadMoreViewHolder) holder;
                    holderPadding = loadMoreHolder.rightPadding;
                }
            }
            if (downX == -1) {
                downX = (int) e.getX();
            }
            int x = (int) e.getX();

            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = x;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                case MotionEvent.ACTION_POINTER_UP:
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (loadMoreHolder != null && loadMoreHolder.itemView != null) {
                        if (canLoadMore) {
                            if (!pulling) {
                                pulling = true;
                                // The first pulling move resets downX, so the offset counts from
                                // where the pull began rather than from the DOWN point.
                                downX = x;
                            }
                            pullOffset = x - downX;
                            if (pullOffset < 0) {
                                // Padding grows as the finger moves left. With holderPadding 100,
                                // a 60 px pull gives -40 and the load-more hint, and a 150 px pull
                                // gives 50 and the release hint.
                                int pad = -pullOffset - holderPadding;
                                loadMoreHolder.itemView.setPadding(getPaddingLeft(), getPaddingTop(), pad, getPaddingBottom());
                                if (loadMoreHolder.itemView.getPaddingRight() < 0) {
                                    if (!releaseState) {
                                        loadMoreHolder.arrowView.startAnimation(rotateDownAnim);
                                        loadMoreHolder.hintView.setText(getResources().getString(ResourceIds.scroll_load_more));
                                        releaseState = true;
                                    }
                                } else {
                                    if (releaseState) {
                                        loadMoreHolder.arrowView.startAnimation(rotateUpAnim);
                                        loadMoreHolder.hintView.setText(getResources().getString(ResourceIds.release_load_more));
                                        releaseState = false;
                                    }

                                }
                            }
                        }
                    }
                    break;
                // Every action other than DOWN, MOVE and extra-pointer changes, including UP and
                // CANCEL, ends the pull and may fire the listener.
                default:
                    downX = -1;
                    pulling = false;
                    // onPullRelease reads pullOffset, so it must run before the offset is zeroed.
                    onPullRelease();
                    pullOffset = 0;
            }
        }
        return super.onTouchEvent(e);
    }

    public void setOnLeftPullToMoreExcuteListener(OnLeftPullListener listener) {
        this.leftPullListener = listener;
    }

    public void onPullRelease() {
        if (loadMoreHolder != null) {
            //还原
            loadMoreHolder.itemView.setPadding(getPaddingLeft(), getPaddingTop(), -holderPadding, getPaddingBottom());
        }
        // The listener fires only when the drag went past holderPadding. With 100, a pullOffset of
        // -150 calls it, while -60 only restores the padding.
        if (pullOffset < -holderPadding) {
            if (canLoadMore) {
                if (leftPullListener != null) {
                    leftPullListener.onExcute();
                }
            }


        }
    }
}
