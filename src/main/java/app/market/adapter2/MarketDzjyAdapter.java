/*
 * Feeds a block-trade list into a recycler adapter that keeps two position-aligned lists: the
 * adapter's own list of TagGroup rows and secStatuses, which holds one BaseInfoBean per row.
 * updateBlockTrade fills both lists from a MarketBlockTradeBean, replacing them on refresh and
 * appending on later pages, then sets whether another page should be requested. During binding,
 * item holders go to bindItemData, which reads the stock header from secStatuses and the numeric
 * cells from that row's tags, both at the same position. A bound row also gets a click listener
 * that records the click and routes to the block-trade detail page for that stock.
 */
package app.market.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.percentlayout.widget.PercentFrameLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jd.jr.stock.core.bean.stock.BaseInfoBean;
import com.jd.jr.stock.core.view.StockBaseInfoView;
import com.jd.jr.stock.frame.widget.CustomRecyclerView;
import com.jd.jr.stock.frame.widget.EmptyNewView;
import com.jd.jr.stock.market.bean.MarketBlockTradeBean;
import com.jd.jr.stock.market.ui.activity.MarketDzjyActivity;

import app.navigation.RouterBuilder;
import app.navigation.StatParams;
import app.quote.display.StockUtils2;
import app.resources.LayoutRes;
import app.resources.ViewIds;
import h.g.a.b.b.router.table.RouteTable;
import app.stock.analytics.StatisticsTracker;
import app.ui.recycler.AbstractRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 行情-大宗交易adapter
 *
 */

public class MarketDzjyAdapter extends AbstractRecyclerAdapter<TagGroup> {
    /**
     * Used both to inflate rows and as the starting point for navigation in setStockClick.
     */
    public Context context;
    /**
     * Per-row stock info, indexed in step with the adapter's TagGroup list; it stays null until a
     * page with data arrives.
     */
    public ArrayList<BaseInfoBean> secStatuses;

    public MarketDzjyAdapter(Context context) {
        this.context = context;
    }

    /**
     * 更新大宗交易列表
     *
     * @param result
     */
    public void updateBlockTrade(MarketBlockTradeBean result, Boolean isRefresh, CustomRecyclerView recyclerView) {
        // A null result, a missing block-trade section and an empty data list are all treated as
        // no data.
        if (result != null
                && result.getBlockTrade() != null
                && result.getBlockTrade().getData() != null
                && result.getBlockTrade().getData().size() > 0) {
            List<TagGroup> tagGroups = RzrqRowMapper.toTagGroups(result.getBlockTrade().getData());
            // 从第一页进入设置数据集合
            if (isRefresh) {
                // Replacing rather than appending keeps secStatuses aligned with the list that
                // refresh(tagGroups) resets.
                secStatuses = result.getBlockTrade().getSecStatuses();
                refresh(tagGroups);
            } else {
                // A later page can arrive before any refresh has set the list, so the list is
                // created here before appending.
                if (secStatuses == null) {
                    secStatuses = new ArrayList<>();
                }

                secStatuses.addAll(result.getBlockTrade().getSecStatuses());
                appendToList(tagGroups);
            }
            // hasMore comes from the recycler's own paging check on the number of rows just
            // received.
            setHasMore(recyclerView.shouldAdvancePage(tagGroups.size()));
        } else {
            // With nothing on the first page, the empty view replaces the list; on a later page,
            // the rows already shown stay and only the load-more state changes.
            if (isRefresh) {
                notifyEmpty(EmptyNewView.EmptyViewType.TAG_NO_DATA);
            } else {
                setHasMore(recyclerView.shouldAdvancePage(0));
                // Redraws so the footer reflects the new hasMore value even though no rows were
                // added.
                notifyDataSetChanged();
            }
        }
    }


    @Override
    public void bindView(RecyclerView.ViewHolder holder, int positionInList) {
        if (holder instanceof ItemViewHolder) {
            bindItemData((ItemViewHolder) holder, positionInList);
        } else if (holder instanceof HeaderViewHolder) {
            bindHeaderData((HeaderViewHolder) holder);
        }
    }


    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(ViewGroup parent) {
        View headerView = LayoutInflater.from(context).inflate(LayoutRes.element_header_market_dzjy, parent, false);
        HeaderViewHolder holder = new HeaderViewHolder(headerView);
        return holder;
    }

    @Override
    public boolean hasHeader() {
        return true;
    }

    @Override
    public boolean hasEmptyView() {
        return true;
    }

    @Override
    public boolean hasFooterLoading() {
        return true;
    }


