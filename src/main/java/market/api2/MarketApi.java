/*
 * Declares Retrofit endpoints for market lists: 24-hour hot stocks, historical trades, the ten
 * most active stocks, fund categories and rankings, and index graph data. Retrofit generates the
 * implementation. Each method returns an RxJava Observable, and its GET is sent only when
 * subscribed, with each @Query argument appended to the relative path. Three responses come
 * wrapped in ResponseBean, while the hot-stock and fund endpoints parse straight into their own
 * bean types. getExpertFundRankingConfig and getFundHeadSelectConfig call the same path and differ
 * only in paging parameters and the type the body is parsed into.
 */
package market.api2;

import com.jd.jr.stock.market.bean.HSHKBean;
import com.jd.jr.stock.market.bean.HSHKHeadBean;
import com.jd.jr.stock.market.bean.Stock24HotStockBean;
import com.jd.jr.stock.market.bean.StockTradeDataBean;
import com.jd.jr.stock.market.quotes.bean.FundHeadSelectDataBean;
import com.jd.jr.stock.market.quotes.bean.FundRankBean;
import com.jd.jr.stock.market.quotes.bean.JdExpertDataBean;
import com.jd.jr.stock.market.quotes.bean.NewFundCategoryListBean;
import com.jd.jr.stock.market.quotes.bean.NewFundMarketListBean;
import com.ralrarix.stock.network.http.bean.ResponseBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Holds no state, so its calls can be made in any order, and each subscription issues its own
 * request.
 */
public interface MarketApi {
    /**
     * The body is parsed straight into Stock24HotStockBean with no ResponseBean wrapper. size
     * becomes the size query parameter, so size 10 requests stock/24h/hot?size=10.
     */
    @GET("stock/24h/hot")
    Observable<Stock24HotStockBean> getHotStocks(@Query("size") int size);


    /**
     * 历史成交
     */
    @GET("marketExch/historyStock")
    Observable<ResponseBean<StockTradeDataBean.Data>> getHistoryStock(
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize,
            @Query("uniqueCode") String uniqueCode,
            @Query("marketType") String marketType);


    /**
     * 十大活跃股列表
     */
    @GET("marketExch/topTenActive")
    Observable<ResponseBean<List<HSHKBean.DataBean>>> getTopTenActive(
            @Query("marketType") String marketType
    );


    // region 基金

    /**
     * 获取基金一级列表
     */
    @GET("fund_market/getFundTypeConfig")
    Observable<NewFundCategoryListBean> getFundCategoryList();

    /**
     * 获取基金二级列表
     *
     * @param catId     分类id
     * @param showField 显示字段
     * @param pageNo    第几页
     * @param pageSize  每页基金数
     */
    @GET("fund_market/getFundTypeList")
    Observable<NewFundMarketListBean> getFundTypeList(@Query("catId") String catId,
                                               @Query("showField") String showField,
                                               @Query("pageNo") int pageNo,
                                               @Query("pageSize") int pageSize);

    /**
     * 查询基金列表（排行榜）
     *
     * @param rankType 排序类型
     * @param fundType 基金类型
     * @param timeType 时间类型
     */
    @GET("fund_ranking/getFundList")
    Observable<FundRankBean> getFundRanking(
            @Query("rankType") String rankType,
            @Query("fundType") String fundType,
            @Query("timeType") String timeType
    );

    /**
     * 获取基金排行配置
     */
    @GET("fund_ranking/getFundRankingConfig")
    Observable<JdExpertDataBean> getExpertFundRankingConfig(@Query("pageNum") int pageNum,
                                                            @Query("pageSize") int pageSize);

    /**
     * 获取基金排行的tab以及header的数据
     */
    @GET("fund_ranking/getFundRankingConfig")
    Observable<FundHeadSelectDataBean> getFundHeadSelectConfig();


    // endregion

    /**
     * 指数和大盘数据
     */
    @GET("marketExch/graph")
    Observable<ResponseBean<HSHKHeadBean.Data>> getMarketGraph(
            @Query("marketType") String marketType
    );

}
