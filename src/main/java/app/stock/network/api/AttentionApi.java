/*
 * Declares Retrofit endpoints for cancelling a follow and for querying a follow relation. Each one
 * posts the same four form fields and returns an RxJava Observable. Cancelling is wrapped in
 * ResponseBeanV2 with a FocusInfoNoData body, while both queries return ResponseBean of FocusInfo.
 */
package app.stock.network.api;

import com.jd.jr.stock.core.community.bean.talent.FocusInfo;
import com.jd.jr.stock.core.community.bean.talent.FocusInfoNoData;
import com.ralrarix.stock.network.http.bean.ResponseBean;
import com.ralrarix.stock.network.http.bean.ResponseBeanV2;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AttentionApi {
    @FormUrlEncoded
    @POST("cancelAttention")
    Observable<ResponseBeanV2<FocusInfoNoData>> cancelAttention(@Field("followedId") String followedId, @Field("followed") String followed, @Field("followedType") int followedType, @Field("attentionType") int attentionType);

    @FormUrlEncoded
    @POST("getAttRelation")
    Observable<ResponseBean<FocusInfo>> getAttRelation(@Field("followedId") String followedId, @Field("followed") String followed, @Field("followedType") int followedType, @Field("attentionType") int attentionType);

    /**
     * Takes the same fields and return type as getAttRelation; only the relative path differs.
     */
    @FormUrlEncoded
    @POST("attShowAttRelation")
    Observable<ResponseBean<FocusInfo>> showAttRelation(@Field("followedId") String followedId, @Field("followed") String followed, @Field("followedType") int followedType, @Field("attentionType") int attentionType);
}
