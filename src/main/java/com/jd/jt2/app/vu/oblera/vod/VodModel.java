/*
 * Loads and updates the on-demand video page: training info, comments and their counts, collect
 * status, likes and whitelist applications. Each method sends one request under AppConfig.IFIS_URL
 * on the io scheduler and forwards the parsed response to one VodPresenter method. Most failures
 * go to the shared errorHandler, which only logs. loadPageData fires the initial requests side by
 * side, so the presenter must accept their results in any order. Comment and collection requests
 * tag the object with objectSource "2".
 */
package com.jd.jt2.app.vu.oblera.vod;

import com.jd.jt2.app.bean.ObleRaResponseBean;
import com.jd.jt2.app.bean.ObleRaWhiteUserBean;
import com.jd.jt2.app.bean.LoginResponseBean;
import com.jd.jt2.app.bean.ThumbsupBean;
import com.jd.jt2.app.bean.VodTopicResponseBean;
import com.jd.jt2.lib.model.NetModel;
import com.jd.jt2.lib.mvp.BaseModel;

import app.vod.mvp.VodPresenter;
import app.config.AppConfig;
import app.login3.LoginManager;
import app.util2.ApiClient;
import app.util2.JsonUtils;
import app.util2.WebViewUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Optional;

public class VodModel extends BaseModel<VodPresenter> {

    /**
     * Shared by most subscriptions here, so request errors are logged under the same tag;
     * applyWhiteUser builds an equivalent lambda inline.
     */
    public final Consumer<Throwable> errorHandler = throwable -> ApiClient.logError(tag, throwable);
    /**
     * Holds the position of the comment being posted most recently. addComment's success callback
     * reports the position passed to its own call, not this field.
     */
    public int commentPosition = 0;

    public VodModel(VodPresenter presenter) {
        this.presenter = presenter;
    }

    /** 加载页面数据 */
    public void loadPageData(final String trainingId, int pageNum, int pageSize) {
        String logMessage = "requestData, trainingId = " + trainingId;
        // The loads below are independent subscriptions, not a chain. None waits for another, and
        // a failure in one leaves the others running.
        loadTrainingInfo(trainingId);
        loadCommentData(trainingId, pageNum, pageSize);
        loadCollectStatus(trainingId);
        // Only the whitelist lookup is gated here; loadCollectStatus performs its own login check.
        // A logged-out user therefore triggers just the info, count and comment requests.
        if (LoginManager.isLoggedIn())
            loadUserApplyInfo();
    }

    /** 查看用户是否在白名单 */
    public void loadUserApplyInfo() {
        NetModel.RequestModel requestModel = new NetModel.RequestModel()
                .url(AppConfig.IFIS_URL + "/customer/app/videoApply/getUserApplyDto");
        // Same prefill lookup as the live page: each missing field becomes "" via Optional before
        // showWhiteUser.
        ApiClient.instance().requestMap(requestModel).subscribeOn(Schedulers.io())
                .subscribe(map -> ApiClient.runIfOkMap(map, () -> {
                    ObleRaWhiteUserBean userBean = new ObleRaWhiteUserBean();
                    userBean.setPhone(Optional.ofNullable(map.get("phone")).map(String::valueOf).orElse(""));
                    userBean.setName(Optional.ofNullable(map.get("name")).map(String::valueOf).orElse(""));
                    userBean.setCompany(Optional.ofNullable(map.get("company")).map(String::valueOf).orElse(""));
                    userBean.setEmail(Optional.ofNullable(map.get("email")).map(String::valueOf).orElse(""));
                    presenter.showWhiteUser(userBean);
                }), errorHandler);
    }

    /** 评论查询 */
    public void loadComments(final String moduleId, int pageNum, int pageSize) {
        NetModel.RequestModel requestModel = new NetModel.RequestModel()
                .url(AppConfig.IFIS_URL + "/customer/app/videoVod/getCommentsVod")
                .addParam("commentObjectId", moduleId)
                .addParam("objectSource", "2")
                .addParam("pageNum", pageNum)
                .addParam("pageSize", pageSize);
        // pageNum and pageSize go as ints. showTopics receives both the page list and the server's
        // total, so a total arrives both here and from loadCommentCount.
        ApiClient.instance().requestAs(requestModel, VodTopicResponseBean.class).subscribeOn(Schedulers.io())
                .subscribe(vodTopicResponseBean -> ApiClient.runIfOk(vodTopicResponseBean, () -> presenter.showTopics(vodTopicResponseBean.getList(), vodTopicResponseBean.getTotal())), errorHandler);
    }

    /** 加载评论相关数据 */
    public void loadCommentData(final String moduleId, int pageNum, int pageSize) {
        // These are two separate requests, so the count and the first page may reach the presenter
        // in either order.
        loadCommentCount(moduleId); // 加载评论总数
        loadComments(moduleId, pageNum, pageSize);
    }

    /** 查询信息 */
    public void loadTrainingInfo(final String infoId) {
        NetModel.RequestModel requestModel = new NetModel.RequestModel()
                .url(AppConfig.IFIS_URL + "/customer/app/videoVod/getTrainingInfoByInfoIdNew")
                .addParam("infoId", infoId);
        // Only getTrainingInfo is used from the shared ObleRaResponseBean; unlike the live
        // endpoint, no user id or chat list is passed on.
        ApiClient.instance().requestAs(requestModel, ObleRaResponseBean.class).subscribeOn(Schedulers.io())
                .subscribe(obleRaResponseBean -> ApiClient.runIfOk(obleRaResponseBean, () -> presenter.showVodInfo(obleRaResponseBean.getTrainingInfo())), errorHandler);
    }

