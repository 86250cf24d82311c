/*
 * A horizontal row for one order-book level: a title, a price and an amount, with two weighted
 * spacers between them. The constructor stores the title before building the layout, because
 * buildLayout reads it. Callers then use the setters to replace the text, fix the column widths,
 * or set the price together with a rise/fall color.
 */
package app.chart.fiveview;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.layout.build.LinearLayoutBuilder;
import app.layout.build.TextViewBuilder;
import app.layout.build.ViewBuilder;
import app.common.util.TextFormat;
import app.quote.display.StockUtils2;
import app.resources.ColorRes2;

/**
 * 五档的单项视图
 */
public class FiveLevelView extends LinearLayout {
    public TextView titleView;
    public TextView priceView;
    public TextView amountView;

    public String title = "";

    public FiveLevelView(Context context, String title) {
        super(context);
        // This must run before buildLayout, because buildLayout copies the field into titleView.
        this.title = title;
        buildLayout();
    }

    /**
     * 构建布局
     */
    public final void buildLayout() {
        LinearLayoutBuilder layoutBuilder = new LinearLayoutBuilder(getContext());
        layoutBuilder.withSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutBuilder.withGravity(android.view.Gravity.CENTER_VERTICAL);
        layoutBuilder.withOrientation(LinearLayout.HORIZONTAL);
        // All three text views and both spacers go into this inner row, which is attached to this
        // view only at the end of the method.
        LinearLayout layout = layoutBuilder.getLayout();
        TextViewBuilder titleBuilder = new TextViewBuilder(getContext());
        titleBuilder.withLinearSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleBuilder.withTextColor(ColorRes2.shhxj_color_level_two);
        titleBuilder.withTextSize(11);
        titleView = titleBuilder.getTextView();
        titleView.setText(title);
        layout.addView(titleView);
        ViewBuilder viewBuilder = new ViewBuilder(getContext());
        // The width is zero and the weight is 1, so the spacer takes only leftover space. The two
        // spacers split that space equally, which makes the gap before the price equal to the gap
        // before the amount.
        viewBuilder.withWeightedSize(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        layout.addView(viewBuilder.getView());
        TextViewBuilder priceBuilder = new TextViewBuilder(getContext());
        priceBuilder.withLinearSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        priceBuilder.withGravity(Gravity.RIGHT);
        // "- -" is a placeholder until setFivePriceText or updatePriceColor replaces it. No text
        // color is set here, so the price color comes only from updatePriceColor.
        priceBuilder.withText("- -");
        priceBuilder.withTextSize(11);
        priceView = priceBuilder.getTextView();
        layout.addView(priceView);
        ViewBuilder viewBuilder2 = new ViewBuilder(getContext());
        viewBuilder2.withWeightedSize(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        layout.addView(viewBuilder2.getView());
        TextViewBuilder amountBuilder = new TextViewBuilder(getContext());
        amountBuilder.withLinearSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        amountBuilder.withGravity(Gravity.RIGHT);
        amountBuilder.withText("- -");
        amountBuilder.withTextColor(ColorRes2.shhxj_color_level_one);
        amountBuilder.withTextSize(11);
        amountView = amountBuilder.getTextView();
        layout.addView(amountView);
        this.addView(layout);
    }

    /**
     * 设置五档列表数量文本
     */
    public void setFiveAmountText(String amount) {
        amountView.setText(amount);
    }

    /**
     * 设置五档列表价格文本
     */
    public void setFivePriceText(String price) {
        priceView.setText(price);
    }

    /**
     * 设置价格的宽度
     */
    public void setValueWidth(float valueWidth) {
        // The cast truncates toward zero, so 52.8 becomes a fixed width of 52 pixels. A fixed
        // width keeps the price column aligned across rows.
        priceView.setWidth((int) valueWidth);
    }

    /**
     * 设置成交量的宽度
     */
    public void setVolumeWidth(float volWidth) {
        amountView.setWidth((int) volWidth);
    }

    /**
     * 更新价格颜色
     */
    public void updatePriceColor(String octPrice, float prevClose, String price) {
        // The color comes from the sign of the difference. For example, octPrice "10.5" with
        // prevClose 10.2 gives about +0.3, which StockUtils2 maps to the rise color. The text and
        // color are set together, so the two stay in step.
        int defaultColor = StockUtils2.getRiseFallColor(this.getContext(), TextFormat.parseFloatSafe(octPrice) - prevClose);
        priceView.setText(octPrice);
        priceView.setTextColor(defaultColor);
    }
}
