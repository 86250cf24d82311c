/*
 * Loads block trade data for a market screen in two independent requests: the list of trading
 * days, and one page of block trade records for a chosen date. Each request is subscribed on the
 * io scheduler, and its callback hands the result, or null on error, to the BlockTradeView. The
 * page number and size come from the CustomRecyclerView passed in.
 */
package market.presenter

import android.content.Context
import app.fragment.base.mvp.Presenter
import app.net.request.ApiRequest
import com.jd.jr.stock.frame.utils.LogUtils
import com.jd.jr.stock.frame.widget.CustomRecyclerView
import com.jd.jr.stock.market.bean.DragonTigerTradeDayBean
import com.jd.jr.stock.market.bean.MarketBlockTradeBean
import market.api.StockApi
import market.api2.StockDetailApi
import market.listener.BlockTradeView
import net.callback.HttpCallback

class BlockTradePresenter : Presenter<BlockTradeView>() {

    /**
     * The result goes to onBlockTradeCodes; a failed request and a response without tradeDay both
     * deliver null.
     */
    fun queryTradeDay(context: Context, date: String) {
        val request = ApiRequest<StockApi>()
        request.load(context, StockApi::class.java, 1)
        request.execute(object : HttpCallback<DragonTigerTradeDayBean>() {
            override fun onComplete() {
            }

            override fun onSuccess(data: DragonTigerTradeDayBean) {
                LogUtils.d("doRequestTradeDay", "data: ${data.toString()}")
                if (data.tradeDay != null) {
                    showTradeDays(data.tradeDay)
                } else {
                    showTradeDays(null)
                }
            }

            override fun onError(code: String, msg: String) {
                showTradeDays(null)

            }

        }, request.result.getTradeDays("SH", "2", date, -90).subscribeOn(io.reactivex.schedulers.Schedulers.io()))
    }

    /**
     * pageNum and pageSize are read from rlv when the request is built, so the list must already
     * be set to the wanted page; byClick is passed through to the view unchanged.
     */
    fun queryBlockTrade(context: Context, byClick: Boolean, data: String, rlv: CustomRecyclerView) {
        val request = ApiRequest<StockDetailApi>()
        request.load(context, StockDetailApi::class.java, 1)
        request.setLoadingCancelable(false)
        request.execute(object : HttpCallback<MarketBlockTradeBean>() {
            override fun onSuccess(result: MarketBlockTradeBean) {
                LogUtils.i("presenter dzjy", "doRzrqQuery  onSuccess: $result")
                showBlockTrade(byClick, result)
            }

            override fun onComplete() {
                LogUtils.i("presenter dzjy", "doRzrqQuery onComplete")
            }

            // A failure is reported to the view as a null bean, the same path as success, so the
            // view must handle null.
            override fun onError(errCode: String, errMsg: String) {
                LogUtils.i("presenter dzjy", "doRzrqQuery  onFail: $errMsg")
                showBlockTrade(byClick, null)
            }

        }, request.result.getBlockTrade(data, rlv.pageNum, rlv.pageSize).subscribeOn(io.reactivex.schedulers.Schedulers.io()))
    }

    private fun showTradeDays(tradeDays: List<String>?) {
        view.onBlockTradeCodes(tradeDays)
    }

    /**
     * Forwards only while the view is attached, so results arriving after detach are dropped; the
     * third argument is always false here.
     */
    fun showBlockTrade(byClick: Boolean, bean: MarketBlockTradeBean?) {
        if (isViewAttached) {
            view.onBlockTradeData(bean, byClick, false)
        }
    }
}
