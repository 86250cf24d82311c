/*
 * Declares Retrofit endpoints for a stock's and the market's reference data, each returning an
 * RxJava Observable of a ResponseBean that wraps the parsed payload. Paths are relative, so they
 * resolve against the base URL of the Retrofit instance that builds this interface. No request is
 * sent until the returned Observable is subscribed. Most calls take a uCode value. Financial
 * statement calls add year and dateType, and market-wide lists take a date, two of them with
 * paging.
 */
package market.api;

import com.jd.jr.stock.market.bean.BonusShareMarketDataBean;
import com.jd.jr.stock.market.bean.DebtBasicInfoBean;
import com.jd.jr.stock.market.bean.DragonTigerDetailBean;
import com.jd.jr.stock.market.bean.DragonTigerMarketDataBean;
import com.jd.jr.stock.market.bean.DragonTigerTradeDayBean;
import com.jd.jr.stock.market.bean.FinanceBean;
import com.jd.jr.stock.market.bean.FundBasicInfoBean;
import com.jd.jr.stock.market.bean.HSBasicInfoBean;
import com.jd.jr.stock.market.bean.NoTradableMarketDataBean;
import com.jd.jr.stock.market.bean.QuotationsBaseBean;
import com.ralrarix.stock.network.http.bean.ResponseBean;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface StockApi {

    /**
     * Form-encoded POST, so uCode travels in the request body rather than the query string.
     */
    @FormUrlEncoded
    @POST("fundjk/index/query")
    @NotNull
    Observable<ResponseBean<FundBasicInfoBean>> getFundBasicInfo(@Field("uCode") @NotNull String code);

    /**
     * Many detail calls share QuotationsBaseBean, so the payload type alone does not tell which
     * endpoint produced it.
     */
    @GET("stockjk/compinfo/query")
    @NotNull
    Observable<ResponseBean<QuotationsBaseBean>> getCompanyInfo(@Query("uCode") @NotNull String code);

    /**
     * A date-only query with no paging, unlike the bonus and non-tradable market lists.
     */
    @GET("stockjy/trade/query")
    @NotNull
    Observable<ResponseBean<DragonTigerMarketDataBean>> getDragonTigerMarket(@Query("date") @NotNull String date);

    @GET("hkstockjk/index/query")
    @NotNull
    Observable<ResponseBean<HSBasicInfoBean>> getHkBasicInfo(@Query("uCode") @NotNull String code);

    /**
     * monthNum, pageNum and pageSize are primitive ints, so they are sent on every call; none of
     * them can be left out.
     */
    @GET("stockjy/fhsp/query")
    @NotNull
    Observable<ResponseBean<BonusShareMarketDataBean>> getBonusShareMarket(@Query("date") @NotNull String date, @Query("monthNum") int monthNum, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * The Java parameter date is sent under the query name year, next to dateType; both are passed
     * through as strings.
     */
    @GET("stockcw/finprofit/query")
    @NotNull
    Observable<ResponseBean<QuotationsBaseBean>> getFinanceProfit(@Query("uCode") @NotNull String code, @Query("year") @NotNull String date, @Query("dateType") @NotNull String dateType);

    @GET("fundjk/jjgkinfo/query")
    @NotNull
    Observable<ResponseBean<QuotationsBaseBean>> getFundOverview(@Query("uCode") @NotNull String code);

    @GET("stockjk/xsjjinfo/query")
    @NotNull
    Observable<ResponseBean<QuotationsBaseBean>> getNoTradableInfo(@Query("uCode") @NotNull String code);

    /**
     * yearNum is sent as a string, and the payload is FinanceBean rather than the shared
     * QuotationsBaseBean.
     */
    @GET("hkstockcw/index/query")
    @NotNull
    Observable<ResponseBean<FinanceBean>> getHkFinanceIndex(@Query("uCode") @NotNull String code, @Query("yearNum") @NotNull String yearNum);

    @GET("stockcw/fincashflow/query")
    @NotNull
    Observable<ResponseBean<QuotationsBaseBean>> getCashFlow(@Query("uCode") @NotNull String code, @Query("year") @NotNull String date, @Query("dateType") @NotNull String dateType);

    @GET("stockcw/finindex/query")
    @NotNull
    Observable<ResponseBean<QuotationsBaseBean>> getFinancialIndex(@Query("uCode") @NotNull String code, @Query("year") @NotNull String date, @Query("dateType") @NotNull String dateType);

    /**
     * Same query shape and payload as getHkFinanceIndex, on the stockcw path.
     */
    @GET("stockcw/index/query")
    @NotNull
    Observable<ResponseBean<FinanceBean>> getFinanceIndex(@Query("uCode") @NotNull String code, @Query("yearNum") @NotNull String yearNum);

    /**
     * Paged like getBonusShareMarket, but the window is given by days instead of monthNum.
     */
    @GET("stockjy/xsjj/query")
    @NotNull
    Observable<ResponseBean<NoTradableMarketDataBean>> getNoTradableMarket(@Query("date") @NotNull String date, @Query("days") int days, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET("hkstockjk/fhspinfo/query")
    @NotNull
    Observable<ResponseBean<QuotationsBaseBean>> getHkBonusShareInfo(@Query("uCode") @NotNull String code);

    @GET("stockjk/gbgdinfo/query")
    @NotNull
    Observable<ResponseBean<QuotationsBaseBean>> getShareholderInfo(@Query("uCode") @NotNull String code);

    /**
     * Annotation order does not matter; like getFundBasicInfo, this sends uCode as a form field in
     * a POST body.
     */
    @POST("bondjk/index/query")
    @FormUrlEncoded
    @NotNull
    Observable<ResponseBean<DebtBasicInfoBean>> getDebtBasicInfo(@Field("uCode") @NotNull String code);

    @GET("stockjk/fhspinfo/query")
    @NotNull
    Observable<ResponseBean<QuotationsBaseBean>> getBonusShareInfo(@Query("uCode") @NotNull String code);

    @GET("hkstockcw/finbalance/query")
    @NotNull
    Observable<ResponseBean<QuotationsBaseBean>> getHkFinanceBalance(@Query("uCode") @NotNull String code, @Query("year") @NotNull String date, @Query("dateType") @NotNull String dateType);

    @GET("stockjk/zygcinfo/query")
    @NotNull
    Observable<ResponseBean<QuotationsBaseBean>> getMainBusinessInfo(@Query("uCode") @NotNull String code);

    @GET("stockcw/finbalance/query")
    @NotNull
    Observable<ResponseBean<QuotationsBaseBean>> getFinanceBalance(@Query("uCode") @NotNull String code, @Query("year") @NotNull String date, @Query("dateType") @NotNull String dateType);

    @GET("hkstockjk/compmanager/query")
    @NotNull
    Observable<ResponseBean<QuotationsBaseBean>> getHkCompanyManager(@Query("uCode") @NotNull String code);

    @GET("hkstockcw/finindex/query")
    @NotNull
    Observable<ResponseBean<QuotationsBaseBean>> getHkFinancialIndex(@Query("uCode") @NotNull String code, @Query("year") @NotNull String date, @Query("dateType") @NotNull String dateType);

    @GET("hkstockcw/finprofit/query")
    @NotNull
    Observable<ResponseBean<QuotationsBaseBean>> getHkFinanceProfit(@Query("uCode") @NotNull String code, @Query("year") @NotNull String date, @Query("dateType") @NotNull String dateType);

    @GET("stockjk/compmanager/query")
    @NotNull
    Observable<ResponseBean<QuotationsBaseBean>> getCompanyManager(@Query("uCode") @NotNull String code);

    /**
     * Needs both the stock code and a date, and is the only call under the stockzj prefix.
     */
    @GET("stockzj/lhbdetail/query")
    @NotNull
    Observable<ResponseBean<DragonTigerDetailBean>> getDragonTigerDetail(@Query("uCode") @NotNull String code, @Query("date") @NotNull String date);

    /**
     * Takes no uCode; market, type and date are strings, and days is an int that is sent on every
     * call.
     */
    @GET("stockjy/tradeday/query")
    @NotNull
    Observable<ResponseBean<DragonTigerTradeDayBean>> getTradeDays(@Query("market") @NotNull String market, @Query("type") @NotNull String type, @Query("date") @NotNull String date, @Query("days") int days);

    @GET("hkstockjk/zygdinfo/query")
    @NotNull
    Observable<ResponseBean<QuotationsBaseBean>> getHkMainBusinessInfo(@Query("uCode") @NotNull String code);

    /**
     * Returns the same HSBasicInfoBean as getHkBasicInfo; only the path prefix differs, stockjk
     * against hkstockjk.
     */
    @GET("stockjk/index/query")
    @NotNull
    Observable<ResponseBean<HSBasicInfoBean>> getBasicInfo(@Query("uCode") @NotNull String code);

    @GET("hkstockjk/compinfo/query")
    @NotNull
    Observable<ResponseBean<QuotationsBaseBean>> getHkCompanyInfo(@Query("uCode") @NotNull String code);

    /**
     * Same query shape as getCashFlow, under the hkstockcw prefix.
     */
    @GET("hkstockcw/fincashflow/query")
    @NotNull
    Observable<ResponseBean<QuotationsBaseBean>> getHkCashFlow(@Query("uCode") @NotNull String code, @Query("year") @NotNull String date, @Query("dateType") @NotNull String dateType);

}
