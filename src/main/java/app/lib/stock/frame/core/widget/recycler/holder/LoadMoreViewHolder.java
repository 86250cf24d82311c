package app.lib.stock.frame.core.widget.recycler.holder;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

/**
 * The "pull left to load more" footer of a horizontal list: an arrow and a hint, as high as the
 * list's cards. rightPadding is how far the list may pull the footer in.
 */
public class LoadMoreViewHolder extends RecyclerView.ViewHolder {

    public ImageView arrowView;
    public TextView hintView;
    public TextView textView;
    public int rightPadding;

    public LoadMoreViewHolder(Context context, View itemView, int itemHeight) {
        super(itemView);
        arrowView = itemView.findViewById(ViewIds.iv_arrow);
        hintView = itemView.findViewById(ViewIds.tv_text);
        textView = hintView;
        rightPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, context.getResources().getDisplayMetrics());
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, itemHeight);
        } else {
            params.height = itemHeight;
        }
        itemView.setLayoutParams(params);
    }
}
