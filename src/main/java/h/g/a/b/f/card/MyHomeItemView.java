/*
 * Shows a home-page entry built from a JSON object: a title, an icon chosen by theme, and a
 * colored subtitle. onDataLoaded keeps the object in data so either event-bus subscriber can
 * rebind it later, which picks the day or night icon and the colors again. The view registers with
 * the event bus when a child is added or the view attaches, and unregisters when a child is
 * removed or the view detaches. An exception during binding is printed and stops the rest of the
 * binding, so fields set before it keep their new values.
 */
package h.g.a.b.f.card;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.color.ThemeColors;
import flash.model.FlashBaseBean;
import flash.model.FlashEventFlag;
import app.quote.display.StockUtils2;
import app.common.util.EventBusHelper;
import app.common.util.StringUtils;
import app.image.load.ImageLoader;
import app.res2.LayoutRes;
import app.res2.TemplateItemView;
import app.res2.ViewIds;

public class MyHomeItemView extends TemplateItemView {
    /**
     * Last bound payload. It stays null until the first onDataLoaded, so events that arrive
     * earlier do nothing.
     */
    public JsonObject data;

    public TextView titleTv;
    public TextView descTv;
    public ImageView iconIv;

    public MyHomeItemView(Context context) {
        super(context);
    }

    @Override
    public void onDataLoaded(JsonObject data) {
        super.onDataLoaded(data);
        this.data = data;
        try {
            if (data.has("title")) {
                String title = data.get("title").getAsString();
                titleTv.setText(title);
            }

            if (data.has("iconUrl")) {
                String iconUrl = "";
                // The array holds the day icon at index 0 and the night icon at index 1. With one
                // entry, night mode gets an empty URL and nothing loads, so the view keeps its
                // previous image. An empty array does the same in both modes.
                JsonArray array = data.get("iconUrl").getAsJsonArray();
                if (array.size() > 1) {
                    if (!ThemeColors.isNightMode()) {
                        iconUrl = array.get(0).getAsString();
                    } else {
                        iconUrl = array.get(1).getAsString();
                    }
                } else if (array.size() > 0) {
                    if (!ThemeColors.isNightMode()) {
                        iconUrl = array.get(0).getAsString();
                    } else {
                        iconUrl = "";
                    }
                }
                if (!StringUtils.isBlank(iconUrl)) {
                    ImageLoader.loadImage(iconUrl, iconIv);
                }
            }

            if (data.has("subTitle")) {
                String subTitle = data.get("subTitle").getAsString();
                descTv.setText("");
                // The base color is derived from the subtitle text itself; a valid "ex" color in
                // jumpInfo below replaces it.
                int color = StockUtils2.getPercentColor(context, subTitle);
                descTv.setTextColor(color);
                if (!StringUtils.isBlank(subTitle)) {
                    if (!TextUtils.isEmpty(subTitle)) {
                        descTv.setText(subTitle);
                    } else {
                        descTv.setText("");
                    }
                    if (data.has("jumpInfo")) {
                        JsonObject jumpInfo = data.get("jumpInfo").getAsJsonObject();
                        if (jumpInfo != null && jumpInfo.has("ex")) {
                            String ex = jumpInfo.get("ex").getAsString();
                            // Only "#" followed by 3 or 6 hex digits is accepted; any other value
                            // keeps the color from getPercentColor.
                            String rule = "^#([0-9a-fA-F]{6}|[0-9a-fA-F]{3})$";
                            if (Pattern.matches(rule, ex)) {
                                // Color.parseColor does not accept the short form, so each digit
                                // is doubled: "#f0a" becomes "#ff00aa".
                                if (ex.length() == 4) {
                                    ex = "#" + ex.charAt(1) + ex.charAt(1) + ex.charAt(2) + ex.charAt(2)
                                            + ex.charAt(3) + ex.charAt(3);
                                }
                                descTv.setTextColor(Color.parseColor(ex));
                            }

                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
        FrameLayout.inflate(getContext(), LayoutRes.element_my_home_item, this);
        titleTv = (TextView) findViewById(ViewIds.title_tv);
        descTv = (TextView) findViewById(ViewIds.desc_tv);
        iconIv = (ImageView) findViewById(ViewIds.icon_iv);
        LinearLayout ll_parent = (LinearLayout) findViewById(ViewIds.ll_parent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FlashBaseBean eventModel) {
        // Rebinds the stored payload on the main thread so the theme-dependent icon and colors are
        // chosen again.
        if (data != null) {
            onDataLoaded(data);
        }
    }

    /**
     * Event bus registration follows child views being added and removed, and window attach and
     * detach.
     */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        EventBusHelper.register(this);
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        // Removing any single child unregisters the view even while it stays attached. The next
        // added child or the next attach registers it again.
        EventBusHelper.unregister(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusHelper.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FlashEventFlag eventFlag) {
        if (data != null) {
            onDataLoaded(data);
        }
    }
}
