/*
 * Builds a small gold-trade card from a JSON object. The constructor stores the data and binds it
 * at once; bindData writes an optional time badge and a bracketed, two-colored title line.
 * bindData reads only the data field, so a later change to data needs another bindData call. It
 * uses timeView and adTitleView, which initView looks up after inflating the layout, so those
 * lookups must have run before binding.
 */
package h.g.a.b.f.card;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

import app.color.ThemeColors;
import app.common.util.HtmlUtils;
import app.common.util.JsonUtils;
import app.common.util.StringUtils;
import app.res2.DrawableRes;
import app.res2.LayoutRes;
import app.res2.TemplateItemView;
import app.res2.ViewIds;

/**
 * 黄金交易类型小卡片
 */
public class GoldTradeView extends TemplateItemView {
    public TextView adTitleView;
    public TextView timeView;
    /**
     * Card payload; when it is null, bindData returns without touching any view.
     */
    public JsonObject data;

    public GoldTradeView(@NonNull Context context, JsonObject data) {
        super(context);
        this.data = data;
        bindData();
    }

    @SuppressLint("InflateParams")
    @Override
    public void initView() {
        // Clearing first means a repeated initView leaves one inflated layout instead of stacking
        // copies.
        removeAllViews();
        View view = LayoutInflater.from(getContext()).inflate(LayoutRes.element_group_gold_trade, null);
        addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView adImageView = findViewById(ViewIds.iv_element_ic);
        adTitleView = findViewById(ViewIds.tv_element_ad_title);
        timeView = findViewById(ViewIds.tv_time);
    }

    public void bindData() {
        if (data == null) {
            return;
        }

        String modifiedTime = "";
        // When "modifiedTime" is absent, the time view keeps its previous text and visibility; a
        // blank value hides it.
        if (data.has("modifiedTime")) {
            modifiedTime = data.get("modifiedTime").getAsString();
            if (StringUtils.isBlank(modifiedTime)) {
                timeView.setVisibility(View.GONE);
            } else {
                timeView.setText(modifiedTime);
                timeView.setBackgroundResource(DrawableRes.icon_gold_trade_chance_toast);
                timeView.setVisibility(View.VISIBLE);
            }
        }

        String title = "";
        String subTitle = "";
        if (data.has("title")) {
            title = JsonUtils.getString(data, "title");
        }
        if (data.has("subTitle")) {
            subTitle = JsonUtils.getString(data, "subTitle");
        }
        // The line is hidden only when both values are blank. If only one is set, the other still
        // goes into the markup as empty text, so title "" with subTitle "up 2%" renders an empty
        // 【】 followed by "up 2%".
        if(StringUtils.isBlank(title) && StringUtils.isBlank(subTitle)){
            adTitleView.setVisibility(View.GONE);
        } else {
            String titleHtml;
            // Night mode switches to lighter colors. In both modes the bracketed title is bold and
            // the subtitle uses a second, softer color.
            if(ThemeColors.isNightMode()){
                titleHtml = "<b><font color=\"#CFD0D1\">" + "【" + title + "】" +
                        "</font></b><font color=\"#92959a\">" + subTitle + "</font>";
            } else {
                titleHtml = "<b><font color=\"#363C46\">" + "【" + title + "】" +
                        "</font></b><font color=\"#62666c\">" + subTitle  + "</font>";
            }
            adTitleView.setText(HtmlUtils.fromHtml(titleHtml));
        }
    }
}
