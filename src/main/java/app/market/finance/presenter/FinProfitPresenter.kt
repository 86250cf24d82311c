/*
 * Retrieves profit-statement data for a security code and passes it to an attached
 * DetailsSortCallback view, by row limit or by period. Each method makes its own ApiRequest, loads
 * StockApi, and executes an HttpCallback against an observable subscribed on Schedulers.io(). A
 * failure or a reply with no finProfit leads to showError, and a present finProfit leads to
 * onSort. Nothing is stored on the presenter between calls.
 */
package app.market.finance.presenter

import android.content.Context
import app.net.request.ApiRequest
import net.callback.HttpCallback
import app.fragment.base.mvp.Presenter
import market.api.StockApi
import app.fund.detail.callback.DetailsSortCallback
import com.jd.jr.stock.frame.widget.EmptyNewView
import com.jd.jr.stock.market.bean.QuotationsBaseBean

class FinProfitPresenter : Presenter<DetailsSortCallback>() {


    /**
     * The limit variant calls getHkFinanceProfit and sends limit and option as strings, so limit 3
     * becomes "3".
     */
    fun loadFinProfit(context: Context, uCode: String, limit: Int, option: Int) {
        val request = ApiRequest<StockApi>()
        // This must run before execute, because the execute argument reads
        // request.result.
        request.load(context, StockApi::class.java, 1)
        request.execute(object : HttpCallback<QuotationsBaseBean>() {

            override fun onError(code: String, msg: String?) {
                // The view is reached only while attached, because the reply can outlive the
                // screen.
                if (isViewAttached) {
                    // The code argument is unused, and msg may be null.
                    view.showError(EmptyNewView.EmptyViewType.TAG_EXCEPTION, msg)
                }
            }

            override fun onSuccess(data: QuotationsBaseBean) {
                if (isViewAttached) {
                    val finProfit = data.finProfit
                    if (finProfit != null) {
                        view.onSort(finProfit)
                    } else {
                        // A missing finProfit gives a no-data state with an empty message rather
                        // than an error state.
                        view.showError(EmptyNewView.EmptyViewType.TAG_NO_DATA, "")
                    }
                }

            }

            // Nothing remains to do on completion, since the view was updated in onSuccess or
            // onError.
            override fun onComplete() {
            }

        }, request.result.getHkFinanceProfit(uCode, limit.toString(), option.toString()).subscribeOn(io.reactivex.schedulers.Schedulers.io()))

    }

    /**
     * The period variant calls getFinanceProfit instead and passes period where loadFinProfit
     * passes limit.
     */
    fun loadFinProfitByPeriod(context: Context, uCode: String, period: Int, option: Int) {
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
                    val finProfit = data.finProfit
                    if (finProfit != null) {
                        view.onSort(finProfit)
                    } else {
                        view.showError(EmptyNewView.EmptyViewType.TAG_NO_DATA, "")
                    }
                }

            }

            override fun onComplete() {
            }

        }, request.result.getFinanceProfit(uCode, period.toString(), option.toString()).subscribeOn(io.reactivex.schedulers.Schedulers.io()))

    }
}
