/*
 * Adapts a list of Label rows into fixed-height item views for the SimpleListView in the fund flow
 * card. getItemView reuses a passed-in view through its tag holder, or inflates a new one.
 * bindItem then copies the first four cells of that row's label into the four value text views.
 */
package app.stock.detail.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.jr.stock.market.bean.Label;

import app.common.util.TextFormat;
import app.resources.LayoutRes;
import app.resources.ViewIds;
import app.ui.recycler.BaseListAdapter;

public class MarginDetailAdapter extends BaseListAdapter<Label> {
    private Context context;

    public MarginDetailAdapter(Context context) {
        this.context = context;
    }

    /**
     * Skips labels with fewer than four cells, which leaves a reused row's text as it was. With
     * four or more cells, cells 0 to 3 go to the first through fourth value views, and any extra
     * cells are ignored.
     */
    public void bindItem(MarginItemHolder holder, int position) {
        Label label = getItems().get(position);
        if (label == null
                || label.getData() == null
                || label.getData().size() <= 3) {
            return;
        }
        MarginItemHolder.getFirstValue(holder).setText(label.getData().get(0).getValue());
        MarginItemHolder.getSecondValue(holder).setText(label.getData().get(1).getValue());
        MarginItemHolder.getThirdValue(holder).setText(label.getData().get(2).getValue());
        MarginItemHolder.getFourthValue(holder).setText(label.getData().get(3).getValue());
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        MarginItemHolder holder;
        // View recycling: a new view stores its holder as the tag, and a reused view gets the
        // holder back from that tag. Every convertView must therefore have come from this method.
        if (convertView == null) {
            convertView = View.inflate(context, LayoutRes.stock_detail_fund_rong_item, null);
            holder = new MarginItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MarginItemHolder) convertView.getTag();
        }
        bindItem(holder, position);
        return convertView;
    }

    public class MarginItemHolder {
        TextView firstValue, secondValue, thirdValue, fourthValue;

        public MarginItemHolder(View view) {
            // Row height is fixed at 40 dp, converted to pixels for this context, and the width
            // matches the parent.
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    TextFormat.dpToPxInt(context, 40)
            ));
            TextView firstTitle = view.findViewById(ViewIds.tv_title1);
            TextView secondTitle = view.findViewById(ViewIds.tv_title2);
            TextView thirdTitle = view.findViewById(ViewIds.tv_title3);
            firstValue = view.findViewById(ViewIds.tv_value1);
            secondValue = view.findViewById(ViewIds.tv_value2);
            // The third value is bound to tv_value22 and the fourth to tv_value3, so any change to
            // the layout ids has to keep this mapping.
            thirdValue = view.findViewById(ViewIds.tv_value22);
            fourthValue = view.findViewById(ViewIds.tv_value3);
        }

        public static TextView getFirstValue(MarginItemHolder holder) {
            return holder.firstValue;
        }

        public static TextView getSecondValue(MarginItemHolder holder) {
            return holder.secondValue;
        }

        public static TextView getThirdValue(MarginItemHolder holder) {
            return holder.thirdValue;
        }

        public static TextView getFourthValue(MarginItemHolder holder) {
            return holder.fourthValue;
        }
    }
}
