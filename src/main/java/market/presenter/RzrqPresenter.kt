/*
 * Loads margin trading data for a market screen in two independent requests: the list of trading
 * days, and one page of margin trading records for a chosen date. Each request is subscribed on
 * the io scheduler, and its callback hands the result, or null on error, to the RzrqView. The page
 * number and size come from the CustomRecyclerView passed in, and showRzrq tells the view whether
 * any rows came back.
 */
package market.presenter

import android.content.Context
import app.fragment.base.mvp.Presenter
import app.net.request.ApiRequest
import com.jd.jr.stock.frame.utils.LogUtils
import com.jd.jr.stock.frame.widget.CustomRecyclerView
import com.jd.jr.stock.market.bean.DragonTigerTradeDayBean
import com.jd.jr.stock.market.bean.MarketRzrqBean
import market.api.StockApi
import market.api2.StockDetailApi
import market.listener.RzrqView
import net.callback.HttpCallback

class RzrqPresenter : Presenter<RzrqView>() {

    /**
     * The result goes to onRzrqCodes; a failed request and a response without tradeDay both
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

        }, request.result.getTradeDays("SH", "3", date, -90).subscribeOn(io.reactivex.schedulers.Schedulers.io()))
    }

    /**
     * pageNum and pageSize are read from rlv when the request is built; byClick is passed through
     * to the view unchanged.
     */
    fun queryRzrq(context: Context, byClick: Boolean, data: String, rlv: CustomRecyclerView) {
        val request = ApiRequest<StockDetailApi>()
        request.load(context, StockDetailApi::class.java, 1)
        request.setLoadingCancelable(false)
        request.execute(object : HttpCallback<MarketRzrqBean>() {
            override fun onSuccess(result: MarketRzrqBean) {
                LogUtils.i("MarketRzrqBean0：  $result")
                showRzrq(byClick, result)
            }

            // A failure goes through showRzrq with a null bean, so the view receives false as the
            // third argument.
            override fun onError(errCode: String, errMsg: String) {
                LogUtils.i("MarketRzrqBean0：  onFail $errMsg")
                showRzrq(byClick, null)
            }

            override fun onComplete() {
            }

        }, request.result.getMarginTradingList(data, -3, rlv.pageNum, rlv.pageSize).subscribeOn(io.reactivex.schedulers.Schedulers.io()))
    }

    private fun showTradeDays(tradeDays: List<String>?) {
        view.onRzrqCodes(tradeDays)
    }

    /**
     * The third argument is false when the bean, its rzrq or rzrq.data is null, or when data is
     * empty, and true otherwise; e.g. 20 rows give true, while 0 rows or a failed request give
     * false.
     */
    fun showRzrq(byClick: Boolean, bean: MarketRzrqBean?) {

        if (bean?.rzrq?.data == null || (bean != null && bean.rzrq != null && bean.rzrq.data != null && bean.rzrq.data.size == 0)) {
            view.onRzrqData(bean, byClick, false)
        } else {
            view.onRzrqData(bean, byClick, true)
        }
    }
}
