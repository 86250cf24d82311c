/*
 * Shows one ranking table inside a template group. initView builds a list backed by a
 * CompanyQuotationAdapter, onDataLoaded stores the payload, and loadData feeds the superclass's
 * dataArray rows and secInfos stock info into the adapter, showing either the data layout or an
 * empty view. A click on a row opens the stock at that position and, when the group bean has an
 * anchor, reports a click event. dataLoaded makes loadData run once per payload, and each new
 * onDataLoaded clears it. setTitle and setRankingData change the columns of the adapter built in
 * initView, so they need initView to have run.
 */
package h.g.a.b.f.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jd.jr.stock.core.bean.stock.BaseInfoBean;
import com.jd.jr.stock.frame.widget.EmptyNewView;
import com.jd.jr.stock.frame.widget.SimpleListView;
import com.jd.jr.stock.template.bean.DataSourceItemBean;
import com.jd.jr.stock.template.bean.ElementGroupBean;

import java.util.ArrayList;
import java.util.List;

import app.jump2.StockJumpManager;
import app.stock.analytics.StatisticsTracker;
import app.quote.display.JsonParseUtils;
import app.res.config.AppConfig;
import app.common.util.StringUtils;
import app.res2.LayoutRes;
import app.res2.TemplateItemView;
import app.res2.ViewIds;
import app.market.adapter3.CompanyQuotationAdapter;

/**
 * 排行列表视图
 */
public class RankingListCardView extends TemplateItemView {
    public LinearLayout dataLayout;
    public SimpleListView listView;
    public EmptyNewView emptyView;
    public TextView subTitleView;

    public String title;
    public String rankCode;
    public CompanyQuotationAdapter adapter;
    public List<List<String>> rankingData;
    /**
     * Set only in loadData: true when rows were parsed and the group allows showing more. It is
     * read through hasMore().
     */
    public boolean hasMore = false;
    // 加载数据标记
    public boolean dataLoaded;
    public JsonObject data;

    /**
     * When a listener is set, onDataLoaded loads at once. When it is null, the owner must call
     * loadData itself.
     */
    public OnDataSetListener dataSetListener;

    /**
     * 数据加载完成回调
     */
    public interface OnDataSetListener {
        void onSetData();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setOnDataSetListener(OnDataSetListener dataSetListener) {
        this.dataSetListener = dataSetListener;
    }

    public void setTitle(String title) {
        this.title = title;
        subTitleView.setText(title);
        adapter.setColumnParams(dataSourceItem.getDataType(), this.title, rankCode);
    }

    public RankingListCardView(Context context, JsonObject groupJson, DataSourceItemBean dataSourceItemBean, String rankCode) {
        super(context, groupJson, dataSourceItemBean);
        this.rankCode = rankCode;
        // Codes of three or more characters lose their last character: "ABC1" becomes "ABC". "AB"
        // or a blank code is kept as given.
        if (!StringUtils.isBlank(rankCode) && rankCode.length() >= 3) {
            this.rankCode = rankCode.substring(0, rankCode.length() - 1);
        }
    }

    @Override
    public void onDataLoaded(JsonObject data) {
        this.data = data;
        // Clearing the flag lets the next loadData bind this new payload even if an earlier one
        // was already loaded.
        dataLoaded = false;
        if (dataSetListener != null) {
            loadData();
        }
    }

    @Override
    public void initView() {
        removeAllViews();
        View view = LayoutInflater.from(getContext()).inflate(LayoutRes.element_ranking_list_card, null);
        addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        emptyView = findViewById(ViewIds.rl_empty_layout);
        dataLayout = findViewById(ViewIds.ll_data_layout);
        emptyView.setEmptyViewType(EmptyNewView.EmptyViewType.TAG_NO_DATA);

        listView = findViewById(ViewIds.slv_ranking_list_card);

        subTitleView = findViewById(ViewIds.tv_sub_title3);
        // Shows the title field as it stands at inflation; setTitle and setRankingData update it
        // later.
        subTitleView.setText(title);

        String dataType = dataSourceItem.getDataType();
        adapter = new CompanyQuotationAdapter(getContext(), dataType, title);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SimpleListView.OnItemClickListener() {
            @Override
            public void onItemClick(Object obj, View view, int position) {
                // Every click opens the stock by row index over the whole secInfos array, passed
                // as a string. Only the report below checks that the index has a parsed entry.
                StockJumpManager.openStockByIndex(readContext(RankingListCardView.this), position, readJsonArray(RankingListCardView.this).toString());
                List<BaseInfoBean> baseInfoList = JsonParseUtils.parseBaseInfoList(readJsonArrayAlt(RankingListCardView.this));
                if (position >= 0 && position < baseInfoList.size() && baseInfoList.get(position) != null) {
                    //获取表主题的元素id，方便数据上报埋点
                    if (getGroupBean(RankingListCardView.this) != null && getGroupBeanAnchor(RankingListCardView.this).getAnchor() != null) {
                        StatisticsTracker tracker = StatisticsTracker.create();
                        tracker.setPosId("", readTrackPageId(RankingListCardView.this), readTrackPageName(RankingListCardView.this));
                        tracker.addExtra("pageid", getGroupBeanPage(RankingListCardView.this).getPageId());
                        tracker.addExtra("pagecode", getGroupBeanCode(RankingListCardView.this).getPageCode());
                        tracker.setSkuId(baseInfoList.get(position).getString("code"));
                        // The material id is the card title, and the sku id is the clicked stock's
                        // "code".
                        tracker.setMatId("", readTrackCode(RankingListCardView.this));
                        tracker.reportClick(getGroupBeanPageCode(RankingListCardView.this).getPageCode(), getGroupBeanEvent(RankingListCardView.this).getAnchor().getEventId());
                    }
                }
            }
        });
    }

