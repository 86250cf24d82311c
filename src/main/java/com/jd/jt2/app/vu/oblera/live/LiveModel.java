/*
 * Issues the live-training page's requests and hands each parsed result to the ObleRaPresenter.
 * Each method builds one request under AppConfig.IFIS_URL and subscribes on the io scheduler. It
 * passes the response through ApiClient.runIfOk or runIfOkMap before calling one presenter method,
 * and transport errors are only logged under tag. The methods share no state beyond the presenter,
 * so their results arrive independently and in no fixed order.
 */
package com.jd.jt2.app.vu.oblera.live;

import com.jd.jt2.app.bean.ChatStatusResponseBean;
import com.jd.jt2.app.bean.ObleRaResponseBean;
import com.jd.jt2.app.bean.ObleRaWhiteUserBean;
import com.jd.jt2.app.bean.LoginResponseBean;
import com.jd.jt2.lib.model.NetModel;
import com.jd.jt2.lib.mvp.BaseModel;

import app.oblera.mvp.ObleRaPresenter;
import app.config.AppConfig;
import app.util2.ApiClient;
import app.util2.JsonUtils;
import app.util2.WebViewUtils;

import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Optional;

public class LiveModel extends BaseModel<ObleRaPresenter> {

    public LiveModel(ObleRaPresenter presenter) {
        this.presenter = presenter;
    }

    public void loadTrainingInfo(final String trainingId) {
        String logMessage = "requestData, trainingId = " + trainingId;
        NetModel.RequestModel requestModel = new NetModel.RequestModel()
                .url(AppConfig.IFIS_URL + "/customer/app/videoLive/selectTrainingInfoByInfoId")
                .addParam("infoId", trainingId);
        // The training id is sent as infoId. One response supplies the training info, user id and
        // chat list together. On failure showObleRa is not called.
        ApiClient.instance().requestAs(requestModel, ObleRaResponseBean.class).subscribeOn(Schedulers.io())
                .subscribe(obleRaResponseBean -> ApiClient.runIfOk(obleRaResponseBean, () -> presenter.showObleRa(obleRaResponseBean.getTrainingInfo(), obleRaResponseBean.getUserId(), obleRaResponseBean.getChatList())),
                        throwable -> ApiClient.logError(tag, throwable));
    }


    /**
     * Books the live session by sending status "1" with the training id as objectId. On an ok
     * response the whole raw map goes to handleResultCode, which therefore sees every key the
     * server returned.
     */
    public void bookVideo(final String trainingId) {
        String logMessage = "requestYuyue, trainingId = " + trainingId;
        NetModel.RequestModel requestModel = new NetModel.RequestModel()
                .url(AppConfig.IFIS_URL + "/customer/app/videoLive/addVideoBookedInfo")
                .addParam("status","1")
                .addParam("objectId", trainingId);
        ApiClient.instance().requestMap(requestModel)
                .subscribeOn(Schedulers.io()).subscribe(stringObjectMap -> ApiClient.runIfOkMap(stringObjectMap, () ->
                        presenter.handleResultCode(stringObjectMap)), throwable -> ApiClient.logError(tag, throwable));
    }

    /**
     * Submits a whitelist application for infoId, which is sent as videoId. loginName is not a
     * parameter but the username parsed from the JSON stored under "user", so a stored user record
     * is expected before calling. datasource is fixed at "2". After an ok response the presenter's
     * requestData is called rather than any result being shown directly.
     */
    public void applyWhiteUser(String name, String phone, String company, String email, String infoId, String orgCode, String trainingType) {
        LoginResponseBean.UserData userData = JsonUtils.fromJson(WebViewUtils.storage.decodeString("user"), LoginResponseBean.UserData.class);
        String logMessage = "requestWhite, name = " + userData.getUsername();
        NetModel.RequestModel requestModel = new NetModel.RequestModel()
                .url(AppConfig.IFIS_URL + "/customer/app/videoApply/addUserApplyInfo")
                .addParam("phone", phone)
                .addParam("company", company)
                .addParam("email", email)
                .addParam("datasource", "2")
                .addParam("videoId", infoId)
                .addParam("loginName", userData.getUsername())
                .addParam("orgCode", orgCode)
                .addParam("trainingType", trainingType)
                .addParam("name", name);

        ApiClient.instance().requestMap(requestModel)
                .subscribeOn(Schedulers.io()).subscribe(stringObjectMap -> ApiClient.runIfOkMap(stringObjectMap, () ->
                        presenter.requestData()), throwable -> ApiClient.logError(tag, throwable));
    }


    /**
     * Fetches the current user's saved application so the form can be prefilled; the request
     * carries no parameters of its own.
     */
    public void loadUserApplyInfo(){
        NetModel.RequestModel requestModel = new NetModel.RequestModel().url(AppConfig.IFIS_URL+"/customer/app/videoApply/getUserApplyDto");
        ApiClient.instance().requestMap(requestModel).subscribeOn(Schedulers.io())
                .subscribe(map -> ApiClient.runIfOkMap(map, () -> {
                    ObleRaWhiteUserBean whiteUserBean = new ObleRaWhiteUserBean();
                    // Each field goes through Optional, so a missing key yields "" instead of
                    // "null". A present non-string value is converted, e.g. a number 5 becomes
                    // "5".
                    whiteUserBean.setPhone(Optional.ofNullable(map.get("phone")).map(String::valueOf).orElse(""));
                    whiteUserBean.setName(Optional.ofNullable(map.get("name")).map(String::valueOf).orElse(""));
                    whiteUserBean.setCompany(Optional.ofNullable(map.get("company")).map(String::valueOf).orElse(""));
                    whiteUserBean.setEmail(Optional.ofNullable(map.get("email")).map(String::valueOf).orElse(""));
                    presenter.showWhiteUser(whiteUserBean);
                }),throwable -> ApiClient.logError(tag, throwable));
    }


    /**
     * The id list is passed as the single "idList" parameter, and only the response's data part
     * reaches showChatStatus.
     */
    public void loadChatAuditStatus(List<String> chatIdList) {
        NetModel.RequestModel requestModel = new NetModel.RequestModel()
                .url(AppConfig.IFIS_URL + "/customer/app/chat/getChatAuditStatus")
                .addParam("idList", chatIdList);
        ApiClient.instance().requestAs(requestModel, ChatStatusResponseBean.class).subscribeOn(Schedulers.io())
                .subscribe(chatStatusResponseBean -> ApiClient.runIfOk(chatStatusResponseBean, () -> presenter.showChatStatus( chatStatusResponseBean.getData())),
                        throwable -> ApiClient.logError(tag, throwable));
    }


}
