/*
 * Retrofit service with three POST endpoints returning RxJava Observables. getAllChannels yields
 * the raw body as a String. The other two send one form-encoded id and get a typed ResponseBean.
 */
package app.stock.channels.api;

import com.jd.jr.stock.template.bean.ChannelBean;
import com.jd.jr.stock.template.bean.PagesBean;
import com.ralrarix.stock.network.http.bean.ResponseBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ChannelApi {
    @POST("getAllChannels")
    Observable<String> getAllChannels();

    @FormUrlEncoded
    @POST("getConfigurationByPageId")
    Observable<ResponseBean<PagesBean>> getPageConfiguration(@Field("pageId") String pageId);

    @FormUrlEncoded
    @POST("getConfigurationByChannelId")
    Observable<ResponseBean<ChannelBean>> getChannelConfiguration(@Field("channelId") String channelId);
}