    public void loadData() {
        try {
            // Returns early when there is no data or group bean, or once the current payload is
            // loaded, so repeated calls don't rebuild the list.
            if (data == null || groupBean == null || dataLoaded) {
                return;
            }

            adapter.setColumnParams(dataSourceItem.getDataType(), title, rankCode);
            adapter.setItemInfo(groupBean.getPageId(), groupBean.getPageCode(),
                    groupBean.getFloorId(), groupBean.getFloorTitle(), groupBean.getEgId());

            if (data == null) {
                dataLayout.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                hasMore = false;
                return;
            }

            // Rows come from the superclass's dataArray and stock info from its secInfos. The
            // stock info reaches the adapter only when parsing yields a list.
            List<List<String>> rankingData = JsonParseUtils.parseStringListList(dataArray);
            List<BaseInfoBean> baseInfoList = JsonParseUtils.parseBaseInfoList(secInfos);

            if (baseInfoList != null) {
                adapter.setBaseInfoList(baseInfoList);
            }

            if(rankingData != null){
                dataLayout.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                if (groupBean.isShowMore()) {
                    hasMore = true;
                } else {
                    hasMore = false;
                }
                // One list object is kept across loads and refilled, so the adapter always
                // receives the same instance. The first load creates it.
                if (this.rankingData == null) {
                    this.rankingData = new ArrayList<>();
                    this.rankingData.addAll(rankingData);
                    adapter.replaceItems(this.rankingData);
                } else {
                    this.rankingData.clear();
                    this.rankingData.addAll(rankingData);
                    adapter.replaceItems(this.rankingData);
                }
            } else {
                dataLayout.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                hasMore = false;
            }

            // The listener fires for both the data and the empty outcome, and dataLoaded is set
            // after it. An exception before this point leaves dataLoaded false, so a later call
            // retries.
            if(dataSetListener != null){
                dataSetListener.onSetData();
            }
            dataLoaded = true;
        } catch (Exception e) {
            if (AppConfig.debugMode) {
                e.printStackTrace();
            }
        }
    }

    public boolean hasMore() {
        return hasMore;
    }

    /**
     * Updates the title, the rank code (trimmed the same way as in the constructor) and the
     * columns, then passes the new data source to setAsyData.
     */
    public void setRankingData(String title, DataSourceItemBean dataSourceItemBean, String rankCode) {
        this.title = title;
        subTitleView.setText(title);
        if (!StringUtils.isBlank(rankCode) && rankCode.length() >= 3) {
            this.rankCode = rankCode.substring(0, rankCode.length() - 1);
        } else {
            this.rankCode = rankCode;
        }
        adapter.setColumnParams(dataSourceItemBean.getDataType(), this.title, this.rankCode);
        setAsyData(dataSourceItemBean);
    }

    /**
     * Page id and name used when a click is reported; both stay null until this is called.
     */
    public void setTrackInfo(String pageId, String pageName) {
        this.trackPageId = pageId;
        this.trackPageName = pageName;
    }

    public String trackPageId;
    public String trackPageName;

    /**
     * Static readers used by the click listener. They return fields directly, and several of them
     * return the same groupBean.
     */
    public static Context readContext(RankingListCardView self) {
        return self.context;
    }

    public static JsonArray readJsonArray(RankingListCardView self) {
        return self.secInfos;
    }

    public static ElementGroupBean getGroupBean(RankingListCardView self) {
        return self.groupBean;
    }

    public static ElementGroupBean getGroupBeanAnchor(RankingListCardView self) {
        return self.groupBean;
    }

    public static String readTrackPageId(RankingListCardView self) {
        return self.trackPageId;
    }

    public static String readTrackPageName(RankingListCardView self) {
        return self.trackPageName;
    }

    public static JsonArray readJsonArrayAlt(RankingListCardView self) {
        return self.secInfos;
    }

    public static ElementGroupBean getGroupBeanPage(RankingListCardView self) {
        return self.groupBean;
    }

    public static ElementGroupBean getGroupBeanEvent(RankingListCardView self) {
        return self.groupBean;
    }

    public static String readTrackCode(RankingListCardView self) {
        return self.title;
    }

    public static ElementGroupBean getGroupBeanCode(RankingListCardView self) {
        return self.groupBean;
    }

    public static ElementGroupBean getGroupBeanPageCode(RankingListCardView self) {
        return self.groupBean;
    }
}
