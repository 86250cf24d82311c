/*
 * Renders a person card from flat keys of one JSON object: an avatar with badge flags, a name, a
 * rate line and a content line. initView inflates the layout and binds the four views that
 * onDataLoaded fills. The rate line has two modes: a custom subtitle shown at 12sp in a theme
 * color, or a number formatted to two decimals plus an optional unit, colored by its sign and
 * shown at 20sp. Any exception during binding is swallowed, so a partly filled card can remain.
 */
package h.g.a.b.f.card;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.jd.jr.stock.frame.widget.CircleImageViewWithFlag;

import app.common.util.JsonUtils;
import app.common.util.StringUtils;
import app.common.util.TextFormat;
import app.quote.display.StockUtils2;
import app.res2.ColorRes2;
import app.res2.LayoutRes;
import app.res2.TemplateItemView;
import app.res2.ViewIds;
import app.color.ThemeColors;

/**
 * 达人卡片
 */
public class ExpertCard extends TemplateItemView {
    public CircleImageViewWithFlag headImage;
    public TextView nameText;
    public TextView rateText;
    public TextView contentText;

    public ExpertCard(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onDataLoaded(JsonObject data) {
        super.onDataLoaded(data);
        // All keys are read before any view changes; a missing or null key reads as blank or 0.
        try {
            String headImageUrl = JsonUtils.getString(data, "i11_url");
            String name = JsonUtils.getString(data, "t21_text");
            String rateValue = JsonUtils.getString(data, "t31_text");
            String rateUnit = JsonUtils.getString(data, "t32_text");
            String customSubtitle = JsonUtils.getString(data, "t33_text");
            String content = JsonUtils.getString(data, "t41_text");

            // Both flags are passed with the URL to the avatar view's loader.
            int isOrg = JsonUtils.getInt(data, "isOrg");
            int isV = JsonUtils.getInt(data, "isV");

            headImage.loadHeadWithFlag(headImageUrl, isV, isOrg);
            nameText.setText(StringUtils.isBlank(name) ? "" : name);

            if (!StringUtils.isBlank(customSubtitle)) {
                //如果子标题不为空，则使用自定义子标题
                rateText.setText(customSubtitle);
                rateText.setTextColor(ThemeColors.getColor(context, ColorRes2.shhxj_color_level_three));
                rateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            } else {
                // Defaults to 0 when the value is blank, so a missing rate shows as 0.00 followed
                // by the unit.
                double rate = 0;
                if (!StringUtils.isBlank(rateValue)) {
                    rate = TextFormat.parseDoubleSafe(rateValue);
                }

                if (StringUtils.isBlank(rateUnit)) {
                    rateUnit = "";
                }

                // Example: rate text "12.5" with unit "%" gives "12.50%"; a blank unit adds
                // nothing because it was replaced by an empty string above.
                String formatted = TextFormat.formatDouble(rate, "0.00") + rateUnit;

                rateText.setText(formatted);
                // The color comes from the parsed number rather than the raw text, so it matches
                // the value shown.
                rateText.setTextColor(StockUtils2.getRiseFallColor(context, rate));
                // Both branches set text, color and size, so a later call in the other mode fully
                // overwrites the earlier style.
                rateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            }

            contentText.setText(content);
        } catch (Exception e) {
            //do nothing
        }
    }

    @Override
    public void initView() {
        addView(LayoutInflater.from(getContext()).inflate(LayoutRes.expert_list_elememt_layout, null));
        headImage = findViewById(ViewIds.head_iv);
        nameText = findViewById(ViewIds.name_tv);
        rateText = findViewById(ViewIds.rate_tv);
        contentText = findViewById(ViewIds.content_tv);
    }
}
