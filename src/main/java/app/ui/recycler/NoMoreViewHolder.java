/*
 * Wraps the plain footer view that getCustomFooterViewHolder inflates; it adds no fields.
 */
package app.ui.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 无更多holder
 */
public class NoMoreViewHolder extends RecyclerView.ViewHolder {
    public NoMoreViewHolder(View itemView) {
        super(itemView);
    }
}
