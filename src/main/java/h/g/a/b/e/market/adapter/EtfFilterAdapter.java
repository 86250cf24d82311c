/*
 * Feeds a RecyclerView of ETF filter controls from one USMarketEtfFilterBean. The entries of
 * data.rangeList come first as slider rows, then the entries of data.chooseList follow as
 * three-option rows. getItemViewType splits positions by the range count, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder hands off to bindRangeItem or bindChooseItem.
 * User input is written back into the same bean objects (floorDisplay and ceilingDisplay, or
 * isSelect, defaultStr and choose), so the caller reads the chosen filters through getFilterBean.
 * Replacing the bean with setFilterBean does not refresh the list by itself.
 */
package h.g.a.b.e.market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.jr.stock.core.view.rangebar.RangeBar;
import com.jd.jr.stock.market.quotes.bean.USMarketEtfFilterBean;

import app.common.util.StringUtils;
import app.common.util.TextFormat;
import app.resources.LayoutRes;
import app.resources.ViewIds;

import java.util.List;

public class EtfFilterAdapter extends RecyclerView.Adapter {

    public USMarketEtfFilterBean filterBean;
    public Context context;

    public EtfFilterAdapter(Context context, USMarketEtfFilterBean filterBean) {
        this.filterBean = filterBean;
        this.context = context;
    }

    /**
     * Swaps the backing bean without notifying the adapter, so rows already on screen keep their
     * old data until the caller triggers a refresh.
     */
    public void setFilterBean(USMarketEtfFilterBean filterBean){
        this.filterBean = filterBean;
    }

    /**
     * True when any level needed to count rows is null. getItemCount then reports zero rows and
     * onBindViewHolder binds nothing, so a partly filled bean shows an empty list.
     */
    public final boolean isDataMissing(){
        return filterBean == null || filterBean.data == null||filterBean.data.chooseList==null||filterBean.data.rangeList==null;
    }
    @Override
    public int getItemCount() {
        // Example: 2 range entries and 3 choose entries give 5 rows.
        return isDataMissing() ? 0 : filterBean.data.chooseList.size() + filterBean.data.rangeList.size();
    }

    // range items come first, choose items follow them
    @Override
    public int getItemViewType(int position) {
        // Type 0 covers positions below the range count and type 1 covers the rest. With 2 range
        // entries, positions 0 and 1 are sliders and positions 2 to 4 are choice rows.
        return isDataMissing() ? 0 : filterBean == null || filterBean.data == null || filterBean.data.rangeList == null ? 0 :
                position < filterBean.data.rangeList.size() ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isDataMissing()) {
            return;
        }
        // Each cast relies on onCreateViewHolder having built the holder for the same type value.
        switch (getItemViewType(position)) {
            case 0:
                bindRangeItem((RangeViewHolder) holder,position);
                break;

            case 1:
                bindChooseItem((ChooseViewHolder) holder,position);
                break;

            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // getItemViewType only produces 0 or 1, so one of these two cases builds the holder.
        // Inflating with the parent but attachToRoot false keeps the layout's own params without
        // adding the view yet.
        switch (viewType) {
            case 0:
                viewHolder = new RangeViewHolder(LayoutInflater.from(context).inflate(LayoutRes.etf_filter_progress_item, parent, false));
                break;

            case 1:
                viewHolder = new ChooseViewHolder(LayoutInflater.from(context).inflate(LayoutRes.etf_filter_choose_item, parent, false));
                break;
            default:
                break;
        }
        return viewHolder;
    }

    public USMarketEtfFilterBean getFilterBean() {
        return filterBean;
    }
    public class RangeViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public TextView minPrefix;
        public TextView maxPrefix;
        public TextView minText;
        public TextView maxText;
        public RangeBar rangeBar;

