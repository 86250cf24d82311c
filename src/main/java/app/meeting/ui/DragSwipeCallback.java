/*
 * Connects ItemTouchHelper drag-and-drop to an ItemTouchListener. getMovementFlags combines drag
 * directions chosen from the layout manager with defaultFlags as the swipe directions. onMove,
 * onSelectedChanged and clearView pass positions and holders to the listener, which does the
 * actual reordering and accepts or rejects a move through its return value. Swiping is possible
 * only after setSwipeEnabled(true), and onSwiped does nothing.
 */
package app.meeting.ui;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import androidx.recyclerview.widget.ItemTouchHelper;

/**
 *  拖拽移动
 */
public class DragSwipeCallback extends ItemTouchHelper.Callback {
    public ItemTouchListener listener;
    public boolean grid;
    public boolean swipeEnabled;
    public int defaultFlags=0;

    public DragSwipeCallback(ItemTouchListener listener,boolean grid){
        this.listener=listener;
        // Only a grid callback gets non-zero swipe flags; for a list defaultFlags stays 0, so no
        // swipe direction is allowed even when swiping is enabled.
        this.grid=grid;

        if(grid){
            defaultFlags=4;
        }
    }

    public void setSwipeEnabled(boolean swipeEnabled){
        this.swipeEnabled=swipeEnabled;
    }

    // 网格布局可向四个方向拖动，列表只可上下拖动
    public final int getDirections(@NonNull RecyclerView recyclerView){
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // instanceof also matches subclasses of the two grid managers; any other layout manager,
        // or none, falls through to the list flags.
        if(layoutManager instanceof GridLayoutManager||layoutManager instanceof StaggeredGridLayoutManager){
            return 15;
        }
        return 3;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return swipeEnabled;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        listener.onItemClear(viewHolder);
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        return ItemTouchHelper.Callback.makeMovementFlags(getDirections(recyclerView), defaultFlags);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
        // getAdapterPosition can return -1 (NO_POSITION) while the adapter is updating, and the
        // listener receives that value as it is.
        return listener.onItemMove(source.getAdapterPosition(),target.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        // A non-zero state means a drag or swipe has started; the idle transition is not passed
        // on, since its holder can be null.
        if (actionState != 0) {
            listener.onItemSelected(viewHolder);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }


    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    public interface ItemTouchListener{
        void onItemSelected(RecyclerView.ViewHolder holder);
        boolean onItemMove(int startPosition,int endPosition);
        void onItemClear(RecyclerView.ViewHolder holder);

    }
}
