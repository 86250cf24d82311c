/*
 * Extends RecyclerView with page bookkeeping for paged loading and a scroll listener that starts
 * load-more and reports scroll state. Each scroll-state change calls checkLoadMore, which asks an
 * AbstractRecyclerAdapter to load when the last item, or one close to it, is fully visible. When
 * scrolling stops, it records whether the list is at its bottom or top and posts the result on the
 * event bus if something subscribes. Callers advance pageNum after each response through
 * setPageAdvanced or shouldAdvancePage.
 */
package com.jd.jr.stock.frame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.recycler.AbstractRecyclerAdapter;
import app.event.message.ListScrollEvent;
import app.common.util.EventBusHelper;

public class CustomRecyclerView extends RecyclerView {
	/**
	 * Page counter starting at 1; it changes only through setPageNum or the two page-advance
	 * methods. pageSize is the item count a full first page must reach.
	 */
	public int pageNum = 1;
	public int pageSize = 10;

	public ListScrollListener scrollListener;
	/**
	 * False once scrolling becomes idle and true for any other state; passed to scrollListener
	 * after every state change.
	 */
	public boolean scrolled = false;
	public ListScrollEvent scrollHelper;
	public boolean fromTop;
	public View topView;
	public int topOffset;
	public int firstVisiblePosition;

	public boolean pageIncremented;

	public void setOnListScrollListener(ListScrollListener listener){
		this.scrollListener = listener;

	}

	public CustomRecyclerView(Context context){
		this(context, null);
	}

	public CustomRecyclerView(Context context, AttributeSet attrs){
		this(context, attrs, 0);
	}

	public CustomRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initScrollListener();
	}

	public final void initScrollListener(){
		addOnScrollListener(new RecyclerScrollListener());
		scrollHelper = new ListScrollEvent();
	}

	public class RecyclerScrollListener extends OnScrollListener {
		@Override
		public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

			// The first child and its top offset are captured on the first state change that has
			// children, and are not refreshed later.
			if(topView == null && getChildCount() > 0){
				topView = getChildAt(0);
				if(topView != null){
					topOffset = topView.getTop();
				}
			}

			firstVisiblePosition = getFirstVisiblePosition();

			// Load-more is checked on scroll-state changes only, not on each onScrolled callback.
			checkLoadMore(recyclerView);

			if(newState == RecyclerView.SCROLL_STATE_IDLE){
				scrolled = false;
				// onScrollChanged gets true when the list cannot scroll further down (at the
				// bottom), and setScrolling gets true when it cannot scroll further up (at the
				// top).
				if(canScrollVertically(1)){
					scrollHelper.onScrollChanged(false);
				}else{
					scrollHelper.onScrollChanged(true);
				}
				if(canScrollVertically(-1)){
					scrollHelper.setScrolling(false);
				}else{
					scrollHelper.setScrolling(true);
				}
				// The event is posted only while a subscriber for ListScrollEvent exists.
				if (EventBusHelper.hasSubscriber(ListScrollEvent.class)){
					EventBusHelper.postEvent(scrollHelper);
				}
			}else{
				scrolled = true;
			}
			if(scrollListener != null){
				scrollListener.onListScrolled(scrolled);
			}
		}

		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
			super.onScrolled(recyclerView, dx, dy);
			// During scrolling, the first visible position is refreshed only when fromTop is set;
			// otherwise it is updated on state changes alone.
			if(fromTop){
				firstVisiblePosition = getFirstVisiblePosition();
			}
		}
	}

	@Override
	public void setBackgroundResource(@DrawableRes int resId) {
		super.setBackgroundResource(resId);
	}

	public int getFirstVisiblePosition(){
		LinearLayoutManager layoutManager = null;
		if(getLayoutManager() instanceof LinearLayoutManager){
			layoutManager = (LinearLayoutManager) getLayoutManager();
		}
		if(layoutManager != null){
			return layoutManager.findFirstVisibleItemPosition();
		}
		// Returns 0 for any non-linear layout manager; with a linear one on an empty list,
		// findFirstVisibleItemPosition gives RecyclerView.NO_POSITION, -1.
		return 0;
	}

	public int getLastVisiblePosition(){
		LinearLayoutManager layoutManager = null;
		if(getLayoutManager() instanceof LinearLayoutManager){
			layoutManager = (LinearLayoutManager) getLayoutManager();
		}
		if(layoutManager != null){
			return layoutManager.findLastVisibleItemPosition();
		}
		return 0;
	}

	public int getPageNum(){
		return pageNum;
	}

	public void setPageNum(int pageNum){
		this.pageNum = pageNum;
	}

	public int getPageSize(){
		return pageSize;
	}

	public void setPageSize(int pageSize){
		this.pageSize = pageSize;
	}

	public interface ListScrollListener{
		void onListScrolled(boolean scrolling);
	}

	public void setFromTop(boolean fromTop) {
		this.fromTop = fromTop;
	}

	/**
	 * 记录是否真的进行了翻页，如果actually为true，则执行pageNum++
	 */
	public boolean setPageAdvanced(boolean actually){
		pageIncremented = actually;
		if(pageIncremented){
			pageNum++;
		}
		return pageIncremented;
	}

	public boolean shouldAdvancePage(int actualSize){
		// 首页返回数量不少于pageSize，或后续页有列表元素时，执行pageNum++
		pageIncremented = (getPageNum() == 1 && actualSize >= pageSize) ||
				(getPageNum() > 1 && actualSize > 0);
		// With pageSize 10 on page 1, a response of 10 items moves to page 2 and one of 7 does
		// not; on page 3, any non-empty response moves to page 4 and an empty one stays.
		if(pageIncremented){
			pageNum++;
		}
		return pageIncremented;
	}

	public final void checkLoadMore(RecyclerView recyclerView) {

		// Load-more works only with an attached view and an AbstractRecyclerAdapter; any other
		// adapter returns here.
		if (recyclerView == null || !recyclerView.isAttachedToWindow() || !(getAdapter() instanceof AbstractRecyclerAdapter)) {
			return;
		}
		AbstractRecyclerAdapter adapter = (AbstractRecyclerAdapter) getAdapter();

		// A load already in progress blocks new triggers until the adapter clears its loading
		// flag.
		if (adapter.isLoading()) {
			return;
		}
		boolean shouldLoadMore = adapter.isCanUseBeforeLoad() && adapter.hasMore;
		if (!shouldLoadMore) {
			return;
		}
		if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
			return;
		}

		LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();

		int childCount = layoutManager.getItemCount();
		int lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
		// Fires when the last item is fully visible; an empty list also matches, because the
		// position -1 equals 0 - 1.
		if(lastCompletelyVisibleItemPosition == layoutManager.getItemCount() -1){
			// Loading is set before doBeforeLoadMore, so state changes during the load return
			// early at the isLoading check and do not start a second request.
			adapter.setLoading(true);
			adapter.doBeforeLoadMore();
		} else if (childCount > AbstractRecyclerAdapter.MIN_LEFT_ITEM_COUNT && lastCompletelyVisibleItemPosition >= (childCount - AbstractRecyclerAdapter.MIN_LEFT_ITEM_COUNT)) {
			adapter.setLoading(true);
			adapter.doBeforeLoadMore();
		}else if(childCount <= AbstractRecyclerAdapter.MIN_LEFT_ITEM_COUNT){
			adapter.setLoading(true);
			adapter.doBeforeLoadMore();
		}
	}
}
