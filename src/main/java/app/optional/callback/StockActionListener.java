package app.optional.callback;

/**
 * 目的：自选股、删除按钮回调
 */
public interface StockActionListener {
    /**
     * 目的：自选股、删除按钮点击回调接口
     */
    void onStockDelete(int position);

    /**
     * 目的：是否刷新自选股
     */
    void onRefresh(boolean isRefresh);
}
