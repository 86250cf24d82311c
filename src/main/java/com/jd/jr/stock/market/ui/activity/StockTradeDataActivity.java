/*
 * Shows recent trade data for one stock, 10 rows per request. The intent extras supply the code,
 * uniqueCode, stockName, title and marketType. The adapter receives the name, code, uniqueCode and
 * title, while each request sends the page number, page size, uniqueCode and marketType to
 * getHistoryStock. Page 1 results replace the list and later pages append. onCreate parses the
 * extras before initView, which builds the adapter from them, and builds the views before
 * setupListeners attaches to them.
 */
package com.jd.jr.stock.market.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jd.jr.stock.frame.widget.CustomRecyclerView;
import com.jd.jr.stock.frame.widget.recycler.CustomLinearLayoutManager;
import com.jd.jr.stock.frame.widget.refresh.MySwipeRefreshLayout;
import com.jd.jr.stock.market.bean.StockTradeDataBean;

import app.base.ui.BaseActivity;
import app.common.util.IntentUtils;
import app.market.adapter.StockDataAdapter;
import app.net.request.ApiRequest;
import net.callback.HttpCallback;
import app.resources.ChartResDimens;
import app.resources.LayoutRes;
import app.resources.ViewIds;
import app.titlebar.ui.TitleBarText;
import app.ui.recycler.AbstractRecyclerAdapter;

import support.refresh.layout.ListContainer;


import market.api2.MarketApi;

import java.util.Map;

/**
 * 近日成交数据
 * 
 */
public class StockTradeDataActivity extends BaseActivity {

	public String stockCode;

	public String marketType;

	public String uniqueCode;

	public String stockName;

	public String title;

	public MySwipeRefreshLayout refreshLayout;

	public CustomRecyclerView recyclerView;

	public StockDataAdapter tradeDataAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.activity_history_stock_data);
		pageTag = "近日成交数据";
		parseSkipParam();
		initView();
		setupListeners();
		loadInitialData();
	}

	@Override
	public void parseSkipParam() {
		super.parseSkipParam();
		Intent data = getIntent();
		stockCode = data.getStringExtra("code");
		uniqueCode = data.getStringExtra("uniqueCode");
		stockName = data.getStringExtra("stockName");
		title = data.getStringExtra("title");
		marketType = data.getStringExtra("marketType");
	}

	public final void initView() {
		addTitleMiddle(new TitleBarText(this, "近日成交数据", getResources().getDimension(ChartResDimens.stock_title_bar_middle_font_size)));

		refreshLayout = (MySwipeRefreshLayout) findViewById(ViewIds.stock_data_refresh_layout);
		recyclerView = (CustomRecyclerView) findViewById(ViewIds.stock_data_custom_recycler_view);
		LinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(this);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(linearLayoutManager);
		tradeDataAdapter = new StockDataAdapter(this, this.stockName, this.stockCode, this.uniqueCode, this.title);
		recyclerView.setAdapter(tradeDataAdapter);

		// The page size goes with every request and is the count that shouldAdvancePage compares
		// the result size against.
		recyclerView.setPageSize(10);
		recyclerView.setPageNum(1);
	}

	public final void setupListeners() {
		refreshLayout.setOnRefreshListener(new ListContainer.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// Resetting to page 1 makes the success handler replace the list instead of
				// appending.
				recyclerView.setPageNum(1);
				loadTradeData(false);
				// The spinner is cleared as soon as the request is issued, not when its response
				// arrives.
				refreshLayout.setRefreshing(false);
			}
		});

		tradeDataAdapter.setOnLoadMoreListener(new AbstractRecyclerAdapter.OnLoadMoreListener() {

			@Override
			public void onLoadMore() {
				// The page number is not changed here; the request uses the current
				// recyclerView.getPageNum().
				loadTradeData(false);
			}
		});
	}

	public final void loadInitialData() {
		loadTradeData(true);
	}

	public void loadTradeData(boolean showLoading) {
		String uniqueCode = this.uniqueCode;
		ApiRequest<MarketApi> request = new ApiRequest<>();
		request.load(this, MarketApi.class, 1);
		request.execute(new HttpCallback<StockTradeDataBean.Data>() {

					@Override
					public void onSuccess(StockTradeDataBean.Data data) {
						if(data!=null&&data.result!=null){
							// The page number is read when the response arrives and decides
							// whether to replace or append.
							if (recyclerView.getPageNum() == 1) {
								tradeDataAdapter.refresh(data.result);
							} else {
								tradeDataAdapter.appendToList(data.result);
							}

							// A null data or result leaves both the list and the has-more flag
							// unchanged.
							tradeDataAdapter.setHasMore(recyclerView.shouldAdvancePage(data.result.size()));
						}
					}

					@Override
					public void onError(String code, String message) {

					}

					@Override
					public void onComplete() {

					}
				},
				request.getResult().getHistoryStock(recyclerView.getPageNum(), recyclerView.getPageSize(), uniqueCode, marketType).subscribeOn(io.reactivex.schedulers.Schedulers.io()));
	}

	public static void launch(Context context, int requestCode, Map<String, Object> params) {
		Intent intent = new Intent(context, StockTradeDataActivity.class);
		IntentUtils.putExtras(intent, params);
		// A requestCode of 0 uses a plain start. Any other value casts context to Activity, so
		// callers must pass an Activity in that case.
		if (requestCode == 0) {
			context.startActivity(intent);
		} else {
			((Activity) context).startActivityForResult(intent, requestCode);
		}
	}
}
