/*
 * Recycler view holder exposing a FocusButton field that the constructor leaves null; whoever
 * builds the holder must assign it.
 */
package app.community.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.jr.stock.core.community.view.FocusButton;

public class FocusButtonViewHolder extends RecyclerView.ViewHolder {
    public FocusButton focusButton;

    protected FocusButtonViewHolder(View itemView) {
        super(itemView);
    }
}
