/*
 * Shows the user's apps in a RecyclerView, each row with a name, an icon loaded through
 * ImageLoader, and a status icon that appears only in manager state. The setters for mode, manager
 * state and listeners decide what binding does. Touching a row enables swiping in the
 * DragSwipeCallback only while isManager is true. isDragging is shared state: onItemSelected sets
 * it, onItemClear clears it, and the click listener reads it, so clicks reach the listener only in
 * manager state and never during a drag. onItemMove reorders the caller's list in place.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.jt2.R;
import com.jd.jt2.app.bean.MyAppsDataBean;
import com.jd.jt2.lib.widget.IconFontTextView;

import androidx.core.content.ContextCompat;

import app.util2.ImageLoader;
import app.meeting.ui.DragSwipeCallback;

import java.util.Collections;
import java.util.List;

public class MyAppsAdapter extends RecyclerView.Adapter<MyAppsAdapter.MyAppsViewHolder> implements DragSwipeCallback.ItemTouchListener {
    public Context context;
    public List<MyAppsDataBean.GridDataBean> items;
    public final LayoutInflater inflater;
    public OnItemClickListener itemClickListener;
    public int operationMode = 0; //0:长按进入管理状态下增加模式，1：长按进入管理状态下移除模式
    public boolean isManager; //表示是否是管理状态
    /**
     * True from onItemSelected until onItemClear. The click listener reads it to ignore clicks
     * while a row is being dragged.
     */
    public boolean isDragging;
    public DragSwipeCallback adapterListener;

    public MyAppsAdapter(Context context, List<MyAppsDataBean.GridDataBean> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyAppsViewHolder holder, int position) {
        MyAppsDataBean.GridDataBean item = items.get(position);
        holder.nameView.setText(item.getName());
        ImageLoader.loadImageWithPlaceholder(context, item.getIconUrl(), holder.pictureView, 11);
        // Outside manager state the status view is GONE and takes no layout space. The mode only
        // matters while isManager is true, and any value other than 0 is styled as remove.
        if (isManager) {
            holder.statusView.setVisibility(View.VISIBLE);
            if (operationMode == 0) {
                holder.statusView.setText(context.getResources().getString(R.string.manager_add));
                holder.statusView.setTextColor(ContextCompat.getColor(context, R.color.titleBlue));
            } else {
                holder.statusView.setText(context.getResources().getString(R.string.manager_minus));
                holder.statusView.setTextColor(ContextCompat.getColor(context, R.color.color_manager_minus));
            }
        } else {
            holder.statusView.setVisibility(View.GONE);
        }
        // Both listeners are reattached on every bind because recycled holders move between
        // positions. Nothing is attached while the matching listener is null.
        bindTouchListener(holder,item);
        bindClickListener(holder, item);
    }

    public final void bindClickListener(MyAppsViewHolder holder, MyAppsDataBean.GridDataBean item) {
        if (itemClickListener == null) {
            return;
        }
        holder.rootLayout.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click counts only in manager state while no drag is active. The position is
                // read at click time, so it reflects any moves made since binding.
                if (isManager && !isDragging) {
                    itemClickListener.onItemClick(view, holder.getLayoutPosition());
                }
            }
        });
    }

    @NonNull
    @Override
    public MyAppsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.manager_edit_rv_item, parent, false);
        return new MyAppsViewHolder(view);
    }
    public void setItemClickListener(OnItemClickListener listener){
        this.itemClickListener = listener;
    }
    public void setAdapterListener(DragSwipeCallback listener){
        this.adapterListener = listener;
    }

    @Override
    public boolean onItemMove(int firstViewHolderPosition, int secondViewHolderPosition) {
        // Shifts the item with adjacent swaps, so the rows in between move by one. For example,
        // moving [A,B,C,D] from 3 to 1 swaps (3,2) and then (2,1), giving [A,D,B,C]. Out-of-range
        // positions make Collections.swap throw IndexOutOfBoundsException.
        if (firstViewHolderPosition < secondViewHolderPosition) {
            for (int i = firstViewHolderPosition; i < secondViewHolderPosition; i++) {
                Collections.swap(getItems(), i, i + 1);
            }
        } else {
            for (int i = firstViewHolderPosition; i > secondViewHolderPosition; i--) {
                Collections.swap(getItems(), i, i - 1);
            }
        }
        // A move notification lets RecyclerView animate the row rather than rebind the whole list.
        // The method reports true in every case.
        notifyItemMoved(firstViewHolderPosition, secondViewHolderPosition);
        return true;
    }

    @Override
    public void onItemSelected(RecyclerView.ViewHolder viewHolder) {
        // Set before the highlight, so any click delivered while the row is held is ignored.
        isDragging = true;
        viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(context,R.color.color_F6F6F6));
    }

    @Override
    public void onItemClear(RecyclerView.ViewHolder viewHolder) {
        isDragging = false;
        // Clearing the flag re-enables clicks, and 0 is a fully transparent colour that removes
        // the highlight.
        viewHolder.itemView.setBackgroundColor(0);
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void bindTouchListener(final MyAppsViewHolder holder, final MyAppsDataBean.GridDataBean item) {
        if (adapterListener == null) {
            return;
        }
        holder.rootLayout.setOnTouchListener(
                new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        String pressLog = "handleLongPress, isManager = " + isManager;
                        // Swiping is enabled on each press from the current manager state, so
                        // leaving manager state disables it from the next touch. Returning false
                        // keeps the event unconsumed, so the root layout's click listener still
                        // fires.
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            adapterListener.setSwipeEnabled(isManager);
                        }
                        return false;
                    }
                });
    }
    public List<MyAppsDataBean.GridDataBean> getItems() {
        return items;
    }
    public void setOperationMode(int mode){
        operationMode = mode;
    }
    /**
     * Neither this setter nor setOperationMode notifies the adapter, so visible rows change only
     * after they are rebound.
     */
    public void setManager(boolean isManager){
        this.isManager = isManager;
    }
    public static class MyAppsViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout rootLayout;
        public ImageView pictureView;
        public TextView nameView;
        public IconFontTextView statusView;
        public MyAppsViewHolder(@NonNull View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.cl_root);
            pictureView = itemView.findViewById(R.id.iv_picture);
            nameView = itemView.findViewById(R.id.tv_name);
            statusView = itemView.findViewById(R.id.iv_status);
        }
    }
    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }
}