    // 查询收藏状态
    public void loadCollectStatus(final String moduleId) {
        // Returning early means showMessage is not called, so the presenter receives no collect
        // state at all for a logged-out user.
        if (!LoginManager.isLoggedIn())  // 未登录时不查询
            return;
        NetModel.RequestModel requestModel = new NetModel.RequestModel()
                .url(AppConfig.IFIS_URL + "/customer/app/videoVod/findCollectStatus")
                .addParam("objectSource", "2")
                .addParam("collectionObjectId", moduleId);
        // isCollect is passed on as text, so a missing key arrives as "null".
        ApiClient.instance().requestMap(requestModel).subscribeOn(Schedulers.io())
                .subscribe(objectObjectMap -> ApiClient.runIfOkMap(objectObjectMap, () ->
                        presenter.showMessage(String.valueOf(objectObjectMap.get("isCollect")))), errorHandler);
    }

    // 查评论数
    public final void loadCommentCount(String moduleId) {
        NetModel.RequestModel requestModel = new NetModel.RequestModel()
                .url(AppConfig.IFIS_URL + "/customer/app/videoVod/getCommentCount")
                .addParam("commentObjectId", moduleId);
        // The count endpoint is parsed into the same VodTopicResponseBean as the comment list, and
        // only its getTotal is used.
        ApiClient.instance().requestAs(requestModel, VodTopicResponseBean.class).subscribeOn(Schedulers.io())
                .subscribe(vodTopicResponseBean -> ApiClient.runIfOk(vodTopicResponseBean, () -> presenter.showTotalCount(vodTopicResponseBean.getTotal())), errorHandler);
    }

    // 发布评论
    public void addComment(String content, String moduleId, String parentId, String firstLevelId, int position) {
        // This overwrites any pending position. The callback below reads the parameter, not the
        // field.
        commentPosition = position;
        NetModel.RequestModel requestModel = new NetModel.RequestModel()
                .url(AppConfig.IFIS_URL + "/customer/app/videoVod/addCommentInfo")
                .addParam("objectSource", "2")
                .addParam("content", content)
                .addParam("parentId", parentId)
                .addParam("firstLevelId", firstLevelId)
                .addParam("datasource", "2")
                .addParam("commentObjectId", moduleId);

        // showStatus gets the position captured by this call. Overlapping posts therefore each
        // report their own position, even though commentPosition holds only the latest.
        ApiClient.instance().requestMap(requestModel).subscribeOn(Schedulers.io())
                .subscribe(stringObjectMap -> ApiClient.runIfOkMap(stringObjectMap, () ->
                        presenter.showStatus(position)), errorHandler);
    }

    /** 加载子评论, 即更多评论 */
    public void loadMoreComments(String firstLevelId, String moduleId, int pageNum) {
        // Replies under one first-level comment are paged at a fixed size of "10", sent as a
        // string. loadComments, by contrast, lets the caller choose the size as an int.
        NetModel.RequestModel requestModel = new NetModel.RequestModel()
                .url(AppConfig.IFIS_URL + "/customer/app/videoVod/getMoreComments")
                .addParam("firstLevelId", firstLevelId)
                .addParam("objectSource", "2")
                .addParam("pageNum", pageNum)
                .addParam("pageSize", "10")
                .addParam("commentObjectId", moduleId);
        ApiClient.instance().requestAs(requestModel, VodTopicResponseBean.CommentListResponse.class).subscribeOn(Schedulers.io())
                .subscribe(commentListResponse -> ApiClient.runIfOk(commentListResponse, () ->
                        presenter.showComments(commentListResponse.getList())), errorHandler);
    }

    /**
     * The whole list of pending likes goes as one "list" parameter in a single request.
     */
    public void submitThumbsUp(List<ThumbsupBean> thumbups) {
        NetModel.RequestModel requestModel = new NetModel.RequestModel()
                .url(AppConfig.IFIS_URL + "/customer/app/videoVod/thumbUpList")
                .addParam("list", thumbups);
        // clearCache runs only through runIfOkMap, so after a failed submission the presenter's
        // clearCache is not invoked.
        ApiClient.instance().requestMap(requestModel).subscribeOn(Schedulers.io())
                .subscribe(stringObjectMap -> ApiClient.runIfOkMap(stringObjectMap, presenter::clearCache), errorHandler);
    }


    /** 收藏/取消收藏接口 */
    public void updateCollection(final String infoId, final String status) {
        if (!LoginManager.isLoggedIn())   // 未登录时不提交
            return;
        NetModel.RequestModel requestModel = new NetModel.RequestModel()
                .url(AppConfig.IFIS_URL + "/customer/app/videoVod/addOrModifyCollectionInfo")
                .addParam("objectSource", "2")
                .addParam("datasource", "2")
                .addParam("status", status)
                .addParam("collectionObjectId", infoId);
        // Unlike the other methods, this skips runIfOkMap. showNotice gets the "code" value from
        // every response, success or not, and "null" if the key is absent.
        ApiClient.instance().requestMap(requestModel).subscribeOn(Schedulers.io())
                .subscribe(stringObjectMap -> presenter.showNotice(String.valueOf(stringObjectMap.get( "code"))), errorHandler);
    }

    /**
     * Same whitelist application as on the live page, reading loginName from the JSON stored under
     * "user". Here an ok response triggers showLoading instead of a data reload.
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
                        presenter.showLoading()), throwable -> ApiClient.logError(tag, throwable));
    }
}
