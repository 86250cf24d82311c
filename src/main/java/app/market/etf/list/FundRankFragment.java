/*
 * Shows one fund ranking tab. A host calls bindHeader to supply header options, descriptive text
 * and a tab index; the view then shows that text and the selectable header, and the lazy loadData
 * fetches rankings for the selected left and right sorts. Changing a header selection refetches
 * with the new ids, and tapping a row opens the fund's detail page and reports the click. The
 * loaded flag stops repeat loadData calls from refetching once a ranking has arrived.
 */
package app.market.etf.list;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jd.jr.stock.core.view.AlignTextView;
import com.jd.jr.stock.frame.widget.CustomRecyclerView;
import com.jd.jr.stock.frame.widget.EmptyNewView;
import com.jd.jr.stock.frame.widget.recycler.CustomLinearLayoutManager;
import com.jd.jr.stock.market.quotes.bean.FundHeadSelectData;
import com.jd.jr.stock.market.quotes.bean.FundRankBean;
import com.jd.jr.stock.market.quotes.bean.FundRankItemInfo;
import com.jd.jr.stock.market.quotes.bean.NewFundSortBean;
import com.jd.jr.stock.market.quotes.ui.view.FundHeadSelectableView;

import app.base.ui.LazyFragment;
import app.common.util.AppStatus;
import app.common.util.StringUtils;
import app.jump2.StockJumpManager;
import app.resources.ChartResDimens;
import app.resources.LayoutRes;
import app.resources.ViewIds;
import app.stock.analytics.StatisticsTracker;
import app.ui.recycler.AbstractRecyclerAdapter;
import app.net.request.ApiRequest;
import h.g.a.b.b.decoration.InsetDividerDecoration;
import h.g.a.b.e.market.adapter.FundRankAdapter;
import market.api2.MarketApi;
import net.callback.HttpCallback;

/**
 * 基金排行榜单
 */
public class FundRankFragment extends LazyFragment {

