/*
 * A vertical LinearLayout that adds one child view per adapter item in a single pass, with no
 * scrolling or recycling. The items can be preceded by a header, separated by inflated dividers
 * and followed by a footer. setAdapter and AdapterDataObserver both rebuild by removing every
 * child and running populateViews again. A weak per-position cache offers earlier item views back
 * to the adapter as convertView.
 */
package com.jd.jr.stock.frame.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import java.lang.ref.WeakReference;

public class SimpleListView extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(Object data, View view, int position);
    }

    public boolean hasFooter;
    public BaseAdapter adapter;
    public OnItemClickListener itemClickListener;
    public View headerView;
    public View footerView;
    /**
     * populateViews puts keys in order 0, 1, 2, so a size() greater than i means key i is stored.
     * Entries cleared by the garbage collector make the adapter inflate afresh.
     */
    public SparseArray<WeakReference<View>> viewCache = new SparseArray<>();
    public int dividerId = -1;

    public class AdapterDataObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            super.onChanged();
            clearViews();
            populateViews();
        }
    }

    public DataSetObserver adapterObserver;
    public final LayoutInflater inflater;

    public SimpleListView(Context context) {
        this(context, null);
    }

    public SimpleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        inflater = LayoutInflater.from(getContext());
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setAdapter(BaseAdapter adapter) {

        if (adapter == null) {
            throw new NullPointerException("Adapter may not be null");
        }
        // Unregistering the old observer keeps a previous adapter's data changes from rebuilding
        // this list.
        if (this.adapter != null && adapterObserver != null) {
            this.adapter.unregisterDataSetObserver(adapterObserver);
        }

        this.adapter = adapter;
        this.adapterObserver = new AdapterDataObserver();
        this.adapter.registerDataSetObserver(adapterObserver);
        clearViews();
        populateViews();

    }

    /**
     * -1 is the "no divider" value checked in populateViews, so only non-negative ids are
     * accepted.
     */
    public void setDividerView(int id) {
        if (id < 0) {
            throw new IllegalStateException("Resource Id cannot be negative");
        }
        dividerId = id;
    }

    public void setFooterView(int id) {
        footerView = inflater.inflate(id, this, false);
    }

    public void setFooterView(View footerview) {
        footerView = footerview;
    }

    public void setHeaderView(int id) {
        headerView = inflater.inflate(id, this, false);

    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public void setIsHasFooter(boolean hasFooter) {
        this.hasFooter = hasFooter;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Header, footer, divider and hasFooter settings take effect only on the next rebuild. For 3
     * items with a divider the children are header, item0, divider, item1, divider, item2, footer.
     */
    public final void populateViews() {
        if (headerView != null) {
            addView(headerView);
        }
        int size = adapter.getCount();
        for (int i = 0; i < size; i++) {
            if (viewCache == null) {
                viewCache = new SparseArray<>();
            }
            WeakReference<View> weak = null;
            if (viewCache.size() > i) {
                weak = viewCache.get(i);
            }

            View itemView;
            // Both callers run clearViews first, so a cached view has no parent when it is reused
            // and addView does not throw.
            if (weak == null || weak.get() == null) {
                itemView = adapter.getView(i, null, this);
                viewCache.put(i, new WeakReference<View>(itemView));
            } else {
                View convertView = weak.get();
                itemView = adapter.getView(i, convertView, this);
            }

            // A null item view ends the pass, so later items and the footer are not added.
            if (itemView == null) {
                return;
            }
            final int position = i;
            final View v = itemView;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (itemClickListener != null) {
                        // The item is read from the current adapter when the click happens, not
                        // when the row was built.
                        itemClickListener.onItemClick(adapter.getItem(position), v, position);
                    }
                }
            });
            addView(itemView);
            if (dividerId != -1 && i != size - 1) {

                View view = inflater.inflate(dividerId, this, false);
                this.addView(view);
            }
        }
        if (footerView != null) {
            if (hasFooter) {
                addView(footerView);
            } else {
                // After clearViews the footer is already detached, so this only leaves it out.
                removeView(footerView);
            }
        }

    }


    public final void clearViews() {
        removeAllViews();
        invalidate();
    }
}
