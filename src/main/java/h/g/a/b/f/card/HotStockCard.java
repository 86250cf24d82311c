/*
 * Shows a stock's name, code, price and change text from one JSON object, then tints the change
 * view's background from the numeric "changeRange" value. initView inflates the layout into this
 * view and binds the four text views that onDataLoaded fills; a missing key throws and the rest of
 * the binding is silently skipped.
 */
package h.g.a.b.f.card;

import android.content.Context;
import android.widget.TextView;

import com.google.gson.JsonObject;

import app.common.util.TextFormat;
import app.quote.display.StockUtils2;
import app.res2.LayoutRes;
import app.res2.TemplateItemView;
import app.res2.ViewIds;

/**
 * 热门股票卡片
 */
public class HotStockCard extends TemplateItemView {
    public TextView nameText;
    public TextView codeText;
    public TextView priceText;
    public TextView rateText;

    public HotStockCard(Context context) {
        super(context);
    }

    @Override
    public void onDataLoaded(JsonObject data) {
        super.onDataLoaded(data);
        try {
            nameText.setText(data.get("name").getAsString());
            codeText.setText(data.get("code").getAsString());
            priceText.setText(data.get("price").getAsString());
            rateText.setText(data.get("changeRangeStr").getAsString());

            String price = data.get("price").getAsString();
            priceText.setText(price);

            // This local shadows the rateText field, so the field is reached through this.rateText
            // below; "changeRangeStr" supplies the displayed text while "changeRange" drives the
            // background.
            String rateText = data.get("changeRange").getAsString();
            double changeRange = TextFormat.parseDoubleSafe(rateText);
            StockUtils2.setChangeBackground(getContext(), this.rateText, changeRange);

        } catch (Exception e) {
            //do nothing
        }
    }

    @Override
    public void initView() {
        inflate(getContext(), LayoutRes.element_hot_stock_item, this);
        nameText = findViewById(ViewIds.name_tv);
        codeText = findViewById(ViewIds.code_tv);
        priceText = findViewById(ViewIds.price_tv);
        rateText = findViewById(ViewIds.rate_tv);
    }

}
