/*
 * Binds rows of an industry or concept ranking in which each row is a list of strings. A
 * BaseInfoBean list, matched by position, supplies the displayed name and the code used for
 * tracking. Rows are filled only when apiName is "getTopNConceptBlockWithSort", and the click
 * handler opens the stock at that position. setGroup supplies the page and anchor data used when
 * reporting clicks.
 */
package app.market.adapter3;

import android.animation.Animator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jd.jr.stock.core.bean.stock.BaseInfoBean;
import com.jd.jr.stock.template.bean.AnchorBean;
import com.jd.jr.stock.template.bean.ElementGroupBean;

import java.util.List;

import app.common.util.StringUtils;
import app.font.FontLoader;
import app.jump2.StockJumpManager;
import app.quote.display.StockUtils2;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.stock.analytics.StatisticsTracker;
import app.ui.recycler.AbstractRecyclerAdapter;
import app.ui.recycler.PlaceholderViewHolder;

/**
 * 行业排行适配器
 *
 */
public class IndustryQuotationAdapter extends AbstractRecyclerAdapter<List<String>> {
    private Context context;
    /**
     * Fixed at construction; bindView compares it with one API name to decide whether a row is
     * filled.
     */
    private String apiName;

    /**
     * Read only in the click handler, where its page code and anchor event id are reported.
     */
    private ElementGroupBean group;
    private AnchorBean anchor;
    /**
     * Serialized whole to JSON on each click and passed along with the row position to the stock
     * screen.
     */
    List<BaseInfoBean> baseInfoList;

    public void setGroup(ElementGroupBean group, AnchorBean anchor) {
        this.group = group;
        this.anchor = anchor;
    }

    public void setBaseInfoList(List<BaseInfoBean> baseInfoList) {
        this.baseInfoList = baseInfoList;
    }

    public IndustryQuotationAdapter(Context context, String apiName) {
        this.context = context;
        this.apiName = apiName;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(LayoutRes.market_quotation_industry_item, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new IndustryQuotationHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holders, int position) {
        if (holders instanceof IndustryQuotationHolder) {
            IndustryQuotationHolder holder = (IndustryQuotationHolder) holders;
            List<String> stockData = getList().get(position);
            // A null row only resets the four texts to "- -"; colors and any click listener from
            // an earlier bind stay on the holder.
            if (stockData == null) {
                holder.nameView.setText("- -");
                holder.rateView.setText("- -");
                holder.companyNameView.setText("- -");
                holder.companyChangeView.setText("- -");
                return;
            }
            BaseInfoBean baseInfo = null;
            // Checked against the size, so a base info list shorter than the rows gives a null
            // baseInfo and a "--" name.
            if (baseInfoList != null && position < baseInfoList.size()) {
                baseInfo = baseInfoList.get(position);
            }
            final BaseInfoBean finalBaseInfo = baseInfo;
            // For any other apiName nothing below runs, and the holder keeps whatever it showed
            // before.
            if (apiName.equals("getTopNConceptBlockWithSort")) {
                if (stockData.size() > 0) {
                    // The name comes from the base info, not from column 0; column 0 only has to
                    // exist for the name to be written.
                    if (baseInfo != null && !StringUtils.isBlank(baseInfo.getString("name"))) {
                        holder.nameView.setText(baseInfo.getString("name"));
                    } else {
                        holder.nameView.setText("--");
                    }
                }
                if (stockData.size() > 1) {
                    if (!StringUtils.isBlank(stockData.get(1))) {
                        holder.rateView.setText(stockData.get(1));
                        holder.rateView.setTextColor(StockUtils2.getPercentColor(context, stockData.get(1)));
                    } else {
                        holder.rateView.setText("--");
                        holder.rateView.setTextColor(StockUtils2.getDefaultPriceColor(context, 0f));
                    }

                }
                holder.signView.setVisibility(View.GONE);
                // Example: ["x", "+2.31%", "Foo", "10.50", "+3.20%"] shows rate "+2.31%", company
                // "Foo", and "10.50   +3.20%" colored by column 4.
                if (stockData.size() > 2) {
                    holder.companyNameView.setText(stockData.get(2));
                }
                // Needs both columns 3 and 4, so a row of four columns leaves the company change
                // view untouched.
                if (stockData.size() > 4) {
                    holder.companyChangeView.setText(stockData.get(3) + "   " + stockData.get(4));
                    holder.companyChangeView.setTextColor(StockUtils2.getPercentColor(context, stockData.get(4)));
                }
                holder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Gson gson = new Gson();
                        // Skips the jump when the row list is empty.
                        if (getList() != null && getList().size() != 0) {
                            String json = gson.toJson(baseInfoList);
                            // The JSON holds every base info entry, and position selects one of
                            // them on the target screen.
                            StockJumpManager.openStockByIndex(context, position, json);
                            // Reporting needs a group, its anchor and this row's base info; the
                            // jump above happens either way.
                            if (group != null && group.getAnchor() != null && finalBaseInfo != null) {
                                //打点
                                StatisticsTracker tracker = StatisticsTracker.create();
                                tracker.setSkuId(finalBaseInfo.getString("code"));
                                tracker.reportClick(group.getPageCode(), group.getAnchor().getEventId());
                            }
                        }

                    }
                });
            }


        }
    }

    /**
     * Only the rate view gets the custom typeface; the sign image is hidden on every filled row.
     */
    class IndustryQuotationHolder extends PlaceholderViewHolder {
        TextView nameView;
        TextView rateView;
        TextView companyNameView;
        TextView companyChangeView;

        ImageView signView;

        LinearLayout layout;

        public IndustryQuotationHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(ViewIds.tv_market_industry_item_name);
            rateView = (TextView) view.findViewById(ViewIds.tv_market_industry_item_change_rate);
            companyNameView = (TextView) view.findViewById(ViewIds.tv_market_industry_item_company_name);
            signView = (ImageView) view.findViewById(ViewIds.iv_us_stock_sign);
            companyChangeView = (TextView) view.findViewById(ViewIds.tv_market_industry_item_company_change);
            layout = (LinearLayout) view.findViewById(ViewIds.ll_market_quotation_industry_item);
            rateView.setTypeface(FontLoader.getInstance().loadCustomTypeface(context));
        }
    }

    @Override
    public Animator[] getAnimators(View view) {
        // Returns an empty array, so no animators are supplied for item views.
        return new Animator[0];
    }
}
