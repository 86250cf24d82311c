/*
 * Shows an assets title and a signed subtitle from JSON, and hides the subtitle behind "****" when
 * the locally stored assets status is off. onDataLoaded keeps the JSON so that onEventMainThread,
 * run on the main thread for each FlashEventFlag event, can redraw with the current setting. Event
 * bus registration follows both child views being added or removed and window attach and detach.
 */
package h.g.a.b.f.card;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.cache.StockLocalSettings;
import app.common.util.EventBusHelper;
import flash.model.FlashEventFlag;
import app.quote.display.StockUtils2;
import app.res2.LayoutRes;
import app.res2.TemplateItemView;
import app.res2.ViewIds;

/**
 * 资产卡片
 */
public class MyAssetsCard extends TemplateItemView {
    public TextView titleText;
    public TextView subTitleText;
    /**
     * Last data received; onEventMainThread replays it, and it stays null until the first load.
     */
    public JsonObject data;

    public MyAssetsCard(Context context) {
        super(context);
    }

    @Override
    public void onDataLoaded(JsonObject data) {
        super.onDataLoaded(data);
        this.data = data;
        try {
            // Keys are optional; a missing "title" or "subTitle" leaves that view's previous text.
            if (data.has("title")) {
                String title = data.get("title").getAsString();
                titleText.setText(title);
            }

            if (data.has("subTitle")) {
                String subTitle = data.get("subTitle").getAsString();
                int color;

                // When shown, the color helper gets 1 for a leading "+", -1 for a leading "-", and
                // 0 otherwise; for example "-56.00" passes -1.
                if (StockLocalSettings.getAssetsStatus()) {
                    if (subTitle.startsWith("+")) {
                        color = StockUtils2.getDefaultPriceColor(context, 1);
                    } else if (subTitle.startsWith("-")) {
                        color = StockUtils2.getDefaultPriceColor(context, -1);
                    } else {
                        color = StockUtils2.getDefaultPriceColor(context, 0);
                    }
                    //确定色彩，只赋值一次
                    subTitleText.setText(subTitle);
                } else {
                    // Masked values always use direction 0, so the hidden text carries no sign
                    // color.
                    color = StockUtils2.getDefaultPriceColor(context, 0);
                    subTitleText.setText("****");
                }
                // Every branch above assigns color before this line, so the text color always
                // changes with the text.
                subTitleText.setTextColor(color);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
        inflate(getContext(), LayoutRes.element_my_assets_item, this);
        titleText = findViewById(ViewIds.tv_title);
        subTitleText = findViewById(ViewIds.tv_subtitle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FlashEventFlag event) {
        if (data != null) {
            onDataLoaded(data);
        }
    }

    /**
     * Registration follows child views and window attach. Inflating the layout in initView adds a
     * child, which registers this card.
     */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        EventBusHelper.register(this);
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        // Removing any single child unregisters the card, even if other children remain.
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
        // Detach unregisters, so no event redraws the card until it is attached again or a child
        // is added.
        EventBusHelper.unregister(this);
    }

}
