/*
 * Wraps community requests on `CommentApi`: like, like by count, publish, report and delete. Each
 * method builds its own `ApiRequest`, loads the service with the argument 2, and subscribes the
 * request on the RxJava io scheduler. It then adapts `HttpCallback` results to the given
 * `DiscussionCallback`. Errors pass only the message on and drop the code. Report and delete also
 * treat a returned code other than 1 as an error. The singleton keeps no request state.
 */
package community.action;

import android.content.Context;

import com.jd.jr.stock.core.newcommunity.bean.PublishBean;
import com.jd.jr.stock.core.newcommunity.bean.ZanData;
import com.jd.jr.stock.core.newcommunity.template.bean.InteractBean;

import app.common.util.TextFormat;
import app.discussion.DiscussionCallback;
import app.net.request.ApiRequest;
import community.api.CommentApi;
import net.callback.HttpCallback;

public class CommunityInteractApi {

    /**
     * Declared volatile so that double-checked locking in `getInstance` publishes a fully built
     * instance.
     */
    public volatile static CommunityInteractApi instance;

    public static CommunityInteractApi getInstance() {
        if (instance == null) {
            synchronized (CommunityInteractApi.class) {
                if (instance == null) {
                    instance = new CommunityInteractApi();
                }
            }
        }
        return instance;
    }

    /**
     * 泛圈子点赞内容
     *
     * @param operateFlag 点赞类型
     * @param targetId    板块code
     * @param targetType  点赞模块
     * @param zan         点赞次数
     */
    public void likeContent(Context context, String operateFlag, String targetId, String targetType, String objectId, int zan, String from, DiscussionCallback callback) {
        ApiRequest<CommentApi> api = new ApiRequest<>();
        // A new `ApiRequest` per call means concurrent likes never share a request object.
        api.load(context, CommentApi.class, 2);
        api.setDisposable(new HttpCallback<ZanData>() {
            @Override
            public void onSuccess(ZanData data) {
                // `callback` is dereferenced without a check, so callers must pass a non-null one.
                callback.onSuccess(data);
            }

            @Override
            public void onComplete() {
                callback.onComplete();
            }

            @Override
            public void onError(String code, String msg) {
                // The error code is discarded; only `msg` reaches the callback.
                callback.onError(msg);
            }
        }, api.getResult().likeComment(operateFlag, targetId, targetType, objectId, zan, from, "JDGP").subscribeOn(io.reactivex.schedulers.Schedulers.io()));
    }

    //更新点赞状态
    public void likeByCount(Context context, String objectCode, int zan, DiscussionCallback callback) {
        // Reuses `likeComment` with empty operate flag, target id and source. `objectCode` fills
        // both the target type and the object id slots, followed by the count and "JDGP".
        ApiRequest<CommentApi> api = new ApiRequest<>();
        api.load(context, CommentApi.class, 2);
        api.setDisposable(new HttpCallback<ZanData>() {
            @Override
            public void onSuccess(ZanData data) {
                callback.onSuccess(data);
            }

            @Override
            public void onComplete() {
                callback.onComplete();
            }

            @Override
            public void onError(String code, String msg) {
                callback.onError(msg);
            }
        }, api.getResult().likeComment("", "", objectCode, objectCode, zan, "", "JDGP").subscribeOn(io.reactivex.schedulers.Schedulers.io()));

    }


    /**
     * 发布泛圈子内容
     *
     * @param content
     * @param targetId    板块code
     * @param targetType  模块
     */
    public void publishContent(Context context, String targetId, String targetType, String content, String extra, String topicName, String topicCode, DiscussionCallback callback) {
        // Sends target id, target type, content, extra, topic name and topic code, with a fixed
        // trailing argument 11.
        ApiRequest<CommentApi> api = new ApiRequest<>();
        api.load(context, CommentApi.class, 2);
        api.setDisposable(new HttpCallback<PublishBean>() {
            @Override
            public void onSuccess(PublishBean data) {
                callback.onSuccess(data);
            }

            @Override
            public void onComplete() {
                callback.onComplete();
            }

            @Override
            public void onError(String code, String msg) {
                callback.onError(msg);
            }
        }, api.getResult().addComment(targetId, targetType, content, extra, topicName, topicCode, 11).subscribeOn(io.reactivex.schedulers.Schedulers.io()));
    }

    /**
     * 举报/取消举报
     *
     * @param operateFlag 操作类型
     * @param pId         回复的id
     * @param targetId    板块code
     */
    public void sendInteraction(Context context, String operateFlag, String pId, String targetId, DiscussionCallback callback) {
        // Sends the operate flag, reply id, target id and "JDGP" to `reportComment`.
        ApiRequest<CommentApi> api = new ApiRequest<>();
        api.load(context, CommentApi.class, 2);
        api.setDisposable(new HttpCallback<InteractBean>() {
            @Override
            public void onSuccess(InteractBean data) {
                // `parseIntSafe("1")` yields 1, so only a body code of 1 counts as success. For
                // example, a code of 0 calls `onError` with the body's own message, even though
                // the HTTP call succeeded.
                if (TextFormat.parseIntSafe("1") == data.getCode()) {
                    callback.onSuccess(data);
                } else {
                    callback.onError(data.getMsg());
                }
            }

            @Override
            public void onComplete() {
                callback.onComplete();
            }

            @Override
            public void onError(String code, String msg) {
                callback.onError(msg);
            }
        }, api.getResult().reportComment(operateFlag, pId, targetId, "JDGP").subscribeOn(io.reactivex.schedulers.Schedulers.io()));
    }

    /**
     * 删除
     *
     * @param pId      回复的id
     * @param targetId 板块code
     */
    public void sendSimpleInteraction(Context context, String pId, String targetId, DiscussionCallback callback) {
        // Sends only the reply id and target id to `deleteComment`.
        ApiRequest<CommentApi> api = new ApiRequest<>();
        api.load(context, CommentApi.class, 2);
        api.setDisposable(new HttpCallback<InteractBean>() {
            @Override
            public void onSuccess(InteractBean data) {
                // Same success rule as reporting: code 1 succeeds, and any other code reports the
                // body message as an error.
                if (TextFormat.parseIntSafe("1") == data.getCode()) {
                    callback.onSuccess(data);
                } else {
                    callback.onError(data.getMsg());
                }
            }

            @Override
            public void onComplete() {
                callback.onComplete();
            }

            @Override
            public void onError(String code, String msg) {
                callback.onError(msg);
            }
        }, api.getResult().deleteComment(pId, targetId).subscribeOn(io.reactivex.schedulers.Schedulers.io()));
    }
}