    @Override
    public RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent, int itemViewType) {
        View itemView = LayoutInflater.from(context).inflate(LayoutRes.element_item_market_dzjy, parent, false);
        ItemViewHolder viewHolder = new ItemViewHolder(itemView);
        return viewHolder;
    }


    /**
     * Skips the stock header when secStatuses is shorter than the row list, so a recycled holder
     * keeps whatever header it showed before.
     */
    public void bindItemData(ItemViewHolder holder, int positionInList) {

        //基础信息
        if (secStatuses != null && secStatuses.size() > positionInList) {
            BaseInfoBean baseInfoBean = secStatuses.get(positionInList);
            if (baseInfoBean != null) {
                String stockName = baseInfoBean.getString("name");
                String stockCode = baseInfoBean.getString("code");
                setStockClick(context, holder.layoutAll, stockCode, stockName);
                holder.baseInfoView.setData(baseInfoBean);
            }

        }

        //其他数据
        List<String> tags = getList().get(positionInList).getTags();
        if (tags != null && tags.size() > 0) {
            setTagTextAt(holder.priceView,tags,1);//成交价
            setTagTextAt(holder.tradeNumView,tags,2);//成交量
            setTagTextAt(holder.percentNumView,tags,3);//涨幅
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public StockBaseInfoView baseInfoView;
        public TextView priceView;//成交价
        public TextView tradeNumView;//成交量
        public TextView percentNumView;//涨幅
        public LinearLayout layoutAll;

        public ItemViewHolder(View itemView) {
            super(itemView);
            initViews(itemView);
        }

        public void initViews(View rootView) {
            PercentFrameLayout pflItem = (PercentFrameLayout) rootView.findViewById(ViewIds.pflItem);
            layoutAll = (LinearLayout) rootView.findViewById(ViewIds.llAll);
            baseInfoView = (StockBaseInfoView) rootView.findViewById(ViewIds.view_stock_baseinfo);
            priceView = rootView.findViewById(ViewIds.price);
            tradeNumView = rootView.findViewById(ViewIds.tradeNum);
            percentNumView = rootView.findViewById(ViewIds.percentNum);

        }
    }


    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(final View itemView) {
            super(itemView);
            RelativeLayout llStockDataContainer = (RelativeLayout) itemView.findViewById(ViewIds.rl_stock_data_container);//行情数据容器
        }
    }


    /**
     * 绑定头部数据
     *
     * @param holder
     */
    public void bindHeaderData(HeaderViewHolder holder) {

    }

    /**
     * 设置TextView 的text
     *
     * @param textView
     * @param tags
     * @param index
     */
    public final void setTagTextAt(TextView textView, List<String> tags, int index) {
        // Only index 3 is coloured, with the colour StockUtils2 returns for that percent text;
        // other indexes keep their layout colour.
        if (tags.size() > index) {
            setTextSafe(textView, tags.get(index));
            switch (index) {
                case 3://涨幅
                    textView.setTextColor(StockUtils2.getPercentColor(context, tags.get(index)));
                    break;

            }
        }
    }

    /**
     * @param textView
     * @param text
     */
    public final void setTextSafe(TextView textView, String text) {
        // A null tag is shown as empty text instead of being passed to setText.
        textView.setText(text == null ? "" :  text);
    }



    /**
     * 点击跳转股票代码
     *
     * @param mView
     * @param code
     * @param name
     */
    public final void setStockClick(final Context context, View mView, final String code, final String name) {
        // code and name are captured when the row is bound, and setOnClickListener replaces any
        // listener a recycled row had from an earlier bind.
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsTracker tracker = StatisticsTracker.create();
                tracker.setSkuId(code);
                tracker.reportClick(MarketDzjyActivity.pageName3, "jdgp_hs_dzjy_stock_click");

                JsonObject object = new JsonObject();
                object.addProperty("uCode", code);

                // pageName is sent only for a non-blank name; uCode is always present.
                if (name != null && name.trim().length() > 0) {
                    object.addProperty("pageName", name);
                }
                StatParams params = StatParams.getInstance();
                // StatParams is a shared instance, so it is reset first to drop fields left from
                // an earlier navigation before type and page are set.
                params.reset();
                params.setType("godzjy_detail");
                params.setPage(object.toString());
                String skipParam = params.toJsonString();
                RouterBuilder routerBuilder = RouterBuilder.getInstance();
                // The route path and the stat type both use the key godzjy_detail, so both refer
                // to the same detail destination.
                routerBuilder.setPath(RouteTable.lookupPath("godzjy_detail"));
                routerBuilder.withParam("key_skip_param", skipParam);
                routerBuilder.navigateFrom(context);
            }
        });
    }
}
