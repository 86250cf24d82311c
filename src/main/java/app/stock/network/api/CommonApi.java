/*
 * Declares Retrofit endpoints for encoding a value on the server, fetching a config JSON by pk and
 * pv, and converting between fund codes and item ids. The two form POSTs return ResponseBean
 * wrappers, while the two GET lookups pass a query parameter and return their beans directly.
 */
package app.stock.network.api;

import com.jd.jr.stock.core.bean.FundCodeBean;
import com.jd.jr.stock.core.bean.FundIdBean;
import com.jd.jr.stock.core.config.bean.CommonConfigBean;
import com.ralrarix.stock.network.http.bean.ResponseBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CommonApi {
    @FormUrlEncoded
    @POST("sdkEncode")
    Observable<ResponseBean<String>> encodeValue(@Field("value") String value);

    @FormUrlEncoded
    @POST("getJson")
    Observable<ResponseBean<CommonConfigBean.DataBean>> getConfigJson(@Field("pk") String pk, @Field("pv") String pv);

    @GET("fundDetail/getItemIdByCode")
    Observable<FundIdBean> fetchItemIdByCode(@Query("fundCode") String fundCode);

    @GET("fundDetail/getCodeByItemId")
    Observable<FundCodeBean> fetchCodeByItemId(@Query("itemId") String itemId);
}
