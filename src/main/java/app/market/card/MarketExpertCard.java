/*
 * Renders one market expert as a card: initView inflates the layout into the view and caches the
 * child views. onDataLoaded reads the avatar, name, title and two return rates from a JSON object,
 * formats the rates as signed percentages and colors the monthly one.
 */
package app.market.card;

import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jd.jr.stock.frame.widget.CircleImageViewWithFlag;

import app.common.util.StringUtils;
import app.common.util.TextFormat;
import app.quote.display.StockUtils2;
import app.res2.LayoutRes;
import app.res2.TemplateItemView;
import app.res2.ViewIds;

public class MarketExpertCard extends TemplateItemView {
    public TextView nameText;
    public TextView monthRateText;
    public TextView codeText;
    public LinearLayout expertLayout;
    public TextView sumRateText;
    public CircleImageViewWithFlag headImage;

    public MarketExpertCard(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        inflate(getContext(), LayoutRes.element_item_market_place_expert, this);

        //专家布局
        expertLayout = findViewById(ViewIds.ll_expert_layout);
        headImage = findViewById(ViewIds.iv_head);
        nameText = findViewById(ViewIds.name_tv);
        codeText = findViewById(ViewIds.code_tv);
        TextView titleText = findViewById(ViewIds.title_tv);
        monthRateText = findViewById(ViewIds.tv_month_rate);
        sumRateText = findViewById(ViewIds.tv_sum_rate);
    }

    @Override
    public void onDataLoaded(JsonObject data) {
        // A missing key or a non-numeric rate stops the bind; the text views are then cleared.
        try {
            //头像
            String headUrl = data.get("image").getAsString();
            int isV = data.get("isV").getAsInt();
            int isOrg = data.get("isOrg").getAsInt();
            // isV and isOrg are read before this check, so a missing or non-numeric flag fails the
            // bind even when the image URL is blank.
            if (null != headImage && !StringUtils.isBlank(headUrl)) {
                headImage.loadHeadWithFlag(headUrl, isV, isOrg);
            }

            nameText.setText(data.get("managerName").getAsString());
            codeText.setText(data.get("title").getAsString());
            //累计点数
            double sumRate = data.get("returnRate").getAsDouble();
            //月点数
            double monthRate = data.get("returnRateM").getAsDouble();

            // Rates arrive as fractions and are scaled by 100 before formatting, so a returnRate
            // of 0.1234 is passed as 12.34 along with 2 and true. Only the monthly text gets a
            // rise or fall color; the cumulative text keeps its layout color.
            sumRateText.setText(TextFormat.formatPercentSigned(sumRate * 100, 2, true));
            monthRateText.setText(TextFormat.formatPercentSigned(monthRate * 100, 2, true));
            monthRateText.setTextColor(StockUtils2.getRiseFallColor(getContext(), monthRate));
        } catch (Exception e) {
            // The error is logged with its stack trace before the text views are emptied; the
            // avatar is left unchanged.
            Log.e("MarketExpertCard", "onDataLoaded failed", e);
            nameText.setText("");
            codeText.setText("");
            sumRateText.setText("");
            monthRateText.setText("");
        }
    }
}
