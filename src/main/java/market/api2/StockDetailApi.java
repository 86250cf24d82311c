/*
 * Declares Retrofit endpoints behind a security's detail screens and related market lists: quotes,
 * minute and K-line charts, trade details, fund and bond data, announcements, margin and block
 * trading, capital flow, plate rankings and ad configuration. Each method returns an RxJava
 * Observable whose request is sent on subscription. The K-line and minute-chart endpoints parse
 * into ResponseBeanV2 wrapping a KMinBean, and every other endpoint parses into ResponseBean. Most
 * calls are GETs with query parameters. getAdverts and getCapitalRanking POST form fields instead,
 * and getCapitalRanking posts to the same path that getCapitalFlow reads by GET, expecting a
 * different bean.
 */
package market.api2;

import com.jd.jr.stock.core.bean.AdItemBean;
import com.jd.jr.stock.market.bean.MarketBlockTradeBean;
import com.jd.jr.stock.market.bean.MarketRankingListBean;
import com.jd.jr.stock.market.bean.MarketRzrqBean;
import com.jd.jr.stock.market.bean.SelfStockDzjyBean;
import com.jd.jr.stock.market.bean.SelfStockRzrqBean;
import com.jd.jr.stock.market.chart.bean.JjjzBean;
import com.jd.jr.stock.market.detail.bean.DetailAnnounce;
import com.jd.jr.stock.market.detail.bean.DetailTzxz;
import com.jd.jr.stock.market.detail.bean.DetailZj;
import com.jd.jr.stock.market.detail.bean.KMinBean;
import com.jd.jr.stock.market.detail.bean.QueryKLineBean;
import com.jd.jr.stock.market.detail.bean.QueryMinBean;
import com.jd.jr.stock.market.detail.bean.QueryMinDaysBean;
import com.jd.jr.stock.market.detail.bean.QueryQtBean;
import com.jd.jr.stock.market.detail.bean.QueryTradeDetailBean;
import com.jd.jr.stock.market.detail.bean.SecInfos;
import com.jd.jr.stock.market.detail.fund.bean.JjCfBean;
import com.jd.jr.stock.market.detail.fund.bean.JjFhBean;
import com.jd.jr.stock.market.detail.hk.bean.HKStockNoticeBean;
import com.ralrarix.stock.network.http.bean.ResponseBean;
import com.ralrarix.stock.network.http.bean.ResponseBeanV2;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Paging parameters are not uniform: most list endpoints take pageNum and pageSize, getHkNotices
 * takes p and ps, and the rank endpoints take startRow and pageSize. For getSecInfos, Retrofit
 * repeats uCodes once per list element, for example uCodes=a&uCodes=b. Several Java parameter
 * names differ from the query keys they fill, such as range sent as type.
 */
public interface StockDetailApi {
    /**
     * 板块排行
     */
    @GET("mktHs/index/plateRank")
    Observable<ResponseBean<MarketRankingListBean>> getPlateRank(
            @Query("type") int range,
            @Query("column") int sortcolumn,//排序列
            @Query("order") int order,//排序顺序
            @Query("detailed") int websocket,
            @Query("startRow") int startPage,//起始行
            @Query("pageSize") int pageSize
    );

    /**
     * 板块内个股排行
     */
    @GET("mktHs/index/secRank")
    Observable<ResponseBean<MarketRankingListBean>> getSectorRank(
            @Query("type") int range,
            @Query("column") int sortcolumn,//排序列
            @Query("order") int order,//排序顺序
            @Query("detailed") int websocket,
            @Query("startRow") int startPage,//起始行
            @Query("pageSize") int pageSize,
            @Query("palteCode") String plateCode
    );

    /**
     * Sends only the uCode query parameter, and the body is parsed as ResponseBean<DetailTzxz>.
     */
    @GET("repojk/tzxz/query")
    Observable<ResponseBean<DetailTzxz>> getTzxzDetail(
            @Query("uCode") String uCode
    );


    /**
     * 债券公告查询
     */
    @GET("bondjk/announce/query")
    Observable<ResponseBean<DetailAnnounce>> getBondAnnounce(
            @Query("uCode") String code,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize
    );


    /**
     * 融资融券
     */
    @GET("stockjy/rzrq/query")
    Observable<ResponseBean<MarketRzrqBean>> getMarginTradingList(
            @Query("date") String date,
            @Query("monthNum") int monthNum,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize
    );


    /**
     * K线
     */
    @GET("kline/query")
    Observable<ResponseBeanV2<KMinBean<QueryKLineBean>>> getKLine(
            @Query("uCode") String code,
            @Query("fq") int fq,
            @Query("type") int type,
            @Query("count") int count,
            @Query("date") String date
    );

    /**
     * 按时间查询K线
     */
    @GET("kline/mk/query")
    Observable<ResponseBeanV2<KMinBean<QueryKLineBean>>> getKLineByDateTime(
            @Query("uCode") String code,
            @Query("type") int type,
            @Query("count") int count,
            @Query("dateTime") String endDateTime
    );


