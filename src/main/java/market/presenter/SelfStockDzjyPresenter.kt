/*
 * Loads block trade data for one stock identified by uCode and passes it to the SelfStockDzjyView.
 * The request is subscribed on the io scheduler; success passes the bean and failure passes null,
 * both through showSelfStockDzjy.
 */
package market.presenter

import android.content.Context
import app.fragment.base.mvp.Presenter
import app.net.request.ApiRequest
import com.jd.jr.stock.frame.utils.LogUtils
import com.jd.jr.stock.market.bean.SelfStockDzjyBean
import market.api2.StockDetailApi
import market.listener.SelfStockDzjyView
import net.callback.HttpCallback

class SelfStockDzjyPresenter : Presenter<SelfStockDzjyView>() {

    /**
     * byClick is passed through to the view unchanged, and the loading set up here is marked not
     * cancelable.
     */
    fun querySelfStockDzjy(context: Context, byClick: Boolean, uCode: String) {
        val request = ApiRequest<StockDetailApi>()
        request.load(context, StockDetailApi::class.java, 1)
        request.setLoadingCancelable(false)
        request.execute(object : HttpCallback<SelfStockDzjyBean>() {
            override fun onSuccess(result: SelfStockDzjyBean) {
                LogUtils.i("presenter dzjy", "doRzrqQuery  onSuccess: $result")
                showSelfStockDzjy(byClick, result)
            }

            override fun onComplete() {
                LogUtils.i("presenter dzjy", "doRzrqQuery  onComplete")
            }

            override fun onError(errCode: String, errMsg: String) {
                LogUtils.i("presenter dzjy", "doRzrqQuery  onFail: $errMsg")
                showSelfStockDzjy(byClick, null)
            }

        }, request.result.getSelfStockDzjy(uCode).subscribeOn(io.reactivex.schedulers.Schedulers.io()))
    }

    /**
     * Forwards only while the view is attached, so late results are dropped; the third argument is
     * always true, even for a null bean.
     */
    fun showSelfStockDzjy(byClick: Boolean, bean: SelfStockDzjyBean?) {
        if (isViewAttached) {
            view.onSelfStockDzjyData(bean, byClick, true)
        }
    }
}
