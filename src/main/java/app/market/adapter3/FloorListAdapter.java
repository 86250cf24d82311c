/*
 * Shows a page as a vertical list of floor sections in a RecyclerView adapter. Each FloorBean is
 * bound into a FloorView built with the page id and code set through setPageInfo. getItemViewType
 * turns the base adapter's data-row type into one type per floor id, so recycled views are reused
 * only among floors with the same id. The list always opts into a placeholder row, built as a
 * distinct EmptyNewView variant, when there is no data.
 */
package app.market.adapter3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.jr.stock.frame.widget.EmptyNewView;
import com.jd.jr.stock.template.bean.FloorBean;

import java.util.List;

import app.common.util.TextFormat;
import app.page.floor.FloorView;
import app.ui.recycler.AbstractRecyclerAdapter;
import app.ui.recycler.EmptyViewHolder;

public class FloorListAdapter extends AbstractRecyclerAdapter<FloorBean> {
    public String pageId;
    public String pageCode;
    public Context context;

    public FloorListAdapter(Context context) {
        this.context = context;
    }
    /**
     * Must be called before any rows are created, because each FloorView receives these values
     * once at construction.
     */
    public void setPageInfo(String pageId, String pageCode) {
        this.pageId = pageId;
        this.pageCode = pageCode;
    }
    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FloorViewHolder) {
            FloorViewHolder viewHolder = (FloorViewHolder) holder;
            FloorBean item = getList().get(position);
            // The position is set before binding so the floor knows its index while it binds its
            // data.
            FloorViewHolder.getFloorView(viewHolder).setFloorPosition(position);
            FloorViewHolder.getFloorView(viewHolder).bindFloor(item);
        }
        int lastPosition = getListSize() - 1;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent, int viewType) {
        // viewType is not read here; the per-floor type only keeps recycling within one floor id.
        FloorView floorView = new FloorView(context, pageId, pageCode );
        return new FloorViewHolder(floorView);
    }

    @Override
    public int getItemViewType(int position) {
        int type = super.getItemViewType(position);
        if (3 == type) {
            // Moves from adapter position to data index when a header is present.
            position = hasHeader() ? position - 1 : position;
            // typeID = 3 + floorId
            FloorBean bean = getList().get(position);
            // For example, floor id "12" gives type 15. Type 3 from the base adapter marks a data
            // row, and adding 3 keeps the result clear of lower type values. The result depends on
            // what parseIntSafe returns for a non-numeric id.
            return TextFormat.parseIntSafe(bean.getFloorId()) + 3;
        }
        return type;
    }

    @Override
    public void refresh(List<FloorBean> list) {
        super.refresh(list);
    }

    @Override
    public EmptyViewHolder getEmptyViewHolder(ViewGroup parent) {
        // The second argument selects a different EmptyNewView setup from the default placeholder.
        EmptyNewView emptyView = new EmptyNewView(parent.getContext(), true);
        return new EmptyViewHolder(emptyView);
    }
    /**
     * EmptyView显示
     *
     * @return
     */
    @Override
    public boolean hasEmptyView() {
        return true;
    }

    public static class FloorViewHolder extends RecyclerView.ViewHolder {
        public FloorView floorView;
        public FloorViewHolder(View itemView) {
            super(itemView);
            floorView = (FloorView) itemView;
        }

        public static FloorView getFloorView(FloorViewHolder floorViewHolder) {
            return floorViewHolder.floorView;
        }
    }
}
