/*
 * Holds the parts of an empty-state row, looked up by id inside the given view. emptyView is set
 * only when the view itself is an EmptyNewView, and any id that is not found leaves its field
 * null.
 */
package app.ui.recycler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.IdRes2;

import com.jd.jr.stock.frame.widget.EmptyNewView;

public class EmptyViewHolder extends RecyclerView.ViewHolder {

    public ImageView iconView;
    public TextView titleView;

    public TextView jumpTextView;

    public EmptyNewView emptyView;

    public EmptyViewHolder(View itemView) {
        super(itemView);
        if (itemView instanceof EmptyNewView) {
            emptyView = (EmptyNewView) itemView;
        }
        iconView = (ImageView) itemView.findViewById(IdRes2.empty_iv);
        titleView = (TextView) itemView.findViewById(IdRes2.empty_tv);
        jumpTextView = (TextView) itemView.findViewById(IdRes2.go_expert_tv);
    }
}