    /**
     * 获取基金净值信息
     */
    @GET("fundjk/jjjz/query")
    Observable<ResponseBean<List<JjjzBean>>> getFundNavHistory(
            @Query("uCode") String code,
            @Query("end") long end
    );

    /**
     * 成交明细
     *
     * @param id           查询id
     * @param count:       请求条数
     */
    @GET("dealinfo/mingxi/query")
    Observable<ResponseBean<QueryTradeDetailBean>> getTradeDetail(
            @Query("uCode") String code,
            @Query("id") String id,
            @Query("count") int count
    );

    /**
     * 获取标签类型
     */
    @GET("secInfos/query")
    Observable<ResponseBean<SecInfos>> getSecInfos(
            @Query("uCodes") List<String> codes
    );


    /**
     * 基金分红详情
     */
    @GET("fundjk/jjfhinfo/query")
    Observable<ResponseBean<JjFhBean>> getFundDividend(
            @Query("uCode") String code
    );


    /**
     * 基金公告查询
     */
    @GET("fundjk/announce/query")
    Observable<ResponseBean<DetailAnnounce>> getFundAnnounce(
            @Query("uCode") String code,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize
    );


    /**
     * 多日分时
     */
    @GET("minute/day/query")
    Observable<ResponseBeanV2<KMinBean<QueryMinDaysBean>>> getDayMinute(
            @Query("uCode") String code
    );


    /**
     * 大宗交易
     */
    @GET("stockjy/blocktrade/query")
    Observable<ResponseBean<MarketBlockTradeBean>> getBlockTrade(
            @Query("date") String date,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize
    );


    /**
     * 查询指数表格
     */
    @GET("gjsjk/index/query")
    Observable<ResponseBean<List<List<String>>>> getIndexTable(
            @Query("uCode") String code
    );

    /**
     * 港股公告
     */
    @GET("hkstock/info/notice/list")
    Observable<ResponseBean<List<HKStockNoticeBean.Item>>> getHkNotices(
            @Query("uCode") String code,
            @Query("p") int p,
            @Query("ps") int ps
    );

    /**
     * Has the same request shape and response type as getDayMinute and differs only in path. Both
     * yield a KMinBean of QueryMinDaysBean inside ResponseBeanV2.
     */
    @GET("minute/day/range/query")
    Observable<ResponseBeanV2<KMinBean<QueryMinDaysBean>>> getDayMinuteRange(
            @Query("uCode") String code
    );

    /**
     * 股票公告查询
     */
    @GET("stockjk/announce/query")
    Observable<ResponseBean<DetailAnnounce>> getStockAnnounce(
            @Query("uCode") String code,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize
    );

    /**
     * 个股融资融券
     */
    @GET("stockzj/rzrqdetail/query")
    Observable<ResponseBean<SelfStockRzrqBean>> getSelfStockRzrq(
            @Query("uCode") String code
    );

    /**
     * 资金流向
     */
    @GET("stockzj/index/query")
    Observable<ResponseBean<DetailZj>> getCapitalFlow(
            @Query("uCode") String code
    );

    /**
     * 获取广告配置
     */
    @POST("getAdvert")
    @FormUrlEncoded
    Observable<ResponseBean<List<AdItemBean>>> getAdverts(
            @Field("channelType") String pageId
    );

    /**
     * Pairs with getMinute: same uCode parameter and the same KMinBean<QueryMinBean> result,
     * requested from the range path.
     */
    @GET("minute/range/query")
    Observable<ResponseBeanV2<KMinBean<QueryMinBean>>> getMinuteRange(
            @Query("uCode") String uCode
    );

    /**
     * Differs from getDayMinute in its element type, QueryMinBean rather than QueryMinDaysBean,
     * though both use the ResponseBeanV2 envelope.
     */
    @GET("minute/query")
    Observable<ResponseBeanV2<KMinBean<QueryMinBean>>> getMinute(
            @Query("uCode") String uCode
    );

    /**
     * Unlike the chart endpoints, the quote comes in the ResponseBean envelope, with QueryQtBean
     * as its payload.
     */
    @GET("qt/query")
    Observable<ResponseBean<QueryQtBean>> getQuote(
            @Query("uCode") String uCode
    );

    /**
     * Uses the same fundjk path prefix and uCode parameter as the fund NAV, dividend and
     * announcement calls, and parses into JjCfBean.
     */
    @GET("fundjk/jjcfinfo/query")
    Observable<ResponseBean<JjCfBean>> getFundCfInfo(
            @Query("uCode") String uCode
    );

    /**
     * 获取资金流向详情
     */
    @FormUrlEncoded
    @POST("stockzj/index/query")
    Observable<ResponseBean<MarketRankingListBean>> getCapitalRanking(
            @Field("uCode") String uCode
    );

    /**
     * 个股大宗交易
     */
    @GET("stockzj/dzjydetail/query")
    Observable<ResponseBean<SelfStockDzjyBean>> getSelfStockDzjy(
            @Query("uCode") String code
    );
}
