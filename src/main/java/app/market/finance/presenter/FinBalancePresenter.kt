/*
 * Fetches balance-sheet data for a security code and passes it to an attached DetailsCallback
 * view, either by a row limit or by a period. Each method builds its own ApiRequest, loads the
 * StockApi service, then executes an HttpCallback against an observable subscribed on the RxJava
 * io scheduler. Results come back only through that callback: an error or a missing finBalance
 * becomes a showError call, and a present finBalance goes to onDetails. The presenter keeps no
 * fields of its own, and every call starts from a fresh request.
 */
package app.market.finance.presenter

import android.content.Context
import app.net.request.ApiRequest
import net.callback.HttpCallback
import app.fragment.base.mvp.Presenter
import market.api.StockApi
import app.fund.detail.callback.DetailsCallback
import com.jd.jr.stock.frame.widget.EmptyNewView
import com.jd.jr.stock.market.bean.QuotationsBaseBean

class FinBalancePresenter : Presenter<DetailsCallback>() {


    /**
     * Calls getFinanceBalance for uCode with limit and option sent as decimal strings, so limit 4
     * becomes "4". The data reaches the view later through the callback, never as a return value.
     */
    fun loadFinBalance(context: Context, uCode: String, limit: Int, option: Int) {
        val request = ApiRequest<StockApi>()
        // This must run before execute, because the execute argument reads
        // request.result.
        request.load(context, StockApi::class.java, 1)
        request.execute(object : HttpCallback<QuotationsBaseBean>() {

            override fun onError(code: String, msg: String?) {
                // The view may detach while the request runs, so each callback checks
                // isViewAttached first. A detached view receives nothing.
                if (isViewAttached) {
                    // msg may be null and is passed on unchanged; code is not used.
                    view.showError(EmptyNewView.EmptyViewType.TAG_EXCEPTION, msg)
                }
            }

            override fun onSuccess(data: QuotationsBaseBean) {
                if (isViewAttached) {
                    val finBalance = data.finBalance
                    if (finBalance != null) {
                        view.onDetails(finBalance)
                    } else {
                        // A reply without finBalance is shown as an empty state with an empty
                        // message, not as an error.
                        view.showError(EmptyNewView.EmptyViewType.TAG_NO_DATA, "")
                    }
                }

            }

            // Success and error have already updated the view, so nothing is left to do here.
            override fun onComplete() {
            }

        }, request.result.getFinanceBalance(uCode, limit.toString(), option.toString()).subscribeOn(io.reactivex.schedulers.Schedulers.io()))

    }

    /**
     * Follows the same flow as loadFinBalance but calls getHkFinanceBalance and sends period
     * instead of limit, so period 2 is sent as "2".
     */
    fun loadFinBalanceByPeriod(context: Context, uCode: String, period: Int, option: Int) {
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
                    val finBalance = data.finBalance
                    if (finBalance != null) {
                        view.onDetails(finBalance)
                    } else {
                        view.showError(EmptyNewView.EmptyViewType.TAG_NO_DATA, "")
                    }
                }

            }

            override fun onComplete() {
            }

        }, request.result.getHkFinanceBalance(uCode, period.toString(), option.toString()).subscribeOn(io.reactivex.schedulers.Schedulers.io()))

    }
}
