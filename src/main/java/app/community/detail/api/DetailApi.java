/*
 * Declares a Retrofit service whose three form-encoded POST calls fetch a content item, a page of
 * comments on a target, and a page of replies under one comment floor. Each returns an RxJava
 * Observable of the wrapped response, and the two list calls page by sending the last id already
 * seen.
 */
package app.community.detail.api;

import com.jd.jr.stock.community.detail.bean.CommentListBean;
import com.jd.jr.stock.community.detail.bean.ContentDetailBean;
import com.jd.jr.stock.community.detail.bean.ReplyListBean;
import com.ralrarix.stock.network.http.bean.ResponseBean;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface DetailApi {
    @FormUrlEncoded
    @POST("getContentInfo")
    @NotNull
    Observable<ResponseBean<ContentDetailBean>> fetchContentInfo(@Field("contentId") @NotNull String ContentId);

    /**
     * lastId is empty for the first page; the presenter passes the previous page's last commentId
     * to continue from there.
     */
    @FormUrlEncoded
    @POST("commentList")
    @NotNull
    Observable<ResponseBean<CommentListBean>> fetchCommentList(@Field("targetId") @NotNull String targetId,
                                                        @Field("lastId") @NotNull String lastId,
                                                        @Field("pageSize") int pageSize);
    @FormUrlEncoded
    @POST("commentDetail")
    @NotNull
    Observable<ResponseBean<ReplyListBean>> fetchCommentDetail(@Field("targetId") @NotNull String targetId,
                                                        @Field("floorId") @NotNull String floorId,
                                                        @Field("lastId") @NotNull String lastId,
                                                        @Field("pageSize") @NotNull String pageSize);
}
