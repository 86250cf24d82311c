/*
 * Relays between InteractionLayout and InteractionModel: requestData, thumbupInteraction and
 * trackShare pass the view's requests to the model, while showData, notifyThumbupClick and
 * showShare forward results back to the view. Each method first checks its target for null and
 * otherwise does nothing.
 */
package app.interaction.mvp;

import com.jd.jt2.app.bean.InteractionBean;
import com.jd.jt2.app.vu.homestock.interaction.InteractionModel;

import app.base.mvp.BasePresenter;

import java.util.List;
import java.util.Map;

/**
 * 股吧MVP的presenter
 */
public class InteractionPresenter extends BasePresenter<InteractionView, InteractionModel> {
    @Override
    public InteractionModel createModel() {
        // The model is given this presenter, which lets it call back into showData,
        // notifyThumbupClick and showShare.
        return new InteractionModel(this);
    }

    /**
     * 发起接口请求
     * @param pageNum     页码
     * @param pageSize    页长
     */
    public void requestData(int pageNum, int pageSize) {
        if (model != null) {
            model.requestInteractionList(pageNum, pageSize);
        }
    }

    /**
     * 点赞
     * @param status           目标点赞状态
     * @param interactionId    互动id
     */
    public void thumbupInteraction(int status, String interactionId) {
        // status has already been inverted by the caller: 1 asks for a like and 0 undoes it.
        if (model != null) {
            model.requestThumbsUp(status, interactionId);
        }
    }

    /**
     * 展示数据
     * @param interactions    数据
     */
    public void showData(List<InteractionBean> interactions) {
        if (view != null) {
            view.showInteractions(interactions);
        }
    }

   /**
     * 发起分享请求
     * @param shareParam    分享参数
     */
    public void trackShare(Map<String, String> shareParam) {
        if (model != null) {
            model.requestShareImage(shareParam);
        }
    }

    /**
     * 通知点赞结果
     */
    public void notifyThumbupClick() {
        if (view != null) {
            view.onThumbupClick();
        }
    }

    /**
     * 展示分享弹框
     * @param params    参数
     */
    public void showShare(Map<String, String> params) {
        if (view != null) {
            view.showShare(params);
        }
    }
}
