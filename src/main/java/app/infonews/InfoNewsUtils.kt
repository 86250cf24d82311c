/*
 * Tracks which news items have been read, loads a bundled news list, and turns taps on keyword
 * links into native stock pages or web pages. Read marks live in a map that loadSavedIds fills
 * from WebViewUtils.storage; isRead and markRead only work while it is loaded, and saveSavedIds
 * writes it back and drops it. Keyword taps branch on their type: some open a page straight away,
 * others send a request on the io scheduler whose consumer opens the returned page or falls back
 * to the search page. For type 3, the first search hit's id drives two zipped quotation requests,
 * and the first quotation type that yields a url wins.
 */
package app.infonews

import android.content.Context
import app.callback2.VoidAction
import app.config.AppConfig
import app.util2.ApiClient
import app.util2.AreaCodeLoader
import app.util2.JsonTools
import app.util2.ListUtils
import app.util2.StrUtils
import app.util2.WebViewUtils
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.reflect.TypeToken
import com.jd.jt2.app.activities.NoActionBarWebContainer
import com.jd.jt2.app.bean.InfoListBean
import com.jd.jt2.app.bean.InfoNewsBean
import com.jd.jt2.lib.model.NetModel
import com.selroza.stock.utils.StockUtils
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Type
import java.net.URLEncoder
import java.util.HashMap

object InfoNewsUtils {
    /**
     * Set only by loadInfoNewsFromAssets; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var infoNewsList: List<InfoNewsBean.InfoNews>
        private set
    /**
     * Null means not loaded: isRead then answers false and markRead drops the mark.
     */
    private var savedInfoIds: HashMap<String, String>? = null
    private val listType: Type = object : TypeToken<List<InfoNewsBean.InfoNews>>() {}.type
    private val mapType: Type = object : TypeToken<HashMap<String, String>>() {}.type
    private val errorHandler = ErrorLogConsumer

    fun loadSavedIds() {
        // Returning early keeps marks made in memory from being replaced by the stored copy.
        if (savedInfoIds != null) return
        val str = WebViewUtils.storage.decodeString("save_info_id", "")
        savedInfoIds = if (StrUtils.isNotEmpty(str)) {
            JsonTools.fromJson(str, mapType)
        } else {
            HashMap()
        }
    }

    /**
     * Stores the map as JSON under the same key loadSavedIds reads, then clears it and sets the
     * field to null, so the next loadSavedIds reads storage again.
     */
    fun saveSavedIds() {
        savedInfoIds?.let {
            WebViewUtils.storage.encode("save_info_id", JsonTools.toJson(it))
            it.clear()
        }
        savedInfoIds = null
    }

    fun loadInfoNewsFromAssets(context: Context) {
        // Replaces the whole list on each call.
        infoNewsList = JsonTools.fromJson(AreaCodeLoader.readAssetFile(context, "infoNews.json"), listType)
    }

    fun isRead(infoId: String): Boolean {
        return savedInfoIds?.containsKey(infoId) ?: false
    }

    fun markRead(infoId: String) {
        // Only the key's presence matters to isRead; the value "1" is never read back.
        savedInfoIds?.put(infoId, "1")
    }

    fun handleKeyWordClick(context: Context, bean: InfoListBean.KeyWords) {
        // Types 2 and 6 both open stock detail; type 4 and any unknown value go to the web search
        // page.
        when (bean.keyWordsType) {
            "1" -> openChainDetail(context, bean.key)
            "2" -> StockUtils.jumpStockDetail(context, bean.stockCode)
            "3" -> searchSecurityByKey(context, bean.key)
            "5" -> openChartsDetail(context, bean.key)
            "6" -> StockUtils.jumpStockDetail(context, bean.stockCode)
            else -> openSearchPage(context, bean.key)
        }
    }

