/*
 * Shows hot-stock recommendations in a list adapter. Each row is a 60 dp view holding one
 * HotStockRecommendCard, which getItemView fills from the item at the given position. The view
 * holder attaches itself as the row's tag, so reused rows skip inflation and lookup.
 */
package app.market.adapter3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jd.jr.stock.template.bean.ElementHotStockRecommendItemBean;

import h.g.a.b.f.card.HotStockRecommendCard;

import app.common.util.DensityUtils;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.ui.recycler.BaseListAdapter;

public class HotStockRecommendAdapter extends BaseListAdapter<ElementHotStockRecommendItemBean> {
    public Context context;

    public HotStockRecommendAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent, so the row height is fixed by the layout params set here.
            convertView = LayoutInflater.from(context).inflate(LayoutRes.item_element_hot_stock_recommend, null);
            convertView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, 60f)));
            new HotStockViewHolder(convertView);
        }
        HotStockViewHolder holder = (HotStockViewHolder) convertView.getTag();
        ElementHotStockRecommendItemBean bean = getItems().get(position);
        // A null item leaves a reused row showing its previous card data.
        if (bean == null) return convertView;

        // All display work for the row is handed to the card's setData.
        HotStockViewHolder.getStockView(holder).setData(bean);
        return convertView;
    }

    public class HotStockViewHolder {
        public HotStockRecommendCard stockView;

        public HotStockViewHolder(View view) {
            stockView = (HotStockRecommendCard) view.findViewById(ViewIds.hsre_hot_stock_recommend);
            view.setTag(this);
        }

        public static HotStockRecommendCard getStockView(HotStockViewHolder stockViewHolder) {
            return stockViewHolder.stockView;
        }
    }
}
