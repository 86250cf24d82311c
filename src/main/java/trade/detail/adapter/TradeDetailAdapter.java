/*
 * List adapter that shows trade details as rows of time, price and volume, with each row built in
 * code. getView builds a row and its ViewHolder when no recycled view is given, or reuses the
 * holder kept in the view's tag, and then fills the three text views from the bean at that
 * position. All rows share one volume column width: the adapter remembers the longest formatted
 * volume seen so far and its width measured with the given paint. setDetails swaps in a new list
 * and asks the list to redraw, and the volume color follows the bean's flag value.
 */
package trade.detail.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.jr.stock.market.detail.bean.TradeDetailBean;

import app.color.ThemeColors;
import app.common.util.TextFormat;
import app.layout.build.LinearLayoutBuilder;
import app.layout.build.TextViewBuilder;
import app.layout.build.ViewBuilder;
import app.resources.ColorRes2;

import java.util.List;

public class TradeDetailAdapter extends BaseAdapter {

    public Context context;
    /**
     * getCount reads the size directly, so the list must be set before the adapter is asked for
     * rows.
     */
    public List<TradeDetailBean> details;

    /**
     * Paint used only to measure the widest volume text; maxVolumeWidth and maxVolumeLength only
     * grow and are not reset by setDetails.
     */
    public Paint paint;
    public float maxVolumeWidth;
    public int maxVolumeLength;

    public TradeDetailAdapter(Context context, List<TradeDetailBean> details, String market, boolean restored, Paint paint) {
        this.context = context;
        this.details = details;
        this.paint = paint;
    }

    /**
     * Static accessor that lets ViewHolder reach the outer adapter's context.
     */
    public static Context getContext(TradeDetailAdapter adapter) {
        return adapter.context;
    }

    @Override
    public int getCount() {
        return details.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The tag links the new row to its holder so recycled rows can skip building their
        // children again.
        if (convertView == null) {
            LinearLayoutBuilder builder = new LinearLayoutBuilder(context);
            builder.withSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            builder.withGravity(Gravity.CENTER_VERTICAL);
            builder.withOrientation(LinearLayout.HORIZONTAL);

            LinearLayout layout = builder.getLayout();
            convertView = layout;

            holder = new ViewHolder(layout);
            convertView.setTag(holder);
        } else {
            // A recycled view whose tag is not a ViewHolder leaves holder null, and the view is
            // then returned without any data bound.
            Object tag = convertView.getTag();
            if (tag instanceof ViewHolder) {
                holder = (ViewHolder) tag;
            }
        }

        if (holder == null) {
            return convertView;
        }
        TradeDetailBean bean = details.get(position);

        //时间
        String time = bean.getString("tradeDate");
        // Cuts the time at its last colon, e.g. "09:30:15" becomes "09:30".
        if (time != null) {
            time = time.substring(0, time.lastIndexOf(":"));
        }
        ViewHolder.getTimeView(holder).setText(time);
        //价格
        ViewHolder.getPriceView(holder).setText(bean.getString("price"));
        //成交量
        String formatWhole = TextFormat.formatWhole(bean.getString("volume"));
        // The width is measured again only when the text is longer in characters, e.g. "1200" sets
        // it and a later "35" keeps it, so the column never shrinks; rows bound before a longer
        // value keep their narrower width until they are bound again.
        if (formatWhole.length() > maxVolumeLength) {
            maxVolumeWidth = paint.measureText(formatWhole);
            maxVolumeLength = formatWhole.length();
        }
        // The cast truncates the measured float width to whole pixels.
        ViewHolder.getVolumeView(holder).setWidth((int) maxVolumeWidth);
        ViewHolder.getVolumeView(holder).setText(formatWhole);
        String flag = bean.getString("flag");
        // Flag "S" uses the level color for -1, "B" the level color for 1, and any other value,
        // null included, the level-three color.
        int volumeColor = "S".equals(flag)
                ? ThemeColors.getLevelColor(context, -1.0F)
                : "B".equals(flag)
                ? ThemeColors.getLevelColor(context, 1.0F)
                : ThemeColors.getColor(context, ColorRes2.shhxj_color_level_three);
        ViewHolder.getVolumeView(holder).setTextColor(volumeColor);

        return convertView;
    }

    public void setDetails(List<TradeDetailBean> details) {
        this.details = details;

        notifyDataSetChanged();
    }

    /**
     * Inner class so its constructor can reach the adapter's context; it adds the children in the
     * order time, spacer, price, spacer, volume.
     */
    public class ViewHolder {
        public TextView timeView;
        public TextView priceView;
        public TextView volumeView;

        public ViewHolder(LinearLayout layout) {
            TextViewBuilder timeBuilder = new TextViewBuilder(getContext(TradeDetailAdapter.this));
            timeBuilder.withLinearSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            timeBuilder.withTextColor(ColorRes2.shhxj_color_level_two);
            timeBuilder.withTextSize(11);
            timeView = timeBuilder.getTextView();
            layout.addView(timeView);

            ViewBuilder leftSpacerBuilder = new ViewBuilder(getContext(TradeDetailAdapter.this));
            // Both spacers have weight 1 and zero width, so they split the free space equally and
            // keep the price between time and volume.
            leftSpacerBuilder.withWeightedSize(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F);
            layout.addView(leftSpacerBuilder.getView());

            TextViewBuilder priceBuilder = new TextViewBuilder(getContext(TradeDetailAdapter.this));
            priceBuilder.withLinearSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            priceBuilder.withTextColor(ColorRes2.shhxj_color_level_one);
            priceBuilder.withGravity(Gravity.RIGHT);
            // Placeholder shown until getView sets the price.
            priceBuilder.withText("- -");
            priceBuilder.withTextSize(11);
            priceView = priceBuilder.getTextView();
            layout.addView(priceView);

            ViewBuilder rightSpacerBuilder = new ViewBuilder(getContext(TradeDetailAdapter.this));
            rightSpacerBuilder.withWeightedSize(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F);
            layout.addView(rightSpacerBuilder.getView());

            TextViewBuilder volumeBuilder = new TextViewBuilder(getContext(TradeDetailAdapter.this));
            volumeBuilder.withLinearSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            volumeBuilder.withTextColor(ColorRes2.shhxj_color_level_one);
            volumeBuilder.withGravity(Gravity.RIGHT);
            volumeBuilder.withText("- -");
            volumeBuilder.withTextSize(11);
            volumeView = volumeBuilder.getTextView();
            layout.addView(volumeView);
        }

        /**
         * Static accessors that getView uses to reach the holder's views.
         */
        public static TextView getTimeView(ViewHolder holder) {
            return holder.timeView;
        }

        public static TextView getPriceView(ViewHolder holder) {
            return holder.priceView;
        }

        public static TextView getVolumeView(ViewHolder holder) {
            return holder.volumeView;
        }
    }
}
