/*
 * Contract StockJumpManager forwards stock-page opens to, with either a sell-state flag or trade
 * type, price type, price and volume.
 */
package app.jump2;

import android.content.Context;

public interface StockJumpListener {
    void openStockWithParams(Context context, int marketType, String marketRegion, String name, String code, int openStockSellState);

    void openStockWithExtras(Context context, int marketType, String marketRegion, String name, String code, int tradeSellState, String priceType, String price, String volume);


}
