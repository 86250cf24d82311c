/*
 * Fills ListView-style rows of fund name and rate from KeyValueLabelBean items. convertView rows
 * are reused, and the FundViewHolder kept in each row's tag means lookups by id happen only when a
 * row is first inflated.
 */
package app.us.detail.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.jr.stock.market.detail.custom.bean.KeyValueLabelBean;

import app.common.util.TextFormat;
import app.resources.LayoutRes;
import app.resources.ViewIds;
import app.ui.recycler.BaseListAdapter;

public class FundAdapter extends BaseListAdapter<KeyValueLabelBean> {

    public Context context;

    public FundAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        final FundViewHolder holder;
        View view;
        // A new row is inflated and its views cached in the holder. A recycled row brings its
        // holder back from the tag set here.
        if (convertView == null) {
            holder = new FundViewHolder();
            view = View.inflate(context, LayoutRes.stock_detail_fund_us_top_item, null);

            holder.setNameView((TextView) view.findViewById(ViewIds.tv_us_stock_detail_fund_top_name));
            holder.setRateView((TextView) view.findViewById(ViewIds.tv_us_stock_detail_fund_top_rate));

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (FundViewHolder) convertView.getTag();
        }

        KeyValueLabelBean fund = getItems().get(position);
        holder.getNameView().setText(fund.getName());
        // The value is read as a fraction, scaled by 100 and formatted to two decimals, so
        // "0.0456" is formatted as 4.56. Unparsable text is left to parseDoubleSafe.
        holder.getRateView().setText(TextFormat.formatPercent(TextFormat.parseDoubleSafe(fund.getValue()) * 100, 2));

        return view;
    }

    public class FundViewHolder {

        public TextView nameView;

        public TextView rateView;

        public void setNameView(TextView nameView) {
            this.nameView = nameView;
        }

        public void setRateView(TextView rateView) {
            this.rateView = rateView;
        }

        public TextView getRateView() {
            return rateView;
        }

        public TextView getNameView() {
            return nameView;
        }
    }
}
