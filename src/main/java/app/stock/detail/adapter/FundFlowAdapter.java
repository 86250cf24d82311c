/*
 * Renders a single card from the first DetailZj in the adapter's list. The card has two top tiles,
 * filled from the Jyxw label list, and a margin section whose rows come from the Rzrq data list
 * through a nested MarginDetailAdapter. bindView caches the holder and the data item in fields,
 * and bindTopItems and bindMarginSection both read those fields, so they work only when called
 * after that assignment. Tile clicks open the label's jump target through Router and report a
 * click. The more view routes to a detail page with statistics parameters built in the shared
 * StatParams and RouterBuilder instances, then reports a click tagged with the stock type.
 */
package app.stock.detail.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jd.jr.stock.frame.widget.SimpleListView;
import com.jd.jr.stock.market.bean.Label;
import com.jd.jr.stock.market.detail.bean.DetailZj;

import java.util.List;

import app.detail.tabs.DetailTabManager;
import app.navigation.RouterBuilder;
import app.navigation.StatParams;
import app.resources.DrawableIds2;
import app.resources.LayoutRes;
import app.resources.ViewIds;
import h.g.a.b.b.router.Router;
import h.g.a.b.b.router.table.RouteTable;
import app.stock.analytics.StatisticsTracker;
import app.ui.recycler.AbstractRecyclerAdapter;
import detail.state.DetailState;
import stock.detail.track.StockDetailTrack;

public class FundFlowAdapter extends AbstractRecyclerAdapter<DetailZj> {
    private Context context;
    /**
     * Holder most recently bound. It is set in bindView and read by both bind helpers;
     * bindTopItems dereferences it without a null check.
     */
    private FundFlowHolder holder;
    /**
     * Item taken from list index 0 in bindView. It may be null, and both helpers check for that
     * before reading it.
     */
    private DetailZj detailZj;
    /**
     * stockCode is sent as uCode in the statistics JSON and is also used to look up stock info for
     * tracking; pageName goes into the same JSON.
     */
    private String stockCode, pageName;

    public FundFlowAdapter(Context context, String stockCode, String pageName) {
        this.context = context;
        this.stockCode = stockCode;
        this.pageName = pageName;
    }

    @Override
    public boolean hasEmptyView() {
        return true;
    }

    @Override
    public String getEmptyInfo() {
        // Message handed to the base adapter's empty view, which hasEmptyView above turns on.
        return "该股票暂无资金流向";
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        // Each bound holder shows the same card, because the content comes from index 0 whatever
        // the position.
        if (holder instanceof FundFlowHolder) {
            this.holder = (FundFlowHolder) holder;
            // Requires a non-empty list, since get(0) throws on an empty one.
            detailZj = getList().get(0);
            bindTopItems();
            bindMarginSection();
        }
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the holder constructor sets its own layout params.
        View view = View.inflate(context, LayoutRes.fragment_stock_detail_fund, null);
        return new FundFlowHolder(view);
    }

    /**
     * Fills the two top tiles from the first two labels of the Jyxw data list. Each tile needs a
     * label with at least three cells, or the tile is left as it was. Cell 0 goes to the title,
     * cell 2 to the value and cell 1 to the tip, so cells [A, B, C] show title A, value C and tip
     * B.
     */
    private void bindTopItems() {
        if (detailZj == null
                || detailZj.getJyxw() == null) {
            return;
        }
        List<Label> labelList = detailZj.getJyxw().getDataList();
        if (labelList == null) {
            return;
        }
        if (labelList.size() > 0) {
            Label label = labelList.get(0);
            if (label != null
                    && label.getData() != null
                    && label.getData().size() > 2) {
                FundFlowHolder.getLonghubangTitle(holder).setText(label.getData().get(0).getValue());
                FundFlowHolder.getLonghubangValue(holder).setText(label.getData().get(2).getValue());
                FundFlowHolder.getLonghubangTip(holder).setText(label.getData().get(1).getValue());
                // The listener captures this label. A click does nothing when the label has no
                // jump; otherwise it opens the jump's string form through Router and then reports
                // the click.
                FundFlowHolder.getLonghubangLayout(holder).setOnClickListener((view) -> {
                    if (label != null && label.getJump() != null) {
                        Router.open(context, label.getJump().toString());
                        new StatisticsTracker().reportClick(StockDetailTrack.stockDetail, "jdgp_stockdetail_lhb");
                    }
                });
            }
        }
        // The second label feeds the second tile on its own, so a list with one label fills only
        // the first tile.
        if (labelList.size() > 1) {
            Label label = labelList.get(1);
            if (label != null
                    && label.getData() != null
                    && label.getData().size() > 2) {
                FundFlowHolder.getDazongTitle(holder).setText(label.getData().get(0).getValue());
                FundFlowHolder.getDazongValue(holder).setText(label.getData().get(2).getValue());
                FundFlowHolder.getDazongTip(holder).setText(label.getData().get(1).getValue());
                FundFlowHolder.getDazongLayout(holder).setOnClickListener((view) -> {
                    if (label != null && label.getJump() != null) {
                        Router.open(context, label.getJump().toString());
                        new StatisticsTracker().reportClick(StockDetailTrack.stockDetail, "jdgp_stockdetail_dzjy");
                    }
                });
            }
        }
    }