    private fun openChainDetail(context: Context, key: String) {
        val params = NetModel.RequestModel()
            .url(AppConfig.IFIS_URL + "/customer/app/industrialDetail/getChainByKey")
            .addParam("keyWords", key)
        // A pageUrl in the response opens that page, otherwise PageUrlConsumer opens search; a
        // failed request is only logged.
        ApiClient.instance().requestMap(params)
            .subscribeOn(Schedulers.io())
            .subscribe(PageUrlConsumer(context, key), errorHandler)

    }

    private fun openChartsDetail(context: Context, key: String) {
        val params = NetModel.RequestModel()
            .url(AppConfig.IFIS_URL + "/customer/app/tableDetail/getChartsInfoByKey")
            .addParam("keyWords", key)
        ApiClient.instance().requestMap(params)
            .subscribeOn(Schedulers.io())
            .subscribe(ChartsConsumer(context, key), errorHandler)
    }

    private fun searchSecurityByKey(context: Context, key: String) {
        val logMessage = "goKeyWordsThree, word = $key"
        // The search is limited to ABS securities with expired ones included; commons is sent as
        // null.
        val params = NetModel.RequestModel()
            .url("https://quotes.example/ficc/security/searchByKey.do")
            .addParam("commons", null)
            .addParam("datas", hashMapOf("keyWord" to key, "securityType" to "ABS", "filterExpired" to false))
        ApiClient.instance().requestMap(params)
            .subscribeOn(Schedulers.io())
            .subscribe(KeywordSearchConsumer(context, key), errorHandler)
    }

    private fun openSearchPage(context: Context, word: String) {
        // The keyword is URL-encoded so spaces or '&' cannot break the query string.
        NoActionBarWebContainer.start(context, "html/search/search.html?key=${URLEncoder.encode(word, "UTF-8")}")
    }

    private fun openSecurityDetail(id: Long, context: Context, key: String) {
        // zip waits for both quotation requests and emits one two-element list, quotation type 0
        // first; if either request fails, errorHandler logs it and no page opens.
        Observable.zip(
            requestQuotation(id, 0),
            requestQuotation(id, 1),
            MapPairCombiner
        )
            .subscribeOn(Schedulers.io())
            .subscribe(SearchResultConsumer(context, key), errorHandler)
    }

    private fun requestQuotation(id: Long, type: Int): Observable<Map<String, Any?>> {
        val commons = hashMapOf(
            "securityId" to id
        )
        // limitCount 1 asks for a single item, so AbsDataRunnable only ever reads the first;
        // quotationType is the only field that differs between the two zipped calls.
        val datas = hashMapOf(
            "limitCount" to 1,
            "quotationType" to type,
            "type" to 2,
            "search" to commons
        )
        val request = NetModel.RequestModel()
            .url("https://quotes.example/ficc/abs/quotations")
            .addParam("commons", null)
            .addParam("datas", datas)
        return ApiClient.instance().requestMap(request)
    }

    // Returns the ABS detail page url for the first quotation item, or an empty string
    private fun checkData(map: Map<String, Any?>, type: Int): String {
        val logMessage = "checkData, type = $type"
        // url stays empty unless runIfOkMap actually invokes the runnable.
        val runnable = AbsDataRunnable(map, type)
        ApiClient.runIfOkMap(map, runnable)
        return runnable.url
    }

    /**
     * Opens the pageUrl from the chain lookup, or the search page for the key when the response
     * has none.
     */
    class PageUrlConsumer(private val context: Context, private val key: String) : Consumer<Map<String, Any?>> {
        override fun accept(t: Map<String, Any?>) {
            ApiClient.runIfOkMap(t, object : VoidAction {
                override fun run() {
                    t["pageUrl"]?.let {
                        var url = it as String
                        // Strips a leading slash so "/html/a.html" becomes "html/a.html", the
                        // relative form the other start calls pass.
                        if (url.startsWith("/")) {
                            url = url.substring(1)
                        }
                        NoActionBarWebContainer.start(context, url)
                    } ?: openSearchPage(context, key)
                }
            })
        }
    }

