/*
 * Shows a stock's company notices as a paged list. requestNotices asks StockDetailApi for ten
 * items of the current page on the IO scheduler and hands the result to updateList. Page one loads
 * when the fragment is shown to the user and when the empty view asks to reload, while the
 * adapter's load-more hook fetches further pages. Each row shows a title and a time relative to
 * now, and tapping a row with an attachment URL opens it through the file_browse route and reports
 * a click.
 */
package app.hk.detail.notice;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.jr.stock.market.detail.hk.bean.HKStockNoticeBean;

import java.util.List;

import app.common.util.StringUtils;
import app.common.util.TextFormat;
import app.navigation.RouterBuilder;
import app.navigation.StatParams;
import net.callback.HttpCallback;
import app.net.request.ApiRequest;
import app.resources.LayoutRes;
import app.resources.StringResources;
import app.resources.ViewIds;
import h.g.a.b.b.router.table.RouteTable;
import app.stock.analytics.StatisticsTracker;
import app.ui.recycler.AbstractRecyclerAdapter;
import frame.list.BaseListFragment;
import market.api2.StockDetailApi;
import stock.detail.track.StockDetailTrack;

public class NoticeFragment extends BaseListFragment {

    public NoticeAdapter noticeAdapter;
    /**
     * Read from the "code" argument in onCreate; it stays null when no arguments were given and is
     * sent as is to getHkNotices.
     */
    public String stockCode;

    /**
     * With refresh false the page number is reset to one. With refresh true, as passed by
     * load-more, the page number the list view already holds is kept. The same flag goes to
     * updateList and decides whether a failure empties the list.
     */
    public final void requestNotices(final boolean refresh) {
        if (!refresh) {
            recyclerView.setPageNum(1);
        }

        ApiRequest<StockDetailApi> apiRequest = new ApiRequest<>();
        apiRequest.load(host, StockDetailApi.class, 1);

        // The observable is built from the page number read at call time, with a fixed page size
        // of 10, and is subscribed on the IO scheduler.
        apiRequest.execute(new HttpCallback<List<HKStockNoticeBean.Item>>() {
            @Override
            public void onSuccess(List<HKStockNoticeBean.Item> data) {
                updateList(data, refresh);
            }

            @Override
            public void onError(String code, String msg) {
                // Only a failed page-one load shows the empty state; a failed load-more leaves the
                // rows already shown.
                if (!refresh) {
                    refreshEmpty();
                }
            }

            @Override
            public void onComplete() {

            }
        }, apiRequest.getResult().getHkNotices(stockCode, recyclerView.getPageNum(), 10).subscribeOn(io.reactivex.schedulers.Schedulers.io()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            stockCode = getArguments().getString("code");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onUserShown() {
        super.onUserShown();
        // Each time the fragment becomes visible, the list is reloaded from page one.
        requestNotices(false);
    }

    @Override
    public AbstractRecyclerAdapter createAdapter() {
        noticeAdapter = new NoticeAdapter();
        noticeAdapter.setOnEmptyReloadListener(new AbstractRecyclerAdapter.OnEmptyReloadListener() {
            @Override
            public void onEmptyReload() {
                // Tapping the empty view retries from page one.
                requestNotices(false);
            }
        });
        return noticeAdapter;
    }

    @Override
    public void initViews(View contentView) {
        super.initViews(contentView);

        // When getAdapter returns null, no load-more listener is set and only page one can ever be
        // loaded.
        if (getAdapter() != null) {
            getAdapter().setOnLoadMoreListener(new AbstractRecyclerAdapter.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    requestNotices(true);
                }
            });
        }
    }

    public class NoticeAdapter extends AbstractRecyclerAdapter<HKStockNoticeBean.Item> {

        @Override
        public RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(host, LayoutRes.stock_detail_news_list_item, null);
            return new NoticeViewHolder(view);
        }

        @Override
        public void bindView(RecyclerView.ViewHolder viewHolder, int position) {
            if (viewHolder instanceof NoticeViewHolder) {
                NoticeViewHolder noticeViewHolder = (NoticeViewHolder) viewHolder;
                HKStockNoticeBean.Item item = getList().get(position);
                // item.time is parsed as a long through parseLongSafe and formatted relative to
                // the current clock.
                String dateText = TextFormat.formatShortTime(System.currentTimeMillis(), TextFormat.parseLongSafe(item.time));

                noticeViewHolder.getTitleView().setText(item.title);
                noticeViewHolder.getDateView().setText(dateText);
                // A new listener is set on every bind, so a recycled row acts on the item it now
                // shows.
                noticeViewHolder.getItemLayout().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Null and length are checked before index 0 is read. Rows without a
                        // non-blank first attachment URL ignore taps.
                        if (item.attachments != null && item.attachments.length > 0 && !StringUtils.isBlank(item.attachments[0].url)) {
                            // open the first attachment in the file browser
                            StatParams statParams = StatParams.getInstance();
                            // The StatParams object from getInstance is reset before its fields
                            // are set. Its JSON is then passed under key_skip_param to the path
                            // looked up for file_browse.
                            statParams.reset();
                            statParams.setType("file_browse");
                            statParams.setPage(item.attachments[0].url);
                            statParams.setName("公告详情");
                            String paramJson = statParams.toJsonString();
                            RouterBuilder routerBuilder = RouterBuilder.getInstance();
                            routerBuilder.setPath(RouteTable.lookupPath("file_browse"));
                            routerBuilder.withParam("key_skip_param", paramJson);
                            routerBuilder.navigate();

                            // The click is reported after navigation, with the notice id as sku
                            // and a fixed stocktype of "hks".
                            StatisticsTracker tracker = new StatisticsTracker();
                            tracker.setMatId("", "公告");
                            tracker.setSkuId(item.id);
                            tracker.addExtra("stocktype", "hks");
                            tracker.reportClick("stock_detail", StockDetailTrack.articleList);
                        }
                    }
                });
            }
        }

        @Override
        public boolean hasEmptyView() {
            return true;
        }

        @Override
        public String getEmptyInfo() {
            // Message for the empty view that hasEmptyView turns on.
            return host.getResources().getString(StringResources.self_select_detail_notice_null_data);
        }

        @Override
        public boolean hasFooterLoading() {
            return true;
        }
    }

    public class NoticeViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout itemLayout;

        public TextView titleView;

        public TextView dateView;

        public NoticeViewHolder(View itemView) {
            super(itemView);
            itemLayout = (ConstraintLayout) itemView.findViewById(ViewIds.ll_self_select_list_item);
            // View.inflate was called with a null parent, so the row gets no parent-supplied
            // layout params; full width and content height are set here.
            itemLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            titleView = (TextView) itemView.findViewById(ViewIds.tv_stock_detail_news_title);
            dateView = (TextView) itemView.findViewById(ViewIds.tv_stock_detail_news_date);
        }

        public TextView getTitleView() {
            return titleView;
        }

        public TextView getDateView() {
            return dateView;
        }

        public ConstraintLayout getItemLayout() {
            return itemLayout;
        }
    }
}
