/*
 * Renders a ranked fund list in which each row shows a rank badge, fund name, type, code, latest
 * value and recent growth, optionally followed by a footer declaration text. bindView sends
 * RankItemViewHolder to bindItem and FooterViewHolder to bindFooter. The footer only appears once
 * setFooter has turned customFooter on, and its text comes from footerText. The showNumber flag
 * passed to the constructor decides whether the value column is visible in every row. For an empty
 * list, getEmptyViewHolder builds an EmptyNewView from the inherited emptyType, falling back to
 * the no-data type when none is set.
 */
package h.g.a.b.e.market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.jr.stock.frame.widget.EmptyNewView;
import com.jd.jr.stock.market.quotes.bean.FundRankItemInfo;

import app.color.ThemeColors;
import app.common.util.StringUtils;
import app.quote.display.StockUtils2;
import app.resources.ColorRes2;
import app.resources.Drawable2;
import app.resources.LayoutRes;
import app.resources.ViewIds;
import app.ui.recycler.AbstractRecyclerAdapter;
import app.ui.recycler.EmptyViewHolder;

public class FundRankAdapter extends AbstractRecyclerAdapter<FundRankItemInfo> {
    public Context context;
    /**
     * When false, bindItem hides the value column with GONE so it takes no space.
     */
    public boolean showNumber;
    public boolean customFooter;
    public String footerText;

    public FundRankAdapter(Context context, boolean showNumber) {
        super();
        this.context = context;
        this.showNumber = showNumber;
    }

    /**
     * Stores the flag returned by hasCustomFooter and the text that bindFooter writes into the
     * declaration view.
     */
    public void setFooter(boolean customFooter, String footerText) {
        this.customFooter = customFooter;
        this.footerText = footerText;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent, int viewType) {
        return new RankItemViewHolder(LayoutInflater.from(context).inflate(LayoutRes.fund_rank_item, parent, false));
    }

    @Override
    public RecyclerView.ViewHolder getEmptyViewHolder(ViewGroup parent) {
        EmptyNewView view = new EmptyNewView(parent.getContext(), false);
        // emptyType is inherited state; with nothing set the view shows the no-data variant.
        if (emptyType == null) {
            view.setEmptyViewType(EmptyNewView.EmptyViewType.TAG_NO_DATA);
        } else {
            view.setEmptyViewType(emptyType);
        }
        return new EmptyViewHolder(view);
    }

    @Override
    public boolean hasEmptyView() {
        return true;
    }

    @Override
    public boolean hasCustomFooter() {
        return customFooter;
    }

    @Override
    public RecyclerView.ViewHolder getCustomFooterViewHolder(ViewGroup parent) {
        return new FooterViewHolder(LayoutInflater.from(context).inflate(LayoutRes.fund_rank_footer, parent, false));
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FundRankAdapter.RankItemViewHolder) {
            bindItem((RankItemViewHolder) holder, position);
        } else if (holder instanceof FundRankAdapter.FooterViewHolder) {
            bindFooter((FooterViewHolder) holder, position);
        }
    }


    public final void bindItem(RankItemViewHolder holder, int position) {
        // Visibility is set on every bind because holders are recycled and may still carry the
        // state of an earlier row.
        if (showNumber) {
            holder.priceText.setVisibility(View.VISIBLE);
        } else {
            holder.priceText.setVisibility(View.GONE);
        }
        FundRankItemInfo info = mList.get(position);
        String rankStr;
        int rank = info.rank;
        // Single-digit ranks get a leading zero: rank 7 becomes "07", while rank 12 stays "12".
        if (rank <= 9) {
            rankStr = "0" + rank;
        } else {
            rankStr = rank + "";
        }
        if (!StringUtils.isBlank(rankStr)) {
            holder.rankText.setText(rankStr);
        }

        // The top three ranks get their own badge drawables with light text. Every other rank
        // resets the background and uses the third-level text color, which also clears a badge
        // left on a recycled holder.
        if (rank == 1) {
            holder.rankText.setBackgroundResource(Drawable2.icon_fund_rank1);
            holder.rankText.setTextColor(ThemeColors.getColor(context, ColorRes2.shhxj_color_bg_level_two));
        } else if (rank == 2) {
            holder.rankText.setBackgroundResource(Drawable2.icon_fund_rank2);
            holder.rankText.setTextColor(ThemeColors.getColor(context, ColorRes2.shhxj_color_bg_level_two));
        } else if (rank == 3) {
            holder.rankText.setBackgroundResource(Drawable2.icon_fund_rank3);
            holder.rankText.setTextColor(ThemeColors.getColor(context, ColorRes2.shhxj_color_bg_level_two));
        } else {
            holder.rankText.setBackgroundResource(ColorRes2.white_100);
            holder.rankText.setTextColor(ThemeColors.getColor(context, ColorRes2.shhxj_color_level_three));
        }

        if (!StringUtils.isBlank(info.fundSortName)) {
            holder.nameText.setText(info.fundSortName);
        } else {
            // Blank fields fall back to placeholder text (two spaces here, "--" for the type)
            // instead of leaving the previous row's text in a recycled view.
            holder.nameText.setText("  ");
        }

        if (!StringUtils.isBlank(info.fundType)) {
            holder.typeText.setText(info.fundType);
        } else {
            holder.typeText.setText("--");
        }

        if (!StringUtils.isBlank(info.fundCode)) {
            // The numeric type is turned into a string and passed, with an empty exchange code, so
            // StockUtils2.stripMarketPrefix can rewrite the fund code before it is shown.
            String uniqueCode = info.type + "";
            String exchCode2 = "";
            String code = info.fundCode;
            code = StockUtils2.stripMarketPrefix(uniqueCode, exchCode2, code);
            holder.codeText.setText(code);
        } else {
            holder.codeText.setText("  ");
        }

        if (!StringUtils.isBlank(info.value)) {
            holder.priceText.setText(info.value);
        } else {
            holder.priceText.setText("  ");
        }

        if (!StringUtils.isBlank(info.value)) {
            holder.priceText.setText(info.value);
        } else {
            holder.priceText.setText("  ");
        }

        if (!StringUtils.isBlank(info.rateed)) {
            holder.rateText.setText(info.rateed);
        } else {
            holder.rateText.setText("  ");
        }
        // The growth color is derived from the raw rateed string, so it is applied even when the
        // text falls back to blanks.
        holder.rateText.setTextColor(StockUtils2.getPercentColor(context, info.rateed));
    }

    public final void bindFooter(FooterViewHolder holder, int position) {
        // The position is not used; every footer shows the same footerText.
        holder.declarationText.setText(footerText);
    }

    public class RankItemViewHolder extends RecyclerView.ViewHolder {
        public TextView rankText;
        public TextView nameText;
        public TextView codeText;
        public TextView typeText;
        public TextView priceText;
        public TextView rateText;

        public RankItemViewHolder(View view) {
            super(view);
            rankText = (TextView) view.findViewById(ViewIds.tv_rank_num);
            nameText = (TextView) view.findViewById(ViewIds.tv_fund_name);
            codeText = (TextView) view.findViewById(ViewIds.tv_fund_code);
            typeText = (TextView) view.findViewById(ViewIds.tv_fund_type);
            priceText = (TextView) view.findViewById(ViewIds.tv_fund_new_price);
            rateText = (TextView) view.findViewById(ViewIds.tv_recent_growth);
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public TextView declarationText;

        public FooterViewHolder(View view) {
            super(view);
            declarationText = (TextView) view.findViewById(ViewIds.tv_fund_declaration);
        }
    }
}