    class ChartsConsumer(private val context: Context, private val key: String) : Consumer<Map<String, Any?>> {
        override fun accept(t: Map<String, Any?>) {
            ApiClient.runIfOkMap(t, object : VoidAction {
                override fun run() {
                    t["chartsInfo"]?.let {
                        val map = it as Map<*, *>
                        val chartsCode = map["chartsCode"] as? String ?: ""
                        val title = map["title"] as? String ?: ""
                        // Both chartsCode and title must be non-empty strings; a missing or
                        // non-string value falls back to the search page.
                        if (StrUtils.isNotEmpty(chartsCode) && StrUtils.isNotEmpty(title)) {
                            val url = "html/data/table-detail.html?menuCode=${chartsCode}&appName=${title}"
                            val logMessage = "goKeyWordsFive, url = $url"
                            NoActionBarWebContainer.start(context, url)
                        } else {
                            openSearchPage(context, key)
                        }
                    } ?: openSearchPage(context, key)
                }
            })
        }
    }

    class KeywordSearchConsumer(private val context: Context, private val key: String) : Consumer<Map<String, Any?>> {
        override fun accept(t: Map<String, Any?>) {
            ApiClient.runIfOkMap(t, object : VoidAction {
                override fun run() {
                    // Gson parses untyped JSON numbers as Double, so an id of 12345 arrives as
                    // 12345.0 and toLong turns it back into 12345.
                    val data = t["data"] as ArrayList<*>
                    if (!ListUtils.isEmpty(data)) {
                        val map = data[0] as LinkedTreeMap<*, *>
                        val id = (map["id"] as Number).toLong()
                        openSecurityDetail(id, context, key)
                    } else {
                        openSearchPage(context, key)
                    }
                }
            })
        }
    }

    class SearchResultConsumer(
        private val context: Context,
        private val key: String
    ) : Consumer<List<Map<String, Any?>>> {

        override fun accept(list: List<Map<String, Any?>>?) {
            list?.let {
                // Index 0 holds the type 0 response, matching MapPairCombiner's order; type 1 is
                // tried only when type 0 gives no url, and search opens only when both are empty.
                val url = checkData(it[0], 0)
                if (StrUtils.isNotEmpty(url)) {
                    NoActionBarWebContainer.start(context, url)
                } else {
                    val url1 = checkData(it[1], 1)
                    if (StrUtils.isNotEmpty(url1)) {
                        NoActionBarWebContainer.start(context, url1)
                    } else {
                        openSearchPage(context, key)
                    }
                }
            } ?: openSearchPage(context, key)
        }
    }
}

// Reads the first item of a quotation response and stores its detail page url in [url]
class AbsDataRunnable(private val map: Map<String, Any?>, private val type: Int) : VoidAction {
    var url: String = ""
        private set

    override fun run() {
        // An item without securityId gets -1 and one without securityCode gets an empty string,
        // and either leaves url empty; an item with id 7 and code "X1" from the type 1 request
        // gives securityId=7&securityCode=X1&type=1.
        val data = map["data"] as MutableMap<*, *>
        data["items"]?.let {
            it as ArrayList<*>
            if (it.isNotEmpty()) {
                val firstItem = it[0] as Map<*, *>
                val id = firstItem["securityId"] ?: -1
                val code = firstItem["securityCode"] ?: ""
                if (id != -1 && StrUtils.isNotEmpty(code as String)) {
                    url = "html/data/abs-detail.html?securityId=${id}&securityCode=${code}&type=${type}"
                }
            }
        }
    }
}

/**
 * Shared by every request in InfoNewsUtils; failures are logged under that tag and the user sees
 * no page.
 */
object ErrorLogConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable?) {
        ApiClient.logError("InfoNewsUtils", throwable)
    }
}

object MapPairCombiner : BiFunction<Map<String, Any?>, Map<String, Any?>, List<Map<String, Any?>>> {
    /**
     * Keeps the zip order, with t at index 0 and u at index 1, which SearchResultConsumer depends
     * on.
     */
    override fun apply(t: Map<String, Any?>, u: Map<String, Any?>): List<Map<String, Any?>> {
        return ArrayList<Map<String, Any?>>().apply {
            add(t)
            add(u)
        }
    }
}
