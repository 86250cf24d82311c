/*
 * Fills a two-entry icon menu, left and right, from the first two objects of a JSON array. Each
 * entry gets a title, a subtitle, an icon and a click listener. The listener opens the route in
 * the object's jumpInfo after filling its ${key} placeholders, then reports a click for that slot
 * index. The views come from initView, so fillElementGroup relies on it having run first;
 * otherwise the NullPointerException is swallowed and nothing is shown.
 */
package com.jd.jr.stock.template.group.marketplace;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jd.jr.stock.template.bean.ElementGroupBean;

import h.g.a.b.b.router.Router;
import app.stock.analytics.StatisticsTracker;
import app.common.util.StringUtils;
import app.image.load.ImageLoader;
import app.res2.BaseElementGroupView;
import app.res2.LayoutRes;
import app.res2.ViewIds;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 市场页-Icon菜单（两个）
 */
public class MarketPlaceIconMenuGroup extends BaseElementGroupView {

    public RelativeLayout rlLeftLayout;
    public RelativeLayout rlRightLayout;
    public ImageView tvLeftIcon;
    public TextView tvLeftTop;
    public TextView tvLeftBottom;
    public ImageView tvRightIcon;
    public TextView tvRightTop;
    public TextView tvRightBottom;
    /**
     * Matches the key between "${" and "}" using lookarounds, so the braces are not part of the
     * match and group() equals group(1). The lazy quantifier splits "${a}-${b}" into "a" and "b"
     * rather than one long span.
     */
    public Pattern pattern = Pattern.compile("(?<=\\$\\{)(.+?)(?=\\})");

    public MarketPlaceIconMenuGroup(@NonNull Context context, ElementGroupBean groupBean) {
        super(context, groupBean);
    }

    @Override
    public void fillElementGroup(JsonArray jsonArray) {
        if (jsonArray != null) {
            // One try covers both entries, so a missing title, subTitle or iconUrl in the first
            // object throws and leaves the second entry unfilled as well.
            try {
                if (jsonArray.size() > 0) {
                    JsonObject jsonObject = jsonArray.get(0).getAsJsonObject();
                    tvLeftTop.setText(jsonObject.get("title").getAsString());
                    tvLeftBottom.setText(jsonObject.get("subTitle").getAsString());
                    ImageLoader.loadImage(jsonObject.get("iconUrl").getAsString(), tvLeftIcon);
                    // trackPoint reads dataJson at the slot index passed to it, not this captured
                    // object, so the index must match the item's place in dataJson.
                    rlLeftLayout.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            jumpByAction(jsonObject);
                            trackPoint(jsonObject, 0);
                        }
                    });
                }
                if (jsonArray.size() > 1) {
                    JsonObject jsonObject = jsonArray.get(1).getAsJsonObject();
                    tvRightTop.setText(jsonObject.get("title").getAsString());
                    tvRightBottom.setText(jsonObject.get("subTitle").getAsString());
                    ImageLoader.loadImage(jsonObject.get("iconUrl").getAsString(), tvRightIcon);

                    rlRightLayout.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            jumpByAction(jsonObject);
                            trackPoint(jsonObject, 1);
                        }
                    });
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void initView() {
        addView(LayoutInflater.from(context).inflate(LayoutRes.element_item_market_place_icon_menu, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rlLeftLayout = (RelativeLayout) findViewById(ViewIds.rl_left_layout);
        rlRightLayout = (RelativeLayout) findViewById(ViewIds.rl_right_layout);

        tvLeftIcon = (ImageView) findViewById(ViewIds.tv_left_icon);
        tvLeftTop = (TextView) findViewById(ViewIds.tv_left_top);
        tvLeftBottom = (TextView) findViewById(ViewIds.tv_left_bottom);
        tvRightIcon = (ImageView) findViewById(ViewIds.tv_right_icon);
        tvRightTop = (TextView) findViewById(ViewIds.tv_right_top);
        tvRightBottom = (TextView) findViewById(ViewIds.tv_right_bottom);
    }

    /**
     * Builds the route from jumpInfo by replacing each placeholder with the string value of the
     * same-named key in the object, then opens it. Example: jumpInfo "detail?code=${code}" with
     * code "600000" opens "detail?code=600000". A blank jumpInfo opens nothing. A placeholder
     * whose key is absent makes get return null, and the swallowed exception cancels the whole
     * jump.
     */
    public void jumpByAction(JsonObject object) {
        try {
            String jumpParams = object.get("jumpInfo").getAsString();
            if (StringUtils.isBlank(jumpParams)) {
                return;
            }
            // replace each ${key} placeholder with the value of that key in the object
            Matcher m = pattern.matcher(jumpParams);
            // Keys collect in a map, so a placeholder repeated in the string is stored once, and
            // String.replace then substitutes every occurrence of it.
            Map<String, String> params = new HashMap<>(16);
            while (m.find()) {
                params.put(m.group(1), object.get(m.group()).getAsString());
            }
            for (Map.Entry<String, String> entry : params.entrySet()) {
                jumpParams = jumpParams.replace("${" + entry.getKey() + "}", entry.getValue());
            }
            Router.open(context, jumpParams);
        } catch (Exception ignored) {
        }
    }

    /**
     * Ignores params and reports from dataJson at index. An index outside dataJson, or an item
     * lacking id or title, throws, and the click goes unreported.
     */
    @Override
    public void trackPoint(JsonObject params, int index) {
        try {
            if (anchorBean == null || groupBean == null || dataJson == null) {
                return;
            }
            JsonObject jsonObject = dataJson.get(index).getAsJsonObject();
            if (jsonObject == null) {
                return;
            }
            StatisticsTracker tracker = new StatisticsTracker();
            tracker.setPosId(groupBean.getFloorId(), groupBean.getEgId(), jsonObject.get("id").getAsString());
            tracker.setOrdId(groupBean.getFloorPosition() + "", "", index + "");
            tracker.setMatId("", jsonObject.get("title").getAsString());
            tracker.reportClick(groupBean.getPageCode(), anchorBean.getEventId());
        } catch (Exception ignored) {
        }
    }
}
