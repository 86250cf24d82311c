/*
 * Presenter between VodView and VodModel: load, submit and send methods pass their arguments
 * straight to the model, and show methods pass results straight to the view. Every forward is
 * guarded by a null check, so a call made while the model or view reference is null is silently
 * dropped rather than queued. No state is held here. clearCache works through the static
 * ThumbsupCache and needs neither model nor view.
 */
package app.vod.mvp;

import com.jd.jt2.app.bean.ObleRaBean;
import com.jd.jt2.app.bean.ObleRaWhiteUserBean;
import com.jd.jt2.app.bean.ThumbsupBean;
import com.jd.jt2.app.bean.VodTopicBean;
import com.jd.jt2.app.vu.oblera.vod.VodModel;

import app.base.mvp.BasePresenter;
import app.util2.ThumbsupCache;

import java.util.List;

public class VodPresenter extends BasePresenter<VodView, VodModel> {

    /**
     * The model is built with this presenter, which gives it a reference through which the show
     * methods below can reach the view.
     */
    @Override
    public VodModel createModel() {
        return new VodModel(this);
    }

    /**
     * Asks the model for the collect status of the given org id.
     */
    public void loadVodDetail(String orgId) {
        if (model != null) {
            model.loadCollectStatus(orgId);
        }
    }

    public void showVodInfo(ObleRaBean vodBean) {
        if (view != null) {
            view.showVodInfo(vodBean);
        }
    }

    /**
     * The whole list is handed to the model in one call; nothing is filtered or copied here.
     */
    public void submitThumbsUp(List<ThumbsupBean> thumbsUpList) {
        if (model != null) {
            model.submitThumbsUp(thumbsUpList);
        }
    }

    /**
     * Delegates to the model's loadTrainingInfo with the org id unchanged.
     */
    public void loadVodById(String orgId) {
        if (model != null) {
            model.loadTrainingInfo(orgId);
        }
    }

    public void showTotalCount(long totalCnt) {
        if (view != null) {
            view.showTotalCount(totalCnt);
        }
    }

    public void showMessage(String msg) {
        if (view != null) {
            view.showMessage(msg);
        }
    }

    public void showTopics(List<VodTopicBean> topics, long cnt) {
        if (view != null) {
            view.showTopics(topics, cnt);
        }
    }

    /**
     * Calls the model's loadCommentData with vodId, page size and page number in that order.
     */
    public void loadVodPage(String vodId, int pageSize, int pageNo) {
        if (model != null) {
            model.loadCommentData(vodId, pageSize, pageNo);
        }
    }

    /**
     * Passes both ids, in this order, to the model's updateCollection.
     */
    public void bindVod(String microCourseId, String CourseId) {
        if (model != null) {
            model.updateCollection(microCourseId, CourseId);
        }
    }

    /**
     * All seven strings go to applyWhiteUser in the same order, so the argument order here must
     * match the model's parameters.
     */
    public void submitVodRecord(String activityId,
                                String activityType,
                                String microCourseId,
                                String courseId,
                                String recordId,
                                String positionId,
                                String cycleCount) {
        if (model != null) {
            model.applyWhiteUser(activityId, activityType, microCourseId, courseId, recordId, positionId, cycleCount);
        }
    }

    public void showWhiteUser(ObleRaWhiteUserBean whiteUserBean) {
        if (view != null) {
            view.showWhiteUser(whiteUserBean);
        }
    }

    /**
     * Topic pages come from the model's loadPageData, keyed by org id.
     */
    public void loadTopics(String orgId, int pageSize, int pageNo) {
        if (model != null) {
            model.loadPageData(orgId, pageSize, pageNo);
        }
    }

    public void showNotice(String noticeStr) {
        if (view != null) {
            view.showNotice(noticeStr);
        }
    }

    public void sendComment(String cid, String uid, String uName, String ip, int type) {
        if (model != null) {
            model.addComment(cid, uid, uName, ip, type);
        }
    }

    public void showStatus(int status) {
        if (view != null) {
            view.showStatus(status);
        }
    }

    public void showComments(List<VodTopicBean.CommentList> commentLists) {
        if (view != null) {
            view.showComments(commentLists);
        }
    }

    /**
     * Forwards topic id, rid and the like flag to the model's loadMoreComments.
     */
    public void sendReply(String topicId, String rid, int isLike) {
        if (model != null) {
            model.loadMoreComments(topicId, rid, isLike);
        }
    }

    public void showLoading() {
        if (view != null) {
            view.showLoading();
        }
    }

    /**
     * Re-runs the model's loadUserApplyInfo, which takes no arguments.
     */
    public void refresh() {
        if (model != null) {
            model.loadUserApplyInfo();
        }
    }

    public void loadComments(String topicId, int pageSize, int pageNo) {
        if (model != null) {
            model.loadComments(topicId, pageSize, pageNo);
        }
    }

    /**
     * Clears the static thumbs-up cache directly, so this works even when model and view are null.
     */
    public void clearCache() {
        ThumbsupCache.clearThumbsup();
    }
}
