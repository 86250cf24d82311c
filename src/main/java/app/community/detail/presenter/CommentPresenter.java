/*
 * Loads one content item and pages through its comments, pushing results to an attached DetailView
 * and dropping them when no view is attached. Each call builds a fresh ApiRequest, makes the
 * Observable subscribe on the io scheduler and hands it with an HttpCallback to execute. The
 * public lastId field is the paging cursor shared between calls: loadComments(false, ...) resets
 * it, and each non-empty page moves it to that page's last commentId. The callbacks read it to
 * tell a failed or empty first page, which gets a full-screen error view, from a later one.
 */
package app.community.detail.presenter;

import android.content.Context;

import com.jd.jr.stock.community.detail.bean.CommentListBean;
import com.jd.jr.stock.community.detail.bean.ContentDetailBean;
import com.jd.jr.stock.frame.widget.EmptyNewView.EmptyViewType;
import com.ralrarix.stock.network.http.bean.ResponseBean;

import app.community.detail.api.DetailApi;
import app.common.util.PageHelper;
import app.common.util.StringUtils;
import app.fragment.base.mvp.Presenter;
import app.net.request.ApiRequest;
import net.callback.HttpCallback;
import io.reactivex.Observable;

/**
 * The base Presenter, parameterised with DetailView, supplies the isViewAttached() and getView()
 * that every callback uses.
 */
public class CommentPresenter extends Presenter<DetailView> {
    /**
     * Passed to every ApiRequest.load call and held for the presenter's lifetime.
     */
    public Context context;
    /**
     * Paging cursor: empty means no page has loaded since the last reset, so the callbacks treat
     * the next result as the first page.
     */
    public String lastId = "";

    public CommentPresenter(Context context) {
        this.context = context;
    }

    /**
     * Fetches one content item by id and shows it, or shows the exception empty view with the
     * server message on failure.
     */
    public void loadContent(String contentId) {
        ApiRequest<DetailApi> request = new ApiRequest<>();
        // Binds the request to DetailApi for this context; getResult() below then returns the
        // service the call is made on.
        request.load(context, DetailApi.class, 2);
        // onComplete does nothing, so all view updates for the content load come from onSuccess or
        // onError.
        HttpCallback<ContentDetailBean> callback = new HttpCallback<ContentDetailBean>() {
            @Override
            public void onSuccess(ContentDetailBean result) {
                // A null body is ignored, so the view keeps whatever it showed before.
                if(result != null && isViewAttached()) {
                    getView().showContent(result);
                }
            }

            @Override
            public void onError(String errorCode, String message) {
                if (isViewAttached()) {
                    // errorCode is not used; only the message reaches the view.
                    getView().showError(EmptyViewType.TAG_EXCEPTION, message);
                }
            }

            @Override
            public void onComplete() {
            }
        };

        // subscribeOn puts the network work on the io scheduler; the Observable and the callback
        // are then both handed to execute.
        Observable<ResponseBean<ContentDetailBean>> subscription = request.getResult().fetchContentInfo(contentId).subscribeOn(io.reactivex.schedulers.Schedulers.io());
        request.execute(callback, subscription);


    }

