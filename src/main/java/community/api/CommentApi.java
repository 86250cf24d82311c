package community.api;

import com.jd.jr.stock.core.bean.ReportPackage;
import com.jd.jr.stock.core.newcommunity.bean.PublishBean;
import com.jd.jr.stock.core.newcommunity.bean.ZanData;
import com.jd.jr.stock.core.newcommunity.template.bean.InteractBean;
import com.ralrarix.stock.network.http.bean.ResponseBean;
import com.ralrarix.stock.network.http.bean.ResponseBeanV2;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 评论相关网络请求封装
 */
public interface CommentApi {

    /**
     * 举报文案
     */
    @FormUrlEncoded
    @POST("getReportTags")
    @NotNull
    Observable<ResponseBean<ReportPackage>> getReportTags(@Field("source") @NotNull String source);

    /**
     * 删除评论
     */
    @FormUrlEncoded
    @POST("commentDel")
    @NotNull
    Observable<ResponseBeanV2<InteractBean>> deleteComment(@Field("targetId") @NotNull String targetId, @Field("commentId") @NotNull String commentId);

    /**
     * 举报评论
     *
     * @param productId   文章ID
     * @param reportTags  举报文案
     * @param content     举报详细内容
     */
    @FormUrlEncoded
    @POST("reportCommentContent")
    @NotNull
    Observable<ResponseBeanV2<InteractBean>> reportComment( @Field("productId") @NotNull String productId,
                                                              @Field("reportTags") @NotNull String reportTags,
                                                              @Field("content") @NotNull String content,
                                                              @Field("src") @NotNull String src);

    /**
     * 点赞
     *
     * @param createdPin 点赞人pin
     * @param authorPin 被点赞人pin
     * @param pageId 页面编号
     * @param objectId 点赞目标Id
     * @param isLaud 点赞或取消点赞
     * @param typeId 点赞目标类型
     * @param src src号
     */
    @FormUrlEncoded
    @POST("laud")
    @NotNull
    Observable<ResponseBean<ZanData>> likeComment(@Field("createdPin") @NotNull String createdPin, @Field("authorPin") @NotNull String authorPin,
                                                    @Field("pageId") @NotNull String pageId, @Field("objectId") @NotNull String objectId,
                                                    @Field("laudCount") int isLaud, @Field("typeId") @NotNull String typeId, @Field("src") @NotNull String src);

    /**
     * 发表评论
     *
     * @param targetId 文章或者子评论ID
     * @param context  评论内容
     * @param floorId  楼层
     */
    @FormUrlEncoded
    @POST("commentAdd")
    @NotNull
    Observable<ResponseBean<PublishBean>> addComment(@Field("targetId") @NotNull String targetId,
                                              @Field("context") @NotNull String context,
                                              @Field("floorId") @NotNull String floorId,
                                              @Field("beReplyId") @NotNull String replyId,
                                              @Field("beReplyPin") @NotNull String replyPin,
                                              @Field("beReplyUid") @NotNull String replyUid,
                                              @Field("sourceApp") int sourceApp);
}
