/*
 * Shows a horizontal run of cards, each filled from one bean by NiuRenCardView. Item view types
 * mark the first, last and middle positions so that each holder gets its edge padding once, when
 * it is created. Taps report only the position to the listener.
 */
package app.market.adapter3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.jr.stock.template.bean.ElementNiuRenCardItemBean;

import app.common.util.DensityUtils;
import h.g.a.b.f.card.NiuRenCardView;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.ui.recycler.AbstractRecyclerAdapter;

public class NiuRenCardAdapter extends AbstractRecyclerAdapter<ElementNiuRenCardItemBean> {

    Context context;
    public OnNiuRenCardClickListener clickListener;

    /**
     * 10dp converted to pixels once, used as the edge padding for the outer cards.
     */
    private int padding;

    public NiuRenCardAdapter(Context context) {
        this.context = context;
        padding = DensityUtils.dpToPx(context, 10.0F);
    }

    public void setClickListener(OnNiuRenCardClickListener clickListener) {
        this.clickListener = clickListener;
    }

    class NiuRenCardHolder extends RecyclerView.ViewHolder {

        NiuRenCardView card;

        public NiuRenCardHolder(View itemView) {
            super(itemView);
            card = (NiuRenCardView) itemView.findViewById(ViewIds.nce_niu_ren_card);
        }
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(LayoutRes.item_element_niu_ren_card, viewGroup, false);
        NiuRenCardHolder holder = new NiuRenCardHolder(view);
        // Type 4 gets left padding, and type 5 or a single-item list gets right padding. With
        // three items, position 0 is padded on the left, position 1 gets none, and position 2 is
        // padded on the right; a lone card gets both.
        view.setPadding(viewType == 4 ? padding : 0, 0, viewType != 5 && getListSize() != 1 ? 0 : padding, 0);
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is checked first, so a one-item list yields type 4, never 5.
        if (position == 0) {
            return 4;
        } else if (position == mList.size() - 1) {
            return 5;
        } else {
            return 3;
        }
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holders, int position) {
        if (holders instanceof NiuRenCardHolder) {
            NiuRenCardHolder holder = (NiuRenCardHolder) holders;
            final ElementNiuRenCardItemBean bean = getList().get(position);
            holder.card.setData(bean);
            // Captures the bound position; the listener receives only that index, not the bean.
            holder.card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.click(position);
                    }
                }
            });
        }
    }

    public interface OnNiuRenCardClickListener {
        void click(int position);
    }
}
