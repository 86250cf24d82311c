/*
 * Shows a stock-picking strategy with its change and up to two of its selected stocks. initView
 * inflates the layout and caches the views. onDataLoaded colors the stock area by the strategy's
 * change and prints the change, name and description. It then fills two stock rows from
 * selectedCelueStockList, or shows the no-stock label when that list is empty. A bind that throws
 * partway through leaves the views it already wrote updated and the rest unchanged, because the
 * exception is caught and dropped.
 */
package app.market.card;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.color.ThemeColors;
import app.common.util.TextFormat;
import app.quote.display.StockUtils2;
import app.res2.ColorRes2;
import app.res2.LayoutRes;
import app.res2.TemplateItemView;
import app.res2.ViewIds;

/**
 * 选股策略
 */
public class StrategyCard extends TemplateItemView {
    public LinearLayout rootLayout;
    public LinearLayout hotStockLayout;
    public TextView leftTopText;
    public TextView rightTopText;
    public TextView rightMiddleText;
    public TextView noStockText;
    public TextView stock1NameText;
    public TextView stock1RateText;
    public TextView stock2NameText;
    public TextView stock2RateText;

    public StrategyCard(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initView() {
        removeAllViews();
        addView(LayoutInflater.from(getContext()).inflate(LayoutRes.element_item_market_place_strategy, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        rootLayout = findViewById(ViewIds.ll_strategy_layout);

        hotStockLayout = findViewById(ViewIds.ll_hot_stock_recommend);

        leftTopText = findViewById(ViewIds.tv_left_top);
        TextView leftBottomText = findViewById(ViewIds.tv_left_bottom);
        rightTopText = findViewById(ViewIds.tv_right_top);
        rightMiddleText = findViewById(ViewIds.tv_right_middle);
        noStockText = findViewById(ViewIds.tv_right_bottom_no);
        stock1NameText = findViewById(ViewIds.tv_right_bottom_1);
        stock1RateText = findViewById(ViewIds.tv_right_bottom_2);
        stock2NameText = findViewById(ViewIds.tv_right_bottom_3);
        stock2RateText = findViewById(ViewIds.tv_right_bottom_4);
    }

    @Override
    public void onDataLoaded(JsonObject data) {
        try {
            //按策略涨跌幅设置背景色
            double celueChangeRange = data.get("celueChangeRange").getAsDouble();
            // This is a three-way choice on the sign: a fixed color above zero, another below
            // zero, and the theme's level-three color otherwise. The last case covers exactly 0,
            // -0.0 and NaN, because both comparisons are false for them. The fixed colors are
            // parsed from their strings on every bind.
            if (celueChangeRange > 0) {
                hotStockLayout.setBackgroundColor(Color.parseColor("#FF5235"));
            } else if (celueChangeRange < 0) {
                hotStockLayout.setBackgroundColor(Color.parseColor("#00b267"));
            } else {
                hotStockLayout.setBackgroundColor(ThemeColors.getColor(context, ColorRes2.shhxj_color_level_three));
            }

            // celueChangeRange is a fraction, so a value of 0.035 reaches the formatter as 3.5.
            leftTopText.setText(TextFormat.formatPercentSigned(celueChangeRange * 100, 2, true));
            rightTopText.setText(data.get("celueName").getAsString());
            rightMiddleText.setText(data.get("celueDesc").getAsString());
            // The top-level stockName is written first as a fallback; the first list entry
            // overwrites it.
            stock1NameText.setText(data.get("stockName").getAsString());

            // When the key is missing or its value is not an array, this line throws, and the bind
            // ends in the catch below.
            JsonArray stockArray = data.get("selectedCelueStockList").getAsJsonArray();
            if (stockArray != null && stockArray.size() > 0) {
                noStockText.setVisibility(View.GONE);
                if (stockArray.size() > 0) {
                    JsonObject stock1 = stockArray.get(0).getAsJsonObject();
                    stock1NameText.setText(stock1.get("stockName").getAsString());
                    double stock1Rate = stock1.get("stockChangeRange").getAsDouble();
                    stock1RateText.setText(TextFormat.formatPercentSigned(stock1Rate * 100, 2, true));
                    stock1RateText.setTextColor(StockUtils2.getRiseFallColor(getContext(), stock1Rate));
                }
                // With a single entry the second row is cleared.
                if (stockArray.size() > 1) {
                    JsonObject stock2 = stockArray.get(1).getAsJsonObject();
                    if (stock2 == null) {
                        return;
                    }
                    // Each entry needs a stockName and a numeric stockChangeRange; its rate is a
                    // fraction scaled by 100, like the strategy change.
                    stock2NameText.setText(stock2.get("stockName").getAsString());
                    double stock2Rate = stock2.get("stockChangeRange").getAsDouble();
                    stock2RateText.setText(TextFormat.formatPercentSigned(stock2Rate * 100, 2, true));
                    stock2RateText.setTextColor(StockUtils2.getRiseFallColor(getContext(), stock2Rate));
                } else {
                    stock2NameText.setText("");
                    stock2RateText.setText("");
                }
            } else {
                // With an empty list, the label is shown and the first rate and the whole second
                // row are cleared. stock1NameText keeps the top-level stockName set above.
                noStockText.setVisibility(View.VISIBLE);
                stock1RateText.setText("");
                stock2NameText.setText("");
                stock2RateText.setText("");
            }
        } catch (Exception e) {
        }
    }
}
