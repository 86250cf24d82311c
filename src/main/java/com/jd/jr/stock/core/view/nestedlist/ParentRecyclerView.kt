/*
 * Outer RecyclerView of a nested list that passes touch drags and leftover fling speed to an inner
 * ChildRecyclerView supplied by a NestedAdapter. Once this list can scroll no further toward its
 * end, each touch move scrolls the child by the finger's travel. A fling toward the end is
 * recorded, and onScrolled sums the distance scrolled since it began. When scrolling goes idle at
 * the bottom, the unused distance is turned back into a velocity and flung into the child. A touch
 * down clears the pending velocity and stops scrolling.
 */
package com.jd.jr.stock.core.view.nestedlist

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import app.common.util.DeviceInfo2
import app.nested.adapter.NestedAdapter
import app.scroll.physics.FlingPhysics

class ParentRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    private var lastTouchY: Float = 0.toFloat()
    private val flingHelper: FlingPhysics

    var totalDy: Int = 0
    var startFling: Boolean = false
    private var pendingFlingVelocity: Int = 0

    var resetChildRecyclerViewState: ResetCallback? = null

    init {
        val screenH = DeviceInfo2.getInstance(context).screenHeight
        flingHelper = FlingPhysics(context)
        flingHelper.velocityForDistance((screenH * 4).toDouble())
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    settleFling()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The first onScrolled after a fling starts resets the total, so totalDy counts
                // only pixels moved by that fling.
                if (startFling) {
                    totalDy = 0
                    startFling = false
                }
                totalDy += dy
                val child = childRecyclerView
                // Any movement while this list is not at the bottom and the child is at its top
                // fires the reset callback.
                if (Math.abs(dy) > 0 && !isAtBottom && child != null && child.isAtTop()) {
                    resetChildRecyclerViewState?.onReset()
                }
            }
        })
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null && ev.action == MotionEvent.ACTION_DOWN) {
            pendingFlingVelocity = 0
            stopScroll()
        }
        // Every non-move event zeroes lastTouchY, so the next drag computes no delta from a stale
        // position.
        if (ev != null && ev.action != MotionEvent.ACTION_MOVE) {
            lastTouchY = 0f
        }
        try {
            return super.dispatchTouchEvent(ev)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    override fun fling(velX: Int, velY: Int): Boolean {
        // A velocity is recorded only when the fling is accepted and points toward the list's end;
        // otherwise any earlier pending velocity is dropped.
        val ret = super.fling(velX, velY)
        if (ret && velY > 0) {
            startFling = true
            pendingFlingVelocity = velY
        } else {
            pendingFlingVelocity = 0
        }
        return ret
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        // Zero means no previous position, so the first event records its own y and gives a delta
        // of zero; a real y of exactly 0 is treated the same way.
        if (lastTouchY == 0f) {
            lastTouchY = e.y
        }
        // 到底之后继续滚动
        if (isAtBottom) {
            val child = childRecyclerView
            if (child != null) {
                // A finger moving up gives a positive delta that scrolls the child toward its end;
                // for example, lastTouchY 500 and y 480 scroll the child by 20.
                val delta = (lastTouchY - e.y).toInt()
                if (delta != 0) {
                    child.scrollBy(0, delta)
                }
            }
        }
        lastTouchY = e.y
        try {
            return super.onTouchEvent(e)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * The child is positioned immediately, and this list 50 ms later through a posted runnable.
     */
    override fun scrollToPosition(position: Int) {
        val childRecyclerView = childRecyclerView
        childRecyclerView?.scrollToPosition(position)
        postDelayed({ super@ParentRecyclerView.scrollToPosition(position) }, 50)
    }

    internal val childRecyclerView: ChildRecyclerView?
        get() {
            val adapter = adapter
            return if (adapter is NestedAdapter) {
                adapter.currentRecyclerView
            } else {
                null
            }
        }

    val isAtBottom: Boolean
        get() = !canScrollVertically(1)

    // 父列表到底后，把剩余的惯性速度交给子列表
    private fun settleFling() {
        // Example: if the recorded velocity maps to 3000 px and this list already scrolled 1200
        // px, the child is flung with the velocity for the remaining 1800 px; if the list already
        // covered the full distance, nothing is passed on.
        if (isAtBottom && pendingFlingVelocity != 0) {
            val targetDistance = flingHelper.distanceForVelocity(pendingFlingVelocity)
            if (targetDistance > totalDy) {
                val targetVelocity = flingHelper.velocityForDistance(targetDistance - totalDy)
                flingChild(targetVelocity)
            }
        }
        // Both values are cleared on every idle state, so a later idle cannot replay the same
        // fling.
        totalDy = 0
        pendingFlingVelocity = 0
    }

    private fun flingChild(velY: Int) {
        val child = childRecyclerView
        child?.fling(0, velY)
    }

    interface ResetCallback {
        fun onReset()
    }
}
