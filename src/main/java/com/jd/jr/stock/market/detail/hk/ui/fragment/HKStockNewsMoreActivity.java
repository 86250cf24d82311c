/*
 * Shows a paged news list for one stock, identified by the unicode string passed in the Intent.
 * Each loadData call builds a NewsRequest with the base list's current page number and size. On
 * success the items go to updateList, with the refresh flag as its reset argument. Tapping a row
 * opens StockWapActivity with the item's url, a fixed title, sharing turned on and the item's
 * summary as the share text.
 */
package com.jd.jr.stock.market.detail.hk.ui.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.jr.stock.core.activity.StockWapActivity;
import com.jd.jr.stock.market.detail.hk.bean.HKStockNewsBean;

import app.net.callback.StatusListener;
import frame.list.BaseListActivity;
import app.common.util.TextFormat;
import app.stock.module.core.market.Layouts;
import app.resources.ViewIds;
import app.hk.detail.finance.NewsRequest;

import java.util.HashMap;
import java.util.Map;

public class HKStockNewsMoreActivity extends BaseListActivity<HKStockNewsBean.Item> implements StatusListener {
    public String stockUnicode; //股票的unicode码
    public NewsRequest newsRequest;

    @Override
    public void parseSkipParam() {
        super.parseSkipParam();

        Intent intent = getIntent();
        if (intent != null) {
            stockUnicode = intent.getStringExtra("stockUnicode");
        }
    }

    @Override
    public void loadData(boolean refresh, boolean loadMore) {
        super.loadData(refresh, loadMore);
        // super.loadData runs first, and requestNews reads getPageNum and getPageSize only after
        // it returns.
        requestNews(refresh, loadMore);
    }

    @Override
    public boolean supportsLoadMore() {
        // Turns on load-more for this list; the loadMore flag from loadData is passed on into
        // NewsRequest.
        return true;
    }

    @Override
    public String getTitleText() {
        return "新闻";
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(this).inflate(Layouts.stock_detail_news_list_item, parent, false);
        return new NewsItemHolder(itemView);
    }

    @Override
    public void onStatusChanged(boolean status) {
        super.onStatusChanged(status);
        // A false status ends the refresh state, so a failed request does not leave refreshing
        // running.
        if (!status) {
            stopRefreshing();
        }
    }

    @Override
    public void bindItemView(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NewsItemHolder) {
            NewsItemHolder itemHolder = (NewsItemHolder) holder;
            final HKStockNewsBean.Item item = getItems().get(position);

            // The time string is parsed to a long with parseLongSafe and formatted against the
            // current clock by formatShortTime.
            String time = TextFormat.formatShortTime(System.currentTimeMillis(), TextFormat.parseLongSafe(item.time));
            itemHolder.titleView.setText(item.title);
            itemHolder.dateView.setText(time);
            itemHolder.sourceView.setText(item.source);
            // A new listener is set on every bind and captures the final item, so a recycled row
            // opens the item it shows now, not an earlier one.
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // These values are copied into the Intent as extras by IntentUtils.putExtras;
                    // isShare is a Boolean, and the others are the fixed title and the item's url
                    // and summary.
                    Map<String, Object> params = new HashMap<>();
                    String title = "新闻详情";
                    params.put("wapTitle", title);
                    params.put("wapUrl", item.url);
                    params.put("isShare", true);
                    params.put("shareContent", item.summary);
                    Intent intent = new Intent(HKStockNewsMoreActivity.this, StockWapActivity.class);
                    app.common.util.IntentUtils.putExtras(intent, params);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * reset carries the refresh flag from loadData and is final so the anonymous request can use
     * it in onExecSuccess; loadMore goes to the request itself.
     */
    public final void requestNews(final boolean reset, boolean loadMore) {
        newsRequest = new NewsRequest(this, loadMore, stockUnicode, getPageNum(), getPageSize()) {
            @Override
            public void onExecSuccess(HKStockNewsBean response) {
                super.onExecSuccess(response);
                updateList(response.data, reset);
            }
        };
        newsRequest.setOnTaskExecStateListener(this);
        newsRequest.exec();
    }

    /**
     * Looks up the three text views once per row view, so binding only has to set their text.
     */
    public class NewsItemHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView dateView;
        public TextView sourceView;

        public NewsItemHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(ViewIds.tv_stock_detail_news_title);
            dateView = itemView.findViewById(ViewIds.tv_stock_detail_news_date);
            sourceView = itemView.findViewById(ViewIds.tv_stock_detail_news_source);
        }
    }
}
