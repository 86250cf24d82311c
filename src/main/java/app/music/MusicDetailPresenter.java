/*
 * Relays between a MusicDetailView and a MusicDetailModel. The fetch methods pass requests down to
 * the model, and notifyDetail, notifyPlayList, updateThumb and onLoadComplete pass results up to
 * the view. Every call is skipped silently when the target view or model field is null, for
 * example after the view has gone. createModel builds the model with this presenter so it can call
 * these methods back.
 */
package app.music;

import com.jd.jt2.app.bean.MusicDetailDataBean;
import com.jd.jt2.app.vu.music.MusicDetailModel;

import app.base.mvp.BasePresenter;

import java.util.List;
import java.util.Optional;

public class MusicDetailPresenter extends BasePresenter<MusicDetailView, MusicDetailModel> {

    public void onLoadComplete() {
        if (view != null) {
            view.finishLoading();
        }
    }


    @Override
    public MusicDetailModel createModel() {
        // Passing this gives the model its route back to notifyDetail, notifyPlayList and the
        // other callbacks.
        return new MusicDetailModel(this);
    }

    public void fetchDetail(String voiceId, String infoType,
                            boolean isFirstLoad, int page, int limit) {
        if (model != null) {
            // Paging arguments reach the model unchanged; isFirstLoad is later passed back to the
            // view through notifyDetail's isFirst.
            model.loadMusicDetail(voiceId, infoType, isFirstLoad, page, limit);
        }
    }

    public void notifyDetail(MusicDetailDataBean data, boolean isFirst) {
        Optional.ofNullable(view)
                .ifPresent(v -> v.showDetail(data, isFirst));
    }
    public void notifyPlayList(List<MusicDetailDataBean> list, long total) {
        Optional.ofNullable(view)
                .ifPresent(v -> v.showPlayList(list, total));
    }
    /**
     * 更新赞的通知
     *
     */
    public void updateThumb(String isThumbsUpSucess) {
        String message = "updateZanData, isThumb = " + isThumbsUpSucess;
        if (view != null) {
            view.updateThumb(isThumbsUpSucess);
        }
    }


    public void fetchList(String voiceId, String infoType, String extendInfo) {
        if (model != null) {
            // Sends the ids and extendInfo to the model's thumbs-up request; the result reaches
            // the view through updateThumb.
            model.updateThumbsup(voiceId, infoType, extendInfo);
        }
    }
    /**
     * 通知分页
     *
     */
    public void fetchPage(int page, int count) {
        if (model != null) {
            // page and count are forwarded as given to the model's list load.
            model.loadStockList(page, count);
        }
    }

}
