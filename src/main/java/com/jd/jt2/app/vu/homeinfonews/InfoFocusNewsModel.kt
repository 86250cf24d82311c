/*
 * Requests the focus news feed over the network on an IO thread and hands the returned data to the
 * presenter. loadFocusNews builds a request with a fixed paramType, sends it through NetTools, and
 * passes the response to NetTools.runIfSuccess, whose action sends bean_.data to showFocusNews.
 * Request failures go to errorConsumer.
 */
package com.jd.jt2.app.vu.homeinfonews

import com.jd.jt2.lib.model.NetModel
import com.jd.jt2.lib.mvp.BaseModel
import com.jd.jt2.app.bean.FocusNewsResponseBean
import shared.kit.core.feature.home.presenter.InfoFocusNewsPresenter
import com.jd.jt2.core.constant.ApiConstants
import app.callback2.VoidAction as Action
import com.jd.jt2.core.net.NetTools
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class InfoFocusNewsModel(infoFocusNewsPresenter: InfoFocusNewsPresenter) : BaseModel<InfoFocusNewsPresenter>(infoFocusNewsPresenter){
    /**
     * Sends request errors to NetTools.handleError, tagged with this model's tag.
     */
    val errorConsumer = Consumer<Throwable> { throwable -> NetTools.handleError(tag, throwable) }

    fun loadFocusNews(){
        val requestModel: NetModel.RequestModel = NetModel.RequestModel().url(ApiConstants.focusNews)
                .addParam("paramType", "19")
        // The callbacks run on whichever thread the stream emits on, because no observeOn is
        // applied.
        NetTools.getInstance().request(requestModel, FocusNewsResponseBean::class.java)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        Consumer<FocusNewsResponseBean> { bean_ ->
                            NetTools.runIfSuccess(bean_, Action {
                                val data = bean_.data
                                presenter.showFocusNews(data)
                            })
                        },
                        errorConsumer
                )
    }
}
