/*
 * Displays one recommended stock bean: an icon, title, price and change text on the first row, a
 * subtitle and detail on the second. initView inflates and binds the six views; setData stores the
 * bean and calls bindItem, which copies the bean's fields into them, so initView must run before
 * setData. A null bean leaves the views unchanged.
 */
package h.g.a.b.f.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.jr.stock.template.bean.ElementHotStockRecommendItemBean;

import app.res.config.AppConfig;
import app.common.util.StringUtils;
import app.common.util.TextFormat;
import app.image.load.ImageLoader;
import app.quote.display.StockUtils2;
import app.res2.LayoutRes;
import app.res2.TemplateItemView;
import app.res2.ViewIds;

/**
 * 热点股票推荐
 */
public class HotStockRecommendCard extends TemplateItemView {

    public ImageView iconImage;
    public TextView titleText;
    public TextView priceText;
    public TextView changeText;
    public TextView subTitleText;
    public TextView detailText;

    /**
     * Last bean passed to setData; bindItem reads only this field, so calling bindItem again
     * redraws the same item.
     */
    public ElementHotStockRecommendItemBean item;

    public HotStockRecommendCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initView() {
        removeAllViews();

        View view = LayoutInflater.from(getContext()).inflate(LayoutRes.element_hot_stock_recommend, null);
        addView(view, -1, -2);

        iconImage = findViewById(ViewIds.iv_hot_stock_recommend_11);
        titleText = findViewById(ViewIds.tv_hot_stock_recommend_12);
        priceText = findViewById(ViewIds.tv_hot_stock_recommend_13);
        changeText = findViewById(ViewIds.tv_hot_stock_recommend_14);

        subTitleText = findViewById(ViewIds.tv_hot_stock_recommend_21);
        detailText = findViewById(ViewIds.tv_hot_stock_recommend_22);
    }

    public void bindItem() {
        if (item != null) {
            String icon = item.getI11_url();
            // A blank icon URL skips loading, leaving whatever image the view already holds.
            if (!StringUtils.isBlank(icon)) {
                ImageLoader.loadImage(icon, iconImage);
            }

            titleText.setText(item.getT12_text());
            priceText.setText(item.getT13_text());

            String changeString = item.getT14_text();
            if (!StringUtils.isBlank(changeString)) {
                try {
                    // Splitting "2.5%" on the percent sign leaves "2.5" at index 0, which is
                    // parsed to pick the rise or fall color; text without a percent sign is parsed
                    // whole, and a value of only "%" yields an empty array, so indexing throws and
                    // the catch leaves the color unchanged.
                    String[] tempArray = changeString.split("%");
                    Double changeRate = TextFormat.parseDoubleSafe(tempArray[0]);

                    changeText.setTextColor(StockUtils2.getRiseFallColor(getContext(), changeRate));
                } catch (Exception e) {
                    if (AppConfig.debugMode) {
                        e.printStackTrace();
                    }
                }
            }
            // The text is set whether or not coloring succeeded, and the full string, percent sign
            // included, is shown.
            changeText.setText(item.getT14_text());

            subTitleText.setText(item.getT21_text());
            detailText.setText(item.getT22_text());
        }
    }

    public void setData(ElementHotStockRecommendItemBean data) {
        item = data;
        bindItem();
    }
}
