/*
 * Shows one card per LabelList item from a SelfStockDzjyBean, with no header and an empty view.
 * updateData ignores a null bean and otherwise replaces all items with getDzjy(). Each bind reads
 * fixed label indexes for the date, sell and buy texts. It then builds a two-column nested grid
 * whose own adapter receives the whole LabelList.
 */
package app.market.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.jr.stock.frame.widget.CustomRecyclerView;
import com.jd.jr.stock.market.bean.Cell;
import com.jd.jr.stock.market.bean.Label;
import com.jd.jr.stock.market.bean.LabelList;
import com.jd.jr.stock.market.bean.SelfStockDzjyBean;

import app.resources.LayoutRes;
import app.resources.ViewIds;
import app.ui.recycler.AbstractRecyclerAdapter;

import java.util.List;

/**
 * 自选页——大宗交易
 */
public class SelfStockDzjyAdapter extends AbstractRecyclerAdapter<LabelList> {
    public Context context;
    public SelfStockDzjyBean dzjyBean;

    public SelfStockDzjyAdapter(Context context) {
        this.context = context;
    }

    /**
     * There is no paging here: each call replaces the full list through refresh.
     */
    public void updateData(SelfStockDzjyBean dzjyBean) {
        if (dzjyBean == null) {
            return;
        }
        this.dzjyBean = dzjyBean;
        this.refresh(dzjyBean.getDzjy());
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SelfStockDzjyItemHolder) {
            bindItem((SelfStockDzjyItemHolder) holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(LayoutRes.element_item_self_stock_dzjy, parent, false);
        return new SelfStockDzjyItemHolder(itemView);
    }

    /**
     * Uses fixed positions: label 0 cell 1 is the date, label 6 cells 0 and 1 the sell text and
     * its description, and label 7 cells 0 and 1 the buy text and description. A block is skipped
     * when its label is missing or has fewer than two cells, leaving earlier text. For example,
     * seven labels fill date and sell but not buy.
     */
    public void bindItem(SelfStockDzjyItemHolder holder, int position) {
        LabelList labelList = (LabelList) getList().get(position);
        if (labelList != null && labelList.getDataList() != null && labelList.getDataList().size() > 0) {
            List<Label> list = labelList.getDataList();

            // 日期
            if (list.get(0).getData() != null && list.get(0).getData().size() > 1) {
                setTextOrEmpty(holder.dateText, list.get(0).getData().get(1).getValue());
            }
            // 出货
            if (list.size() > 6) {
                if (list.get(6).getData() != null && list.get(6).getData().size() > 1) {
                    List<Cell> sellData = list.get(6).getData();
                    setTextOrEmpty(holder.sellText, sellData.get(0).getValue());
                    setTextOrEmpty(holder.sellDescText, sellData.get(1).getValue());
                }
            }
            // 扫货
            if (list.size() > 7) {
                if (list.get(7).getData() != null && list.get(7).getData().size() > 1) {
                    List<Cell> buyData = list.get(7).getData();
                    setTextOrEmpty(holder.buyText, buyData.get(0).getValue());
                    setTextOrEmpty(holder.buyDescText, buyData.get(1).getValue());
                }
            }
            //大宗交易详情
            GridLayoutManager manager = new GridLayoutManager(context, 2);
            holder.dzjyList.setLayoutManager(manager);
            SelfStockDzjyAdapter2 itemAdapter = new SelfStockDzjyAdapter2(context);
            holder.dzjyList.setAdapter(itemAdapter);
            itemAdapter.updateLabels(labelList);


        }
    }

    /**
     * Null values are shown as an empty string.
     */
    public final void setTextOrEmpty(TextView textView, String value) {
        if (value == null) {
            value = "";
        }
        textView.setText(value);
    }

    @Override
    public boolean hasEmptyView() {
        return true;
    }

    /**
     * No header row is used, so positions passed to bindView are used directly as list indexes in
     * bindItem.
     */
    @Override
    public boolean hasHeader() {
        return false;
    }

    /**
     * Views of one card, found once per holder, including the nested list that bindItem fills with
     * its own adapter.
     */
    public class SelfStockDzjyItemHolder extends RecyclerView.ViewHolder {
        public TextView dateText, sellText, sellDescText, buyText, buyDescText;
        public CustomRecyclerView dzjyList;

        public SelfStockDzjyItemHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        public void bindViews(View view) {
            dateText = view.findViewById(ViewIds.tvDate);
            sellText = view.findViewById(ViewIds.tvSell);
            sellDescText = view.findViewById(ViewIds.tvSellDesc);
            buyText = view.findViewById(ViewIds.tvBuy);
            buyDescText = view.findViewById(ViewIds.tvBuyDesc);
            dzjyList = view.findViewById(ViewIds.rlvDzjy);
        }
    }
}
