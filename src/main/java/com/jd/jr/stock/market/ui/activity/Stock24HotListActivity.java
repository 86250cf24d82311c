/*
 * Shows the 24-hour hot stock list on BaseListActivity, which owns the list and calls the create
 * and bind hooks below. loadData requests 20 hot stocks from MarketApi on the IO scheduler and
 * passes any non-empty result to updateList with the refresh flag. Each row shows the name, an
 * optional tag, the code with a market icon, the price and the change rate colored by direction.
 * Tapping a row opens the stock detail and reports a click. The empty view fills the list height,
 * and tapping its icon reloads.
 */
package com.jd.jr.stock.market.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jd.jr.stock.market.bean.ElementHotStockBean;
import com.jd.jr.stock.market.bean.Stock24HotStockBean;

import app.common.util.DeviceInfo2;
import app.common.util.StringUtils;
import app.quote.display.StockUtils2;
import app.jump2.StockJumpManager;
import app.net.request.ApiRequest;
import app.resources.ChartResDimens;
import app.resources.LayoutRes;
import app.resources.ViewIds;
import app.stock.analytics.StatisticsTracker;
import stock.list.base.BaseListActivity;

import h.g.a.b.b.decoration.InsetDividerDecoration;


import market.api2.MarketApi;

import net.callback.HttpCallback;

/**
 * 24小时热门股列表
 */
@Route(path = "/jdRouterGroupMarket/24hotstocks")
public class Stock24HotListActivity extends BaseListActivity<ElementHotStockBean> {
    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return new InsetDividerDecoration(this, ChartResDimens.shhxj_padding_15dp, ChartResDimens.shhxj_padding_15dp);
    }

    @Override
    public RecyclerView.ViewHolder createEmptyViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(this).inflate(LayoutRes.empty_collections, parent, false);
        // The height is the parent's height minus the navigation bar when one exists, for example
        // 1800 - 120 = 1680 pixels, so the empty view fills the visible area.
        int parentHeight = 0;
        if (DeviceInfo2.hasNavigationBar(parent.getContext())) {
            parentHeight = (parent.getBottom() - parent.getTop()) -
                    DeviceInfo2.getNavigationBarHeight(Stock24HotListActivity.this);
        } else {
            parentHeight = parent.getBottom() - parent.getTop();
        }
        // Inflating with the parent and attachToRoot false gives the item layout params whose
        // height can be set here.
        itemView.getLayoutParams().height = parentHeight;
        return new EmptyViewHolder(itemView);
    }

    @Override
    public void parseSkipParam() {
        super.parseSkipParam();
    }

    @Override
    public void loadData(final boolean refresh, boolean showLoading) {
        super.loadData(refresh, showLoading);
        ApiRequest<MarketApi> request = new ApiRequest<>();
        request.load(this, MarketApi.class);
        // The observable asks for 20 stocks and is subscribed on the IO scheduler.
        request.execute(new HttpCallback<Stock24HotStockBean>() {
                            @Override
                            public void onSuccess(Stock24HotStockBean bean) {
                                // A null or empty response leaves the current list as it is, and
                                // errors are ignored.
                                if (bean != null && bean.data != null && bean.data.size() > 0) {
                                    updateList(bean.data, refresh);
                                }
                            }

                            @Override
                            public void onError(String code, String message) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        },
                request.getResult().getHotStocks(20).subscribeOn(io.reactivex.schedulers.Schedulers.io()));
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int itemType) {
        return new HotStockViewHolder(LayoutInflater.from(this).inflate(LayoutRes.element_item_market_place_hot_stock, parent, false));
    }

    @Override
    public void bindItemView(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HotStockViewHolder) {
            HotStockViewHolder holderWrapper = (HotStockViewHolder) holder;
            // Fetched on each bind and captured as final so the click listener reports the stock
            // and position shown in this row.
            final ElementHotStockBean stock = this.getList().get(position);

            holderWrapper.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (stock == null) {
                        return;
                    }
                    StockJumpManager.openStockDetailByCode(Stock24HotListActivity.this, stock.code);

                    StatisticsTracker tracker = new StatisticsTracker();
                    // 设置商品ID
                    tracker.setSkuId(stock.code);
                    // The bound position is reported as the ord id.
                    tracker.setOrdId("", "", position + "");
                    // 上报事件
                    tracker.reportClick("24hotstocks", "jdgp_market_24hlist_stockclick");
                }
            });

            holderWrapper.nameView.setText(stock.name);
            String tagText = stock.stockTag;
            // Both branches set visibility because holders are recycled; GONE removes a blank
            // tag's space from the row.
            if (!StringUtils.isBlank(tagText)) {
                holderWrapper.tagView.setVisibility(View.VISIBLE);
                holderWrapper.tagView.setText(tagText);
            } else {
                holderWrapper.tagView.setVisibility(View.GONE);
            }

            holderWrapper.codeView.setText(stock.viewCode);

            // Runs after the code text is set and picks the icon from the stock's market and code.
            StockUtils2.setMarketSignIcon(holderWrapper.codeView, stock.market, stock.code);
            holderWrapper.priceView.setText(stock.price);
            holderWrapper.rateView.setText(stock.changeRangeStr);
            double changeRange = stock.changeRange;
            // The color comes from the numeric changeRange, while the shown text is
            // changeRangeStr.
            holderWrapper.rateView.setTextColor(StockUtils2.getRiseFallColor(this, changeRange));
        }
    }

    @Override
    public String getEmptyText() {
        return "没有24小数热股信息";
    }

    @Override
    public String getListTitle() {
        return "24小时热股";
    }

    /**
     * An inner class, so the icon's click can call the activity's loadData and the text can come
     * from getEmptyText.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
            ImageView emptyIcon = (ImageView) itemView.findViewById(ViewIds.empty_iv);
            TextView emptyText = (TextView) itemView.findViewById(ViewIds.empty_tv);
            emptyIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Reloads without the refresh flag but with the loading indicator.
                    loadData(false, true);
                }
            });
            emptyText.setText(getEmptyText());
        }
    }

    public class HotStockViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView tagView;
        public TextView codeView;
        public TextView priceView;
        public TextView rateView;

        /**
         * Looks up the five row views once per holder, so binding only sets values.
         */
        public HotStockViewHolder(View itemView) {
            super(itemView);
            this.nameView = (TextView) itemView.findViewById(ViewIds.name_tv);
            this.tagView = (TextView) itemView.findViewById(ViewIds.tag_tv);
            this.codeView = (TextView) itemView.findViewById(ViewIds.code_tv);
            this.priceView = (TextView) itemView.findViewById(ViewIds.price_tv);
            this.rateView = (TextView) itemView.findViewById(ViewIds.rate_tv);
        }
    }
}
