package app.net.service;

import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The generic gateway calls: the body of a service path as text, asked for with the parameters in
 * the URL (request; a bodiless call, which the interceptors' form-body rebuild of type 1 needs) or
 * posted with form parameters (fetch). The request's interceptors sign and route the call.
 */
public interface HttpTask {

    @GET
    Observable<String> request(@Url String url);

    @FormUrlEncoded
    @POST
    Observable<String> fetch(@Url String url, @FieldMap Map<String, String> params);
}