        public RangeViewHolder(View itemView) {
            super(itemView);

            title = (TextView) itemView.findViewById(ViewIds.tv_range_item_title);
            minPrefix = (TextView) itemView.findViewById(ViewIds.tv_range_item_min_prefix);
            maxPrefix = (TextView) itemView.findViewById(ViewIds.tv_range_item_max_prefix);
            minText = (TextView) itemView.findViewById(ViewIds.tv_range_item_min);
            maxText = (TextView) itemView.findViewById(ViewIds.tv_range_item_max);
            rangeBar = (RangeBar) itemView.findViewById(ViewIds.rbar_range_item_progress);
        }
    }

    public class ChooseViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public TextView wholeText;
        public TextView yesText;
        public TextView noText;
        public LinearLayout wholeLayout;
        public LinearLayout yesLayout;
        public LinearLayout noLayout;
        public ImageView wholeButton;
        public ImageView yesButton;
        public ImageView noButton;
        public View lineView;

        public ChooseViewHolder(View itemView) {
            super(itemView);

            title = (TextView) itemView.findViewById(ViewIds.tv_filter_choose_item_title);
            wholeLayout = (LinearLayout) itemView.findViewById(ViewIds.llWhole);
            yesLayout = (LinearLayout) itemView.findViewById(ViewIds.llYes);
            noLayout = (LinearLayout) itemView.findViewById(ViewIds.llNo);
            wholeButton = (ImageView) itemView.findViewById(ViewIds.btnWhole);
            yesButton = (ImageView) itemView.findViewById(ViewIds.btnYes);
            noButton = (ImageView) itemView.findViewById(ViewIds.btnNo);
            wholeText = (TextView) itemView.findViewById(ViewIds.tvWhole);
            yesText = (TextView) itemView.findViewById(ViewIds.tvYes);
            noText = (TextView) itemView.findViewById(ViewIds.tvNo);
            lineView = itemView.findViewById(ViewIds.view_line);
        }
    }

    /**
     * These are shared by every range row and overwritten on each bindRangeItem call, so they hold
     * the values of the most recently bound slider only.
     */
    public float floor = 0;
    public float ceiling = 0;
    public final void bindRangeItem(final RangeViewHolder holder, int position) {

        // Returns without binding when position is not a valid index into rangeList.
        if ((filterBean.data == null)||(filterBean.data.rangeList == null)||(filterBean.data.rangeList.size() <= position)) return;

        final USMarketEtfFilterBean.Data.RangeBean rangeBean = filterBean.data.rangeList.get(position);
        holder.title.setText(rangeBean.title);

        // The slider limits come from the parsed string bounds, while the full-range labels below
        // show the raw min and max strings.
        float min = TextFormat.parseFloatSafe(rangeBean.min);
        float max = TextFormat.parseFloatSafe(rangeBean.max);
        holder.rangeBar.setRangeLimits(min, max);

        // The stored selection is read back from the bean, where the change listener below writes
        // it on each drag.
        floor = TextFormat.roundToFloat(rangeBean.floorDisplay,2);
        ceiling = TextFormat.roundToFloat(rangeBean.ceilingDisplay,2);

        // nothing chosen yet: show the full range
        if (floor==0&&ceiling==0){
            holder.rangeBar.setRangeValues(min, max);
            holder.minText.setText(rangeBean.min);
            holder.maxText.setText(rangeBean.max);
        }else{
            // These labels come from float-to-string concatenation, so 12.5f shows as "12.5",
            // whereas the listener formats its values to two decimals.
            holder.rangeBar.setRangeValues(floor, ceiling);
            holder.minText.setText(floor+"");
            holder.maxText.setText(ceiling+"");
        }

        // A null prefix hides both prefix labels, and any non-null prefix is shown on both.
        if (rangeBean.prefix == null) {
            holder.minPrefix.setVisibility(View.GONE);
            holder.maxPrefix.setVisibility(View.GONE);
        } else {
            holder.minPrefix.setVisibility(View.VISIBLE);
            holder.maxPrefix.setVisibility(View.VISIBLE);
            holder.minPrefix.setText(rangeBean.prefix);
            holder.maxPrefix.setText(rangeBean.prefix);
        }

        // The listener is set again on every bind, so a recycled holder writes into the bean of
        // its current row. Storing the pin values in the bean lets the selection survive scrolling
        // and rebinding.
        holder.rangeBar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onRangeChanged(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, float leftPinValue, float rightPinValue) {
                rangeBean.floorDisplay = leftPinValue;
                rangeBean.ceilingDisplay = rightPinValue;
                holder.minText.setText(TextFormat.formatDecimalRounded(leftPinValue, 2, false, "- -"));
                holder.maxText.setText(TextFormat.formatDecimalRounded(rightPinValue, 2, false, "- -"));
            }
        });
    }

    public final void bindChooseItem(final ChooseViewHolder holder, final int position) {

        if (filterBean.data == null|| filterBean.data.chooseList == null|| filterBean.data.rangeList == null) {
            return;
        }

        // Choice rows index chooseList after the range rows. With 2 range entries, position 3
        // reads chooseList[1].
        final USMarketEtfFilterBean.Data.ChooseBean chooseBean = filterBean.data.chooseList.get(position - filterBean.data.rangeList.size());
        final List<USMarketEtfFilterBean.Data.ChooseBean.SubTypeBean> subTypeBeans = chooseBean.subType;
        if (subTypeBeans != null) {

            holder.title.setText(chooseBean.title);
            // The first three subType entries are shown in the order whole, yes, no.
            holder.wholeText.setText(subTypeBeans.get(0).name);
            holder.yesText.setText(subTypeBeans.get(1).name);
            holder.noText.setText(subTypeBeans.get(2).name);

            // only the option matching the default value is selected
            String defaultStr = chooseBean.defaultStr;
            for (int i = 0; i < subTypeBeans.size(); i++) {
                // A blank or unmatched defaultStr leaves all options unselected. isSelect is
                // recomputed here on every bind, which overrides whatever value it held before.
                if (!StringUtils.isBlank(defaultStr) && defaultStr.equals(subTypeBeans.get(i).value)) {
                    subTypeBeans.get(i).isSelect = true;
                } else {
                    subTypeBeans.get(i).isSelect = false;
                }
            }

            holder.wholeButton.setSelected(subTypeBeans.get(0).isSelect);
            holder.yesButton.setSelected(subTypeBeans.get(1).isSelect);
            holder.noButton.setSelected(subTypeBeans.get(2).isSelect);

            // Each tap flips that option's flag and, when the flag becomes true, stores the
            // option's value as both defaultStr and choose before rebinding the row. Because the
            // rebind recomputes isSelect from defaultStr, the tapped option ends up as the only
            // selected one, and tapping an option that is already selected leaves it selected.
            holder.wholeLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    subTypeBeans.get(0).isSelect = !subTypeBeans.get(0).isSelect;
                    if(subTypeBeans.get(0).isSelect) {
                        chooseBean.defaultStr = subTypeBeans.get(0).value;
                        chooseBean.choose = subTypeBeans.get(0).value;
                    }
                    notifyItemChanged(position);
                }
            });
            holder.yesLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    subTypeBeans.get(1).isSelect = !subTypeBeans.get(1).isSelect;
                    if(subTypeBeans.get(1).isSelect) {
                        chooseBean.defaultStr = subTypeBeans.get(1).value;
                        chooseBean.choose = subTypeBeans.get(1).value;
                    }
                    notifyItemChanged(position);
                }
            });
            holder.noLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    subTypeBeans.get(2).isSelect = !subTypeBeans.get(2).isSelect;
                    if(subTypeBeans.get(2).isSelect) {
                        chooseBean.defaultStr = subTypeBeans.get(2).value;
                        chooseBean.choose = subTypeBeans.get(2).value;
                    }
                    notifyItemChanged(position);
                }
            });
        }

        // no divider below the last item
        if (position + 1 == filterBean.data.chooseList.size() + filterBean.data.rangeList.size()) {
            holder.lineView.setVisibility(View.GONE);
        }else {
            holder.lineView.setVisibility(View.VISIBLE);
        }
    }


}
