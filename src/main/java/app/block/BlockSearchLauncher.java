/*
 * Implements the stock jump listener so that every stock-open request, whatever its parameters,
 * ends in opening the stock detail page by code.
 */
package app.block;

import android.content.Context;

import app.jump2.StockJumpListener;
import app.jump2.StockJumpManager;

/**
 * 打开个股详情
 */
public class BlockSearchLauncher implements StockJumpListener {
    /**
     * 调转默认后缀
     */
    @Override
    public void openStockWithParams(Context context, int action, String subAction, String stockCname, String stockCode, int marketId) {
        // Fills in the fixed value "100001" and two empty strings for the extra arguments.
        openStockWithExtras(context, action,subAction,stockCname,stockCode,marketId,"100001","","");
    }

    @Override
    public void openStockWithExtras(Context context, int action, String subAction, String stockCname, String stockCode, int marketId, String deeId, String childDeedId, String traceId) {
        // Only context and stockCode are used; every other argument is ignored.
        StockJumpManager.openStockDetailByCode(context,stockCode);
    }



}
