/*
 * Declares the Retrofit endpoint that posts a form-encoded request for one page of the recommended
 * flash news flow and returns it as an RxJava Observable.
 */
package flash.news.api;

import com.jd.jr.stock.core.flashnews.bean.FlashNewsBeanContainer;
import com.ralrarix.stock.network.http.bean.ResponseBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface FlashNewsApi {

	@FormUrlEncoded
	@POST("stockRecommendFlow")
	Observable<ResponseBean<FlashNewsBeanContainer>> loadRecommendFlow(@Field("sceneId") int sceneId,@Field("lastId") String lastId, @Field("pageSize") int pageSize);

}
