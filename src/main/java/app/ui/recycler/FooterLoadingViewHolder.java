/*
 * Holds the loading footer's two layouts and its end-text view, found by id. The adapter toggles
 * the two layouts' visibility so that at most one of them shows at a time.
 */
package app.ui.recycler;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.IdRes2;

public class FooterLoadingViewHolder extends RecyclerView.ViewHolder {

    public View loadingLayout;
    public View completeLayout;
    public TextView loadOverTextView;

    public FooterLoadingViewHolder(View itemView) {
        super(itemView);
        loadingLayout=itemView.findViewById(IdRes2.loadingLayout);
        completeLayout=itemView.findViewById(IdRes2.completeLayout);
        loadOverTextView = (TextView) itemView.findViewById(IdRes2.load_over_text);
    }
}