    public FundRankAdapter adapter;
    public CustomRecyclerView recyclerView;
    /**
     * One-based tab index: bindHeader stores the index it receives plus one, and this value is
     * sent as the ranking request's position parameter.
     */
    public int position;
    public FundHeadSelectableView selectView;
    public String subtitle;
    public AlignTextView detailView;
    public FundHeadSelectData headData;
    /**
     * Only a successful reply with data sets this, so after an error or empty reply the next
     * loadData tries again.
     */
    public boolean loaded;
    public SpannableStringBuilder detailText;
    public NewFundSortBean leftSort, rightSort;// 筛选参数的排序方式对应
    public String headerText;
    public String rankTitle;// 表头
    public String leftSortId;
    public String rightSortId;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (detailText != null) {
            detailView.setText(detailText);
        }
        // Gives the header the zero-based index back. For example, bindHeader with 2 stores 3
        // here, the header gets 2, and requests send "3". headData and detailText are read here,
        // so bindHeader must run before the view is created.
        selectView.setData(headData, position - 1);
    }

    @Override
    public void loadData() {
        // Stops without a request when there is no header data or no selected left or right sort.
        // The ids are refreshed from headData on every call, even when the loaded check then skips
        // the request.
        if (headData == null) {
            return;
        }
        leftSort = headData.getLeftSelectedBean();
        rightSort = headData.getRightSelectBean();
        if (leftSort == null || rightSort == null) {
            return;
        }
        leftSortId = leftSort.id;
        rightSortId = rightSort.id;

        if (!loaded) {

            requestRank(leftSortId, rightSortId);
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRootView = inflater.inflate(LayoutRes.fragment_performance, null);
        initView(mRootView);
        return mRootView;
    }

    public final void initView(View mRootView) {
        selectView = mRootView.findViewById(ViewIds.fund_select_view);
        detailView = mRootView.findViewById(ViewIds.tv_fund_detai);
        recyclerView = mRootView.findViewById(ViewIds.fund_recycle);
        CustomLinearLayoutManager manager = new CustomLinearLayoutManager(host);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new InsetDividerDecoration(host, ChartResDimens.shhxj_padding_15dp, ChartResDimens.shhxj_padding_15dp));
        // Tab index 3 (the one bound at index 2) gets an adapter built with false; every other tab
        // gets one built with true.
        if (position == 3) {
            adapter = new FundRankAdapter(getActivity(), false);
        } else {
            adapter = new FundRankAdapter(getActivity(), true);
        }
        recyclerView.setAdapter(adapter);
        adapter.setOnEmptyReloadListener(new AbstractRecyclerAdapter.OnEmptyReloadListener() {
            @Override
            public void onEmptyReload() {
                requestRank(leftSortId, rightSortId);
            }
        });

        adapter.setOnItemClickListener(new AbstractRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap on a position with no item is ignored.
                FundRankItemInfo fundInfo = adapter.getItemAtPosition(position);
                if (fundInfo == null) {
                    return;
                }
                StockJumpManager.openStockDetailByCode(host, fundInfo.fundCode);
                trackFundClick(fundInfo, position);
            }
        });

        selectView.setOnSelectedListener(new FundHeadSelectableView.OnSelectedListener() {
            @Override
            public void onItemSelectedWithIds(int pos, String leftId, String centerId, String rightId) {
                leftSortId = leftId;
                rightSortId = rightId;
                requestRank(leftId, rightId);
            }

            @Override
            public void onItemSelected(int pos, String tagValue) {
                // Analytics only. Nothing is reported while the app is in the background; position
                // 0 reports the type choice, position 2 reports under a separate event id, and
                // other positions report nothing.
                if (!AppStatus.isAppForeground(getActivity())) {
                    return;
                }
                if (pos == 0) {
                    StatisticsTracker tracker = StatisticsTracker.create();
                    tracker.setMatId("", tagValue);
                    tracker.reportClick("fund_top", "jdgp_market_fundrank_type");
                } else if (pos != 1 && pos == 2) {
                    StatisticsTracker tracker = StatisticsTracker.create();
                    tracker.setMatId("", tagValue);
                    tracker.reportClick("fund_top", "jdgp_market_fundrank_switchror");
                }
            }
        });
    }

    /**
     * Reports the fund code, the rank title and the row position as text; for example, row 4 is
     * sent as "4".
     */
    public final void trackFundClick(FundRankItemInfo itemInfo, int position) {
        StatisticsTracker tracker = StatisticsTracker.create();
        tracker.setSkuId(itemInfo.fundCode);
        tracker.setMatId("", rankTitle);
        tracker.setOrdId("", "", position + "");
        tracker.reportClick("fund_top", "jdgp_market_fundrank_fund");
    }

    /**
     * Requests the ranking for this tab's one-based position and the given sort ids on the IO
     * scheduler. A reply with data sets the footer to subtitle when it is not blank, marks the tab
     * loaded and replaces the rows. A reply without data shows the no-data empty view, and an
     * error shows the exception view.
     */
    public final void requestRank(String leftSortId, String rightSortId) {
        ApiRequest<MarketApi> request = new ApiRequest<>();
        request.load(getActivity(), MarketApi.class);
        request.execute(new HttpCallback<FundRankBean>() {
            @Override
            public void onSuccess(FundRankBean bean) {
                if (bean != null && bean.data != null) {
                    if (!StringUtils.isBlank(subtitle)) {
                        adapter.setFooter(true, subtitle);
                    }
                    loaded = true;
                    adapter.refresh(bean.data);
                } else {
                    adapter.notifyEmpty(EmptyNewView.EmptyViewType.TAG_NO_DATA);
                }
            }

            @Override
            public void onError(String errorcode, String msg) {
                adapter.notifyEmpty(EmptyNewView.EmptyViewType.TAG_EXCEPTION);
            }

            @Override
            public void onComplete() {
            }
        }, request.getResult().getFundRanking(position + "", leftSortId, rightSortId).subscribeOn(io.reactivex.schedulers.Schedulers.io()));
    }

    /**
     * 设置头部参数
     *
     * @param headData   fragement头参数信息
     * @param position   当前fragement的position
     * @param detailText 详细描述
     * @param subTitle   标注
     */
    public void bindHeader(FundHeadSelectData headData, String detailText, String rankTitle, String subTitle, int position) {
        this.headData = headData;
        this.headerText = detailText;
        this.position = position + 1;
        this.rankTitle = rankTitle;
        this.subtitle = subTitle;
        // The bold label is built only when both the detail text and the rank title are non-blank;
        // otherwise detailText keeps any earlier value. Example: rank title "A" and detail "B"
        // give "A: B", with the bold span covering indexes 0 to 3, the "A: " prefix.
        if (StringUtils.isBlank(detailText) || StringUtils.isBlank(rankTitle)) {
            return;
        }
        this.detailText = new SpannableStringBuilder(rankTitle + ": ");
        this.detailText.setSpan(new StyleSpan(Typeface.BOLD), 0, (rankTitle + ": ").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.detailText.append(detailText);
    }
}
