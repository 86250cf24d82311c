package market.api2;

import com.jd.jr.stock.market.quotes.bean.HKMarketAhBean;
import com.ralrarix.stock.network.http.bean.ResponseBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 港股AH
 */
public interface HkAhApi {
    /**
     * 港股 AH
     */
    @GET("marketExch/ahList")
    Observable<ResponseBean<HKMarketAhBean>> getAhList(
            @Query("p") int p,
            @Query("ps") int ps
    );
}