    /**
     * JSON literal in the shape of a comment-list response: lastId, isEnd, commentCnt and a
     * resultList of ten top-level comments with commentId 0 to 9, of which entries 3, 6 and 9
     * carry a nested replyList of two replies.
     */
    public String sampleJson = "{\"lastId\":100,\"isEnd\":false,\"commentCnt\":100,\"resultList\":[{\"replyUid\":\"发布者服务号\",\"supportAllNum\":\"100\",\"targetId\":\"111111\",\"targetType\":2,\"praiseState\":false,\"content\":\"这是第====0===条一级评论\",\"targetOwnerPin\":\"targetOwnerpin\",\"replyPin\":\"发表者pin\",\"hasMoreOpreate\":true,\"totalReply\":\"共4条回复\",\"commentId\":0,\"time\":\"1小时前\",\"supportNum\":\"50\"},{\"replyUid\":\"发布者服务号\",\"supportAllNum\":\"100\",\"targetId\":\"111111\",\"targetType\":2,\"praiseState\":false,\"content\":\"这是第====1===条一级评论\",\"targetOwnerPin\":\"targetOwnerpin\",\"replyPin\":\"发表者pin\",\"hasMoreOpreate\":true,\"totalReply\":\"共4条回复\",\"commentId\":1,\"time\":\"1小时前\",\"supportNum\":\"50\"},{\"replyUid\":\"发布者服务号\",\"supportAllNum\":\"100\",\"targetId\":\"111111\",\"targetType\":2,\"praiseState\":false,\"content\":\"这是第====2===条一级评论\",\"targetOwnerPin\":\"targetOwnerpin\",\"replyPin\":\"发表者pin\",\"hasMoreOpreate\":true,\"totalReply\":\"共4条回复\",\"commentId\":2,\"time\":\"1小时前\",\"supportNum\":\"50\"},{\"replyUid\":\"发布者服务号\",\"supportAllNum\":\"100\",\"targetId\":\"111111\",\"targetType\":2,\"replyList\":[{\"replyUid\":\"uid-200\",\"replyUser\":{\"jumpData\":{\"jumpType\":\"w\",\"productId\":\"哈哈\",\"jumpUrl\":\"http://203.0.113.73/static-stock-topic/%E5%BB%BA%E8%AE%BE%E9%93%B6%E8%A1%8C%E8%AE%A8%E8%AE%BA%E5%8C%BA.html\"},\"name\":\"张三0\",\"avatar\":\"https://img.example/avatar.png\",\"userLogo\":1},\"name\":\"张三\",\"commentId\":\"3100\",\"bereplyUser\":{\"jumpData\":{\"jumpType\":\"w\",\"productId\":\"哈哈\",\"jumpUrl\":\"http://203.0.113.73/static-stock-topic/%E5%BB%BA%E8%AE%BE%E9%93%B6%E8%A1%8C%E8%AE%A8%E8%AE%BA%E5%8C%BA.html\"},\"name\":\"李四0\",\"avatar\":\"https://img.example/avatar.png\",\"userLogo\":1},\"content\":\"这是二级评论\",\"replyPin\":\"zhangsan\"},{\"replyUid\":\"uid-200\",\"replyUser\":{\"jumpData\":{\"jumpType\":\"w\",\"productId\":\"哈哈\",\"jumpUrl\":\"http://203.0.113.73/static-stock-topic/%E5%BB%BA%E8%AE%BE%E9%93%B6%E8%A1%8C%E8%AE%A8%E8%AE%BA%E5%8C%BA.html\"},\"name\":\"张三1\",\"avatar\":\"https://img.example/avatar.png\",\"userLogo\":1},\"name\":\"张三\",\"commentId\":\"3100\",\"bereplyUser\":{\"jumpData\":{\"jumpType\":\"w\",\"productId\":\"哈哈\",\"jumpUrl\":\"http://203.0.113.73/static-stock-topic/%E5%BB%BA%E8%AE%BE%E9%93%B6%E8%A1%8C%E8%AE%A8%E8%AE%BA%E5%8C%BA.html\"},\"name\":\"李四1\",\"avatar\":\"https://img.example/avatar.png\",\"userLogo\":1},\"content\":\"这是二级评论\",\"replyPin\":\"zhangsan\"}],\"praiseState\":false,\"content\":\"这是第====3===条一级评论\",\"targetOwnerPin\":\"targetOwnerpin\",\"replyPin\":\"发表者pin\",\"hasMoreOpreate\":true,\"totalReply\":\"共4条回复\",\"commentId\":3,\"time\":\"1小时前\",\"supportNum\":\"50\"},{\"replyUid\":\"发布者服务号\",\"supportAllNum\":\"100\",\"targetId\":\"111111\",\"targetType\":2,\"praiseState\":false,\"content\":\"这是第====4===条一级评论\",\"targetOwnerPin\":\"targetOwnerpin\",\"replyPin\":\"发表者pin\",\"hasMoreOpreate\":true,\"totalReply\":\"共4条回复\",\"commentId\":4,\"time\":\"1小时前\",\"supportNum\":\"50\"},{\"replyUid\":\"发布者服务号\",\"supportAllNum\":\"100\",\"targetId\":\"111111\",\"targetType\":2,\"praiseState\":false,\"content\":\"这是第====5===条一级评论\",\"targetOwnerPin\":\"targetOwnerpin\",\"replyPin\":\"发表者pin\",\"hasMoreOpreate\":true,\"totalReply\":\"共4条回复\",\"commentId\":5,\"time\":\"1小时前\",\"supportNum\":\"50\"},{\"replyUid\":\"发布者服务号\",\"supportAllNum\":\"100\",\"targetId\":\"111111\",\"targetType\":2,\"replyList\":[{\"replyUid\":\"uid-200\",\"replyUser\":{\"jumpData\":{\"jumpType\":\"w\",\"productId\":\"哈哈\",\"jumpUrl\":\"http://203.0.113.73/static-stock-topic/%E5%BB%BA%E8%AE%BE%E9%93%B6%E8%A1%8C%E8%AE%A8%E8%AE%BA%E5%8C%BA.html\"},\"name\":\"张三0\",\"avatar\":\"https://img.example/avatar.png\",\"userLogo\":1},\"name\":\"张三\",\"commentId\":\"6100\",\"bereplyUser\":{\"jumpData\":{\"jumpType\":\"w\",\"productId\":\"哈哈\",\"jumpUrl\":\"http://203.0.113.73/static-stock-topic/%E5%BB%BA%E8%AE%BE%E9%93%B6%E8%A1%8C%E8%AE%A8%E8%AE%BA%E5%8C%BA.html\"},\"name\":\"李四0\",\"avatar\":\"https://img.example/avatar.png\",\"userLogo\":1},\"content\":\"这是二级评论\",\"replyPin\":\"zhangsan\"},{\"replyUid\":\"uid-200\",\"replyUser\":{\"jumpData\":{\"jumpType\":\"w\",\"productId\":\"哈哈\",\"jumpUrl\":\"http://203.0.113.73/static-stock-topic/%E5%BB%BA%E8%AE%BE%E9%93%B6%E8%A1%8C%E8%AE%A8%E8%AE%BA%E5%8C%BA.html\"},\"name\":\"张三1\",\"avatar\":\"https://img.example/avatar.png\",\"userLogo\":1},\"name\":\"张三\",\"commentId\":\"6100\",\"bereplyUser\":{\"jumpData\":{\"jumpType\":\"w\",\"productId\":\"哈哈\",\"jumpUrl\":\"http://203.0.113.73/static-stock-topic/%E5%BB%BA%E8%AE%BE%E9%93%B6%E8%A1%8C%E8%AE%A8%E8%AE%BA%E5%8C%BA.html\"},\"name\":\"李四1\",\"avatar\":\"https://img.example/avatar.png\",\"userLogo\":1},\"content\":\"这是二级评论\",\"replyPin\":\"zhangsan\"}],\"praiseState\":false,\"content\":\"这是第====6===条一级评论\",\"targetOwnerPin\":\"targetOwnerpin\",\"replyPin\":\"发表者pin\",\"hasMoreOpreate\":true,\"totalReply\":\"共4条回复\",\"commentId\":6,\"time\":\"1小时前\",\"supportNum\":\"50\"},{\"replyUid\":\"发布者服务号\",\"supportAllNum\":\"100\",\"targetId\":\"111111\",\"targetType\":2,\"praiseState\":false,\"content\":\"这是第====7===条一级评论\",\"targetOwnerPin\":\"targetOwnerpin\",\"replyPin\":\"发表者pin\",\"hasMoreOpreate\":true,\"totalReply\":\"共4条回复\",\"commentId\":7,\"time\":\"1小时前\",\"supportNum\":\"50\"},{\"replyUid\":\"发布者服务号\",\"supportAllNum\":\"100\",\"targetId\":\"111111\",\"targetType\":2,\"praiseState\":false,\"content\":\"这是第====8===条一级评论\",\"targetOwnerPin\":\"targetOwnerpin\",\"replyPin\":\"发表者pin\",\"hasMoreOpreate\":true,\"totalReply\":\"共4条回复\",\"commentId\":8,\"time\":\"1小时前\",\"supportNum\":\"50\"},{\"replyUid\":\"发布者服务号\",\"supportAllNum\":\"100\",\"targetId\":\"111111\",\"targetType\":2,\"replyList\":[{\"replyUid\":\"uid-200\",\"replyUser\":{\"jumpData\":{\"jumpType\":\"w\",\"productId\":\"哈哈\",\"jumpUrl\":\"http://203.0.113.73/static-stock-topic/%E5%BB%BA%E8%AE%BE%E9%93%B6%E8%A1%8C%E8%AE%A8%E8%AE%BA%E5%8C%BA.html\"},\"name\":\"张三0\",\"avatar\":\"https://img.example/avatar.png\",\"userLogo\":1},\"name\":\"张三\",\"commentId\":\"9100\",\"bereplyUser\":{\"jumpData\":{\"jumpType\":\"w\",\"productId\":\"哈哈\",\"jumpUrl\":\"http://203.0.113.73/static-stock-topic/%E5%BB%BA%E8%AE%BE%E9%93%B6%E8%A1%8C%E8%AE%A8%E8%AE%BA%E5%8C%BA.html\"},\"name\":\"李四0\",\"avatar\":\"https://img.example/avatar.png\",\"userLogo\":1},\"content\":\"这是二级评论\",\"replyPin\":\"zhangsan\"},{\"replyUid\":\"uid-200\",\"replyUser\":{\"jumpData\":{\"jumpType\":\"w\",\"productId\":\"哈哈\",\"jumpUrl\":\"http://203.0.113.73/static-stock-topic/%E5%BB%BA%E8%AE%BE%E9%93%B6%E8%A1%8C%E8%AE%A8%E8%AE%BA%E5%8C%BA.html\"},\"name\":\"张三1\",\"avatar\":\"https://img.example/avatar.png\",\"userLogo\":1},\"name\":\"张三\",\"commentId\":\"9100\",\"bereplyUser\":{\"jumpData\":{\"jumpType\":\"w\",\"productId\":\"哈哈\",\"jumpUrl\":\"http://203.0.113.73/static-stock-topic/%E5%BB%BA%E8%AE%BE%E9%93%B6%E8%A1%8C%E8%AE%A8%E8%AE%BA%E5%8C%BA.html\"},\"name\":\"李四1\",\"avatar\":\"https://img.example/avatar.png\",\"userLogo\":1},\"content\":\"这是二级评论\",\"replyPin\":\"zhangsan\"}],\"praiseState\":false,\"content\":\"这是第====9===条一级评论\",\"targetOwnerPin\":\"targetOwnerpin\",\"replyPin\":\"发表者pin\",\"hasMoreOpreate\":true,\"totalReply\":\"共4条回复\",\"commentId\":9,\"time\":\"1小时前\",\"supportNum\":\"50\"}]}";
    /**
     * Requests the page after lastId, or the first page when more is false, which clears lastId
     * first. more is also passed on to the view.
     */
    public void loadComments(final boolean more, String targetId, int pageSize) {
        // A new request object for each call; nothing from earlier calls carries over except the
        // lastId field.
        ApiRequest<DetailApi> request = new ApiRequest<>();
        request.load(context, DetailApi.class, 2);
        HttpCallback<CommentListBean> callback = new HttpCallback<CommentListBean>() {
            @Override
            public void onSuccess(CommentListBean result) {
                // Checked first, so a response that arrives after the view detaches changes no
                // state, not even lastId.
                if (!isViewAttached()) {
                    return;
                }
                if (result != null && result.getResultList() != null && result.getResultList().size() > 0) {
                    int size = result.getResultList().size();
                    // Advances the cursor to the last item's commentId. For example, a page whose
                    // final entry has commentId 9 makes the next loadComments(true, ...) send
                    // lastId 9, and isEnd tells the view whether more pages remain.
                    lastId = result.getResultList().get(size-1).getCommentId();
                    getView().showComments(result, more, result.isEnd());
                }else {
                    // For an empty or null page, a blank cursor means nothing has loaded yet, so
                    // the no-data empty view is shown. Otherwise the list is told it has reached
                    // the end, with no new data and isEnd true.
                    if (StringUtils.isBlank(lastId)) {
                        getView().showError(EmptyViewType.TAG_NO_DATA, "暂无评论，点击抢沙发");
                    }else{
                        getView().showComments(null, more, true);
                    }
                }
            }

            @Override
            public void onError(String errorCode, String message) {
                if (isViewAttached()) {
                    // This uses the same first-page test as onSuccess. A failed first load
                    // replaces the screen with the exception view, while a failed later page only
                    // reports the busy message and keeps the loaded list.
                    if (StringUtils.isBlank(lastId)) {
                        getView().showError(EmptyViewType.TAG_EXCEPTION, "服务器繁忙，请稍后再试");
                    } else {
                        PageHelper.reportEvent("服务器繁忙，请稍后再试");
                    }
                }
            }

            // No work on completion; the paging state is settled in onSuccess.
            @Override
            public void onComplete() {
            }
        };

        // This must run before fetchCommentList reads lastId below. A call with more false
        // therefore always requests the first page, and the callbacks see a blank cursor until a
        // page arrives.
        if (!more) {
            lastId = "";
        }
        Observable<ResponseBean<CommentListBean>> subscription = request.getResult().fetchCommentList(targetId, lastId, pageSize).subscribeOn(io.reactivex.schedulers.Schedulers.io());
        // The callback reads lastId when it runs, not when the request was made, so another
        // loadComments call in between changes which branch it takes.
        request.execute(callback, subscription);

    }
}
