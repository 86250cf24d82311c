/*
 * Lists module entries in a RecyclerView, where each row shows a name and an add or remove icon
 * chosen by operationMode, and lets the rows be reordered by dragging. The owner sets the mode and
 * the two listeners through the setters. Binding then attaches a click listener to the status area
 * and a touch listener to the move handle. As a DragSwipeCallback.ItemTouchListener, the adapter
 * reorders the list in onItemMove and tints a row from onItemSelected until onItemClear.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.jt2.R;
import com.jd.jt2.app.bean.AppModuleDataBean;
import com.jd.jt2.lib.widget.IconFontTextView;

import androidx.core.content.ContextCompat;

import app.meeting.ui.DragSwipeCallback;

import java.util.Collections;
import java.util.List;

public class ModuleAdapter2 extends RecyclerView.Adapter<ModuleAdapter2.ModuleViewHolder> implements DragSwipeCallback.ItemTouchListener{
    public static final String TAG = "h0";
    public Context context;
    public final LayoutInflater inflater;
    /**
     * The caller's list is stored by reference, so onItemMove reorders the caller's own list, and
     * getModules returns that same list.
     */
    public List<AppModuleDataBean> modules;
    public int operationMode = 0; //0:长按进入管理状态下增加模式，1：长按进入管理状态下移除模式
    public OnItemClickListener itemClickListener;
    public DragSwipeCallback adapterListener;


    public ModuleAdapter2(Context context, List<AppModuleDataBean> modules ) {
        this.context = context;
        this.modules = modules;
        inflater =  LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return modules.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ModuleViewHolder holder, int position) {
        AppModuleDataBean appModuleDataBean = modules.get(position);
        holder.nameView.setText(appModuleDataBean.getName());
        // Any mode other than 0 falls through to the remove styling.
        if(operationMode == 0){//增加模式
            holder.statusIcon.setText(context.getResources().getString(R.string.manager_add));
            holder.statusIcon.setTextColor(ContextCompat.getColor(context,R.color.titleBlue));
        }else {//移除模式
            holder.statusIcon.setText(context.getResources().getString(R.string.manager_minus));
            holder.statusIcon.setTextColor(ContextCompat.getColor(context,R.color.tipsRed));
        }
        // Both listeners are reattached on every bind because recycled holders move between
        // positions.
        bindTouchListener(holder,appModuleDataBean);
        bindClickListener(holder, appModuleDataBean);
    }

    @NonNull
    @Override
    public ModuleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.module_rv_item, parent, false);
        return new ModuleViewHolder(view);
    }
    /**
     * Nothing is attached while itemClickListener is null, so the listener must be set before rows
     * are bound to reach them.
     */
    public final void bindClickListener(final ModuleViewHolder holder,AppModuleDataBean appModule) {
        if (itemClickListener == null) {
            return;
        }
        holder.statusLayout.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time, so after drags it matches the row's current
                // place rather than the position it was bound at.
                itemClickListener.onItemClick(view, holder.getLayoutPosition());
            }
        });
    }
    @Override
    public void onItemClear(RecyclerView.ViewHolder viewHolder) {
        // 0 is a fully transparent colour, which clears the highlight set in onItemSelected.
        viewHolder.itemView.setBackgroundColor(0);
    }
    /**
     * No notify is issued, so rows already on screen keep their old icon until they are rebound.
     */
    public void setOperationMode(int mode){
        operationMode = mode;
    }
    public void setItemClickListener(OnItemClickListener listener){
        this.itemClickListener = listener;
    }
    public void setAdapterListener(DragSwipeCallback listener){
        this.adapterListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void bindTouchListener(final ModuleViewHolder holder, final AppModuleDataBean item) {
        if (adapterListener == null) {
            return;
        }
        holder.moveLayout.setOnTouchListener(
                new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Only the initial press acts. Returning false leaves the event
                        // unconsumed, so the handle's other touch handling still receives it.
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            adapterListener.setSwipeEnabled(true);
                        }
                        return false;
                    }
                });
    }
    @Override
    public boolean onItemMove(int firstViewHolderPosition, int secondViewHolderPosition) {
        // Moves the item one step at a time with adjacent swaps, so each row between the two
        // positions shifts by one. For example, moving [A,B,C,D] from 0 to 2 swaps (0,1) and then
        // (1,2), giving [B,C,A,D]. Both positions must lie inside the list, or Collections.swap
        // throws IndexOutOfBoundsException.
        if (firstViewHolderPosition < secondViewHolderPosition) {
            for (int i = firstViewHolderPosition; i < secondViewHolderPosition; i++) {
                Collections.swap(getModules(), i, i + 1);
            }
        } else {
            for (int i = firstViewHolderPosition; i > secondViewHolderPosition; i--) {
                Collections.swap(getModules(), i, i - 1);
            }
        }
        // Reporting a move rather than a data change lets RecyclerView animate the row to its new
        // slot. The method reports true in every case.
        notifyItemMoved(firstViewHolderPosition, secondViewHolderPosition);
        return true;
    }

    @Override
    public void onItemSelected(RecyclerView.ViewHolder viewHolder) {
        viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(context,R.color.color_F6F6F6));
    }
    public List<AppModuleDataBean> getModules(){
        return modules;
    }
    /**
     * Looks up the row's views by id. statusLayout carries the click and moveLayout carries the
     * drag touch.
     */
    public class ModuleViewHolder extends RecyclerView.ViewHolder {
        public IconFontTextView statusIcon;
        public TextView nameView;
        public RelativeLayout statusLayout;
        public RelativeLayout moveLayout;
        public ModuleViewHolder(@NonNull View itemView) {
            super(itemView);
            statusIcon = itemView.findViewById(R.id.iv_status);
            nameView  = itemView.findViewById(R.id.tv_name);
            ConstraintLayout layout = itemView.findViewById(R.id.cl_root);
            statusLayout = itemView.findViewById(R.id.rl_status);
            moveLayout = itemView.findViewById(R.id.rl_move);

        }
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }


}
