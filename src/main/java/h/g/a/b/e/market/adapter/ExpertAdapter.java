/*
 * Shows expert entries with a name, detail text and a toggle icon whose state is kept in each
 * JdExpertInfo's status field. bindView forwards matching holders to bindItem, which reads the
 * item directly from mList and fills the row. Tapping the icon flips both the icon and the bean's
 * status, so the change survives later rebinds of that item. The base adapter's footer loading row
 * is switched on.
 */
package h.g.a.b.e.market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.jr.stock.frame.widget.CircleImageView;
import com.jd.jr.stock.market.quotes.bean.JdExpertInfo;

import app.ui.recycler.AbstractRecyclerAdapter;
import app.common.util.StringUtils;
import app.resources.Drawable2;
import app.resources.LayoutRes;
import app.resources.ViewIds;

public class ExpertAdapter extends AbstractRecyclerAdapter<JdExpertInfo> {

    public Context context;

    public ExpertAdapter(Context context) {
        this.context = context;
    }

    @Override
    public boolean hasFooterLoading() {
        return true;
    }

    /**
     * Name and detail are set only when not blank. When the new item's value is blank, the
     * field is cleared so a recycled row does not keep the previous item's text.
     */
    public final void bindItem(final ExpertViewHolder holder, int position) {
        final JdExpertInfo info = mList.get(position);
        if (!StringUtils.isBlank(info.name)) {
            holder.name.setText(info.name);
        } else {
            holder.name.setText("");
        }
        if (!StringUtils.isBlank(info.detail)) {
            holder.detail.setText(info.detail);
        } else {
            holder.detail.setText("");
        }

        // Status 0 shows the minus icon and any other value shows the plus icon, so a status of 2
        // displays the same as 1.
        if (info.status == 0) {
            holder.focusIcon.setImageResource(Drawable2.icon_minus_30);
        } else {
            holder.focusIcon.setImageResource(Drawable2.icon_plus_30);
        }
        // The listener captures this row's holder and bean, and a new one is set on every bind, so
        // a recycled row toggles only the item it currently shows.
        holder.focusIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping from 0 sets status 1 with the plus icon; tapping from any other value
                // sets 0 with the minus icon, so a status of 2 becomes 0.
                if (info.status == 0) {
                    holder.focusIcon.setImageResource(Drawable2.icon_plus_30);
                    info.status = 1;
                } else {
                    holder.focusIcon.setImageResource(Drawable2.icon_minus_30);
                    info.status = 0;
                }
            }
        });
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ExpertViewHolder) {
            bindItem(((ExpertViewHolder) holder), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching keeps the layout's own root layout
        // parameters.
        View item = LayoutInflater.from(context).inflate(LayoutRes.jd_fund_expert_item, parent, false);
        return new ExpertViewHolder(item);
    }

    public class ExpertViewHolder extends RecyclerView.ViewHolder {

        public TextView name;
        public TextView detail;
        public ImageView focusIcon;

        public ExpertViewHolder(View itemView) {
            super(itemView);
            CircleImageView header = itemView.findViewById(ViewIds.iv_header);
            name = itemView.findViewById(ViewIds.tv_name);
            detail = itemView.findViewById(ViewIds.tv_detail);
            FrameLayout focus  = itemView.findViewById(ViewIds.fl_focus);
            focusIcon = itemView.findViewById(ViewIds.iv_focus);
        }
    }
}