    /**
     * Wires the more view first, then shows or hides the margin group and fills its list. The
     * click listener is attached before the data checks, so it is set even when the group ends up
     * hidden.
     */
    private void bindMarginSection() {
        if (holder == null) {
            return;
        }
        FundFlowHolder.getMoreView(holder).setOnClickListener((view) -> {
            //跳转融资融券详情页
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("uCode", stockCode);
            jsonObject.addProperty("pageName", pageName);
            StatParams statParams = StatParams.getInstance();
            // StatParams is a shared instance, so it is reset before filling to drop values left
            // from an earlier use, and its JSON is taken at once.
            statParams.reset();
            statParams.setType("gorzrq_detail");
            statParams.setPage(jsonObject.toString());
            String statJson = statParams.toJsonString();

            // RouterBuilder is also a shared instance. Its path comes from the route table under
            // the same key used as the statistics type, and the statistics JSON travels as
            // key_skip_param.
            RouterBuilder builder = RouterBuilder.getInstance();
            builder.setPath(RouteTable.lookupPath("gorzrq_detail"));
            builder.withParam("key_skip_param", statJson);
            builder.navigateFrom(context);

            //添加股票详情埋点
            DetailState state = DetailTabManager.getStockInfoFrom(
                    (Activity) context, stockCode);
            // The cast of context to Activity just above throws ClassCastException when the
            // adapter was built with any other Context. Tracking runs only when stock info is
            // found for stockCode, and it tags the click with the stock type derived from market
            // and owner code.
            if (state != null) {
                StockDetailTrack.getTrackCode(
                        state.getMarket(), state.getOwnerCode());
                StatisticsTracker statisticsTracker = new StatisticsTracker();
                statisticsTracker.setMatId("", "融资融券");
                statisticsTracker.addExtra("stocktype",
                        StockDetailTrack.getTrackCode(
                                state.getMarket(), state.getOwnerCode()));
                statisticsTracker.reportClick(StockDetailTrack.stockDetail, "jdgp_stockdetail_f10more");
            }

        });

        // The group is hidden when there is no Rzrq block and shown otherwise. It stays shown even
        // if the data list is null; in that case no new adapter is attached here.
        if (detailZj == null
                || detailZj.getRzrq() == null) {
            FundFlowHolder.getMarginGroup(holder).setVisibility(View.GONE);
            return;
        }
        FundFlowHolder.getMarginGroup(holder).setVisibility(View.VISIBLE);
        if (detailZj.getRzrq().getDataList() == null) {
            return;
        }
        // A new nested adapter is created and attached on every bind, then given the Rzrq rows.
        MarginDetailAdapter adapter = new MarginDetailAdapter(context);
        FundFlowHolder.getMarginList(holder).setAdapter(adapter);
        adapter.replaceItems(detailZj.getRzrq().getDataList());
    }

    /**
     * Looks up each view once from the inflated card. The static getters let the outer adapter
     * read these fields from a given holder.
     */
    public class FundFlowHolder extends RecyclerView.ViewHolder {
        ConstraintLayout longhubangLayout, dazongLayout;
        TextView longhubangTitle, longhubangValue, longhubangTip;
        TextView dazongTitle, dazongValue, dazongTip;
        TextView moreView;
        SimpleListView marginList;
        Group marginGroup;

        public FundFlowHolder(View itemView) {
            super(itemView);
            // Match-parent width and wrap-content height are set here because the view was
            // inflated without a parent, so it got no layout params from one.
            this.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            longhubangLayout = itemView.findViewById(ViewIds.v_longhubang);
            longhubangTitle = itemView.findViewById(ViewIds.tv_longhubang_title);
            // The third argument of setCompoundDrawablesWithIntrinsicBounds is the right-side
            // drawable, so the arrow sits after the title text and the zeros leave the other sides
            // empty. The dazong title below does the same.
            longhubangTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableIds2.shhxj_ic_common_arrow_right, 0);
            longhubangValue = itemView.findViewById(ViewIds.tv_longhubang_value);
            longhubangTip = itemView.findViewById(ViewIds.tv_longhubang_tip);
            dazongLayout = itemView.findViewById(ViewIds.v_dazongjiaoyi);
            dazongTitle = itemView.findViewById(ViewIds.tv_dazongjiaoyi_title);
            dazongTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableIds2.shhxj_ic_common_arrow_right, 0);
            moreView = itemView.findViewById(ViewIds.tv_more);
            dazongValue = itemView.findViewById(ViewIds.tv_dazongjiaoyi_value);
            dazongTip = itemView.findViewById(ViewIds.tv_dazongjiaoyi_tip);
            marginList = itemView.findViewById(ViewIds.rv_rongzirongquan_list);
            marginGroup = itemView.findViewById(ViewIds.rong_group);
        }

        public static TextView getDazongTitle(FundFlowHolder holder) {
            return holder.dazongTitle;
        }

        public static TextView getDazongValue(FundFlowHolder holder) {
            return holder.dazongValue;
        }

        public static TextView getDazongTip(FundFlowHolder holder) {
            return holder.dazongTip;
        }

        public static ConstraintLayout getDazongLayout(FundFlowHolder holder) {
            return holder.dazongLayout;
        }

        public static TextView getMoreView(FundFlowHolder holder) {
            return holder.moreView;
        }

        public static Group getMarginGroup(FundFlowHolder holder) {
            return holder.marginGroup;
        }

        public static SimpleListView getMarginList(FundFlowHolder holder) {
            return holder.marginList;
        }

        public static TextView getLonghubangTitle(FundFlowHolder holder) {
            return holder.longhubangTitle;
        }

        public static TextView getLonghubangValue(FundFlowHolder holder) {
            return holder.longhubangValue;
        }

        public static TextView getLonghubangTip(FundFlowHolder holder) {
            return holder.longhubangTip;
        }

        public static ConstraintLayout getLonghubangLayout(FundFlowHolder holder) {
            return holder.longhubangLayout;
        }
    }
}
