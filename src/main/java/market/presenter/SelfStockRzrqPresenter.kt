/*
 * Loads margin trading data for one stock identified by uCode and passes it to the
 * SelfStockRzrqView. The request is subscribed on the io scheduler; success passes the bean and
 * failure passes null, both through showSelfStockRzrq.
 */
package market.presenter

import android.content.Context
import app.fragment.base.mvp.Presenter
import app.net.request.ApiRequest
import com.jd.jr.stock.frame.utils.LogUtils
import com.jd.jr.stock.market.bean.SelfStockRzrqBean
import market.api2.StockDetailApi
import market.listener.SelfStockRzrqView
import net.callback.HttpCallback

class SelfStockRzrqPresenter : Presenter<SelfStockRzrqView>() {

    /**
     * byClick is passed through to the view unchanged, and the loading set up here is marked not
     * cancelable.
     */
    fun querySelfStockRzrq(context: Context, byClick: Boolean, uCode: String) {
        var request: ApiRequest<StockDetailApi> = ApiRequest<StockDetailApi>()
        request.load(context, StockDetailApi::class.java, 1)
        request.setLoadingCancelable(false)

        request.execute(object : HttpCallback<SelfStockRzrqBean>() {

            override fun onSuccess(result: SelfStockRzrqBean) {
                LogUtils.i("presenter doRzrqQuery", "doRzrqQuery  onSuccess: $result")
                showSelfStockRzrq(byClick, result)
            }

            override fun onComplete() {
                LogUtils.i("presenter doRzrqQuery", "doRzrqQuery  onComplete")
            }

            // The error code and message are only logged; the view sees the failure as a null
            // bean.
            override fun onError(errCode: String, errMsg: String) {
                LogUtils.i("presenter doRzrqQuery", "doRzrqQuery  onFail: $errMsg")
                showSelfStockRzrq(byClick, null)
            }

        }, request.result.getSelfStockRzrq(uCode).subscribeOn(io.reactivex.schedulers.Schedulers.io()))
    }

    /**
     * Forwards only while the view is attached, so late results are dropped; the third argument is
     * always true, even for a null bean.
     */
    fun showSelfStockRzrq(byClick: Boolean, bean: SelfStockRzrqBean?) {
        if (isViewAttached) {
            view.onSelfStockRzrqData(bean, byClick, true)
        }
    }
}
