/*
 * Shows a four-corner list item from a JSON object. initView inflates the layout and binds the
 * four text views, and onDataLoaded fills them from t11_text, t21_text, t12_text and t22_text.
 * Only the top-left value can take a rise/fall color, chosen when isRedColor reads as true;
 * otherwise it uses the level-one theme color. initView must run before onDataLoaded, because the
 * fields it sets are used there and any resulting exception is caught with nothing shown.
 */
package app.fund.view.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

import app.color.ThemeColors;
import app.common.util.JsonUtils;
import app.common.util.StringUtils;
import app.quote.display.StockUtils2;
import app.res2.ColorRes2;
import app.res2.LayoutRes;
import app.res2.TemplateItemView;
import app.res2.ViewIds;

public class FundChoiceItemView extends TemplateItemView {

    /** 根布局 */
    public LinearLayout mainLayout;
    /** 左上信息 */
    public TextView leftTopText;
    /** 左下信息 */
    public TextView leftBottomText;
    /** 右上信息 */
    public TextView rightTopText;
    /** 右下信息 */
    public TextView rightBottomText;

    public FundChoiceItemView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onDataLoaded(JsonObject data) {
        // A missing key or a JSON null reads as empty text, so every field is set on each call.
        try {
            String t11_text = JsonUtils.getString(data, "t11_text");
            boolean isRedColor = StringUtils.isTrueValue(JsonUtils.getString(data, "isRedColor"));
            if (isRedColor) {
                // StockUtils2.getPercentColor derives the color from the t11_text string itself,
                // so the same text always gets the same color.
                leftTopText.setTextColor(StockUtils2.getPercentColor(getContext(), t11_text));
            } else {
                leftTopText.setTextColor(ThemeColors.getColor(getContext(), ColorRes2.shhxj_color_level_one));
            }
            leftTopText.setText(t11_text);

            leftBottomText.setText(JsonUtils.getString(data, "t21_text"));
            rightTopText.setText(JsonUtils.getString(data, "t12_text"));
            rightBottomText.setText(JsonUtils.getString(data, "t22_text"));

        } catch (Exception e) {

        }
    }

    @Override
    public void initView() {
        // Clearing existing children lets initView run again without stacking a second copy of the
        // layout.
        removeAllViews();
        // Inflating with a null parent ignores the layout file's root params, so the explicit
        // MATCH_PARENT width and WRAP_CONTENT height given to addView decide the size.
        View root = LayoutInflater.from(getContext()).inflate(LayoutRes.element_item_fund_choice_item, null);
        addView(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mainLayout = findViewById(ViewIds.ll_main_layout);
        leftTopText = findViewById(ViewIds.tv_left_top);
        leftBottomText = findViewById(ViewIds.tv_left_bottom);
        rightTopText = findViewById(ViewIds.tv_right_top);
        rightBottomText = findViewById(ViewIds.tv_right_bottom);
    }
}
