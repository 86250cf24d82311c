/*
 * Declares Retrofit form-POST endpoints for community content: the tab list for a page, a news
 * flow by type, tab and stock code, a recommend flow per scene, and live-content appointment
 * operations. Each returns an RxJava Observable of a ResponseBean, and NotNull marks the return
 * values and string fields.
 */
package app.stock.network.api;

import com.jd.jr.stock.core.newcommunity.bean.Appoint;
import com.jd.jr.stock.core.newcommunity.bean.CommunityListBean;
import com.jd.jr.stock.core.newcommunity.bean.CommunityTabBean;
import com.ralrarix.stock.network.http.bean.ResponseBean;

import io.reactivex.Observable;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CommunityApi {
    @FormUrlEncoded
    @POST("getTabList")
    @NotNull
    Observable<ResponseBean<List<CommunityTabBean>>> getTabList(@Field("pageId") int pageId);

    @FormUrlEncoded
    @POST("stockNewsFlow")
    @NotNull
    Observable<ResponseBean<CommunityListBean>> getNewsFlow(@Field("type") int type, @Field("tab") int tab, @Field("code") @NotNull String code, @Field("lastId") @NotNull String lastId, @Field("pageSize") int pageSize);

    /**
     * Like getNewsFlow, this takes lastId and pageSize, but it filters by sceneId alone.
     */
    @FormUrlEncoded
    @POST("stockSdkRecommendFlow")
    @NotNull
    Observable<ResponseBean<CommunityListBean>> getRecommendFlow(@Field("sceneId") int sceneId, @Field("lastId") @NotNull String lastId, @Field("pageSize") int pageSize);

    /**
     * All six fields are strings, including contentType and appointmentType.
     */
    @FormUrlEncoded
    @POST("liveContentAppointmentOperate")
    @NotNull
    Observable<ResponseBean<Appoint>> operateAppointment(@Field("contentId") @NotNull String contentId, @Field("liveRoomId") @NotNull String liveRoomId, @Field("createdId") @NotNull String createdId, @Field("contentType") @NotNull String contentType, @Field("appointmentType") @NotNull String appointmentType, @Field("src") @NotNull String src);
}
