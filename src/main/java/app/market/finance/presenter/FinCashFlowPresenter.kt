/*
 * Loads cash-flow data for a security code and delivers it to an attached DetailsUpdateCallback
 * view, by row limit or by period. Each method creates its own ApiRequest, loads StockApi, and
 * executes an HttpCallback against an observable subscribed on Schedulers.io(). A failure or a
 * reply with no finCashFlow ends in showError, and a present finCashFlow ends in onUpdate. No
 * state is shared between calls, because each request lives only inside its method.
 */
package app.market.finance.presenter

import android.content.Context
import app.net.request.ApiRequest
import net.callback.HttpCallback
import app.fragment.base.mvp.Presenter
import market.api.StockApi
import app.fund.detail.callback.DetailsUpdateCallback
import com.jd.jr.stock.frame.widget.EmptyNewView
import com.jd.jr.stock.market.bean.QuotationsBaseBean

class FinCashFlowPresenter : Presenter<DetailsUpdateCallback>() {


    /**
     * Sends uCode, limit and option to getCashFlow, turning the Ints into strings; for example,
     * limit 8 and option 1 go out as "8" and "1".
     */
    fun loadFinCashFlow(context: Context, uCode: String, limit: Int, option: Int) {
        val request = ApiRequest<StockApi>()
        // This must run before execute, because the execute argument reads
        // request.result.
        request.load(context, StockApi::class.java, 1)
        request.execute(object : HttpCallback<QuotationsBaseBean>() {

            override fun onError(code: String, msg: String?) {
                // The view is touched only while attached, because a response can arrive after the
                // screen has gone.
                if (isViewAttached) {
                    // The error code is dropped; only msg, which may be null, reaches the view.
                    view.showError(EmptyNewView.EmptyViewType.TAG_EXCEPTION, msg)
                }
            }

            override fun onSuccess(data: QuotationsBaseBean) {
                if (isViewAttached) {
                    val finCashFlow = data.finCashFlow
                    if (finCashFlow != null) {
                        view.onUpdate(finCashFlow)
                    } else {
                        // A missing finCashFlow shows a no-data state with an empty message
                        // instead of calling onUpdate.
                        view.showError(EmptyNewView.EmptyViewType.TAG_NO_DATA, "")
                    }
                }

            }

            // Left empty, because the view was already updated in onSuccess or onError.
            override fun onComplete() {
            }

        }, request.result.getCashFlow(uCode, limit.toString(), option.toString()).subscribeOn(io.reactivex.schedulers.Schedulers.io()))

    }

    /**
     * Matches loadFinCashFlow except that it calls getHkCashFlow and passes period in place of
     * limit.
     */
    fun loadFinCashFlowByPeriod(context: Context, uCode: String, period: Int, option: Int) {
        val request = ApiRequest<StockApi>()
        request.load(context, StockApi::class.java, 1)
        request.execute(object : HttpCallback<QuotationsBaseBean>() {

            override fun onError(code: String, msg: String?) {
                if (isViewAttached) {
                    view.showError(EmptyNewView.EmptyViewType.TAG_EXCEPTION, msg)
                }
            }

            override fun onSuccess(data: QuotationsBaseBean) {
                if (isViewAttached) {
                    val finCashFlow = data.finCashFlow
                    if (finCashFlow != null) {
                        view.onUpdate(finCashFlow)
                    } else {
                        view.showError(EmptyNewView.EmptyViewType.TAG_NO_DATA, "")
                    }
                }

            }

            override fun onComplete() {
            }

        }, request.result.getHkCashFlow(uCode, period.toString(), option.toString()).subscribeOn(io.reactivex.schedulers.Schedulers.io()))

    }
}
