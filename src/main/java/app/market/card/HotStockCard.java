/*
 * Shows one hot stock as a tappable row and reports taps. initView inflates the layout into this
 * view and caches the children. The caller sets position, and each onDataLoaded fills name, tag,
 * code, price and change from the JSON object. It then installs a new click listener that opens
 * that stock and, when the base class's groupBean is present, sends a click event.
 */
package app.market.card;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;

import app.jump2.StockJumpManager;
import app.quote.display.StockUtils2;
import app.res2.LayoutRes;
import app.res2.TemplateItemView;
import app.res2.ViewIds;
import app.stock.analytics.StatisticsTracker;

/**
 * 行情热门股
 */
public class HotStockCard extends TemplateItemView {
    public LinearLayout stockLayout;
    public TextView nameText;
    public TextView codeText;
    public TextView tagText;
    public TextView priceText;
    public TextView rateText;
    /**
     * Index of this row within its group, set through setPosition. It is read only when a click is
     * reported, so it must be set before the user can tap.
     */
    public int position;

    public HotStockCard(Context context) {
        super(context);

    }

    @Override
    public void initView() {
        // With this card as the root, the layout's children are attached directly to the card and
        // keep their XML layout parameters.
        inflate(getContext(), LayoutRes.element_item_market_place_hot_stock, this);

        stockLayout = findViewById(ViewIds.ll_stock_layout);
        nameText = findViewById(ViewIds.name_tv);
        tagText = findViewById(ViewIds.tag_tv);
        codeText = findViewById(ViewIds.code_tv);
        priceText = findViewById(ViewIds.price_tv);
        rateText = findViewById(ViewIds.rate_tv);
    }


    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void onDataLoaded(JsonObject data) {
        super.onDataLoaded(data);

        //name
        try {
            nameText.setText(data.get("name").getAsString());
            String code = data.get("code").getAsString();
            //标签文本  为空时不显示
            String tag = data.get("stockTag").getAsString();
            // A blank tag hides the label with GONE, which frees its space. A non-blank tag shows
            // the label with that text.
            if(!app.common.util.StringUtils.isBlank(tag)){
                tagText.setVisibility(VISIBLE);
                tagText.setText(tag);
            }else{
                tagText.setVisibility(GONE);
            }
            //symbol
            codeText.setText(data.get("viewCode").getAsString());
            StockUtils2.setMarketSignIcon(codeText, data.get("market").getAsString(), code);
            //price
            priceText.setText(data.get("price").getAsString());
            //change range
            rateText.setText(data.get("changeRangeStr").getAsString());
            // The displayed text comes preformatted from changeRangeStr, while the color is chosen
            // by getRiseFallColor from the separate numeric changeRange.
            double changeRange = data.get("changeRange").getAsDouble();
            rateText.setTextColor(StockUtils2.getRiseFallColor(getContext(), changeRange));


            // Replaced on every bind and holds this bind's data. If an earlier field throws, the
            // listener is cleared so the previous bind's stock cannot be opened.
            stockLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data != null) {
                        try {
                            // type and code are read again at tap time from the captured JSON
                            // object. Any failure in the jump or in the report is swallowed, so a
                            // tap cannot crash the list.
                            StockJumpManager.getInstance().openStock(context, 0, data.get("type").getAsString(), data.get("code").getAsString());

                            if (groupBean != null) {
                                StatisticsTracker statisticsTracker = new StatisticsTracker();
                                statisticsTracker.setPosId(groupBean.getFloorId(), groupBean.getEgId(), "");
                                // The ordinal is the group's floor position, a fixed "0", then
                                // this row's position, all as strings; floor position 2 and
                                // position 5 give ("2", "0", "5").
                                statisticsTracker.setOrdId(groupBean.getFloorPosition() + "", "0", position + "");
                                statisticsTracker.setSkuId(data.get("code").getAsString());
                                statisticsTracker.reportClick(groupBean.getPageCode(),
                                        "jdgp_market_24h_stockclick");
                            }
                        } catch (Exception e) {
                        }
                    }
                }

            });
        } catch (Exception e) {
            stockLayout.setOnClickListener(null);
            priceText.setText("");
            rateText.setText("");
        }
    }

}
