/*
 * Layout manager for the outer list of a nested pair: the outer list scrolls vertically only when
 * there is no inner list or the inner list is at its top. It also wraps disappearing-view
 * handling, layout and vertical scrolling in try/catch, so an exception is printed instead of
 * propagated.
 */
package com.jd.jr.stock.core.view.nestedlist

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ParentLinearLayoutManager protected constructor() : LinearLayoutManager(null) {
    /**
     * Must be set before any layout or scroll, because canScrollVertically reads it and an unset
     * lateinit throws.
     */
    lateinit var parent: ParentRecyclerView

    // Parent scrolls only while there is no child list or the child list is at its top
    override fun canScrollVertically(): Boolean {
        val currentChild = parent.childRecyclerView
        return currentChild == null || currentChild.isAtTop()
    }

    // Disable predictive item animations
    override fun supportsPredictiveItemAnimations(): Boolean {
        return false
    }

    // Swallow exceptions thrown by RecyclerView internals
    override fun addDisappearingView(child: View?) {
        try {
            super.addDisappearingView(child)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        var scrolled = 0
        try {
            scrolled = super.scrollVerticallyBy(dy, recycler, state)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // If the super call threw, this returns zero, reporting that no distance was scrolled.
        return scrolled
    }
}
