/*
 * Builds the mixed list shown by RefreshReviewView: two header slots for banner and news, then
 * pages of info items with topics woven in at intervals, plus an optional topic PK block. Load
 * calls pass straight to InfoDetailModel, which answers through the show* methods, and
 * showInfoList turns each page into dataList entries and pushes them to the view. While keywords
 * are parsed, stock-type keywords without a usable cached snapshot become ContractItems, which are
 * sent Base64-encoded through loadSnapshot. showSnapshot caches the answer and writes the rates
 * back into the latest page, while clearList seeds the header slots that banner and news updates
 * overwrite by index.
 */
package app.stock.callback

import android.util.Base64
import app.base.mvp.BasePresenter
import app.proto.common.ContractItem
import app.proto.common.ResultCode
import app.proto.message.ContractRequest
import app.proto.message.SnapshotResponse
import app.util2.JsonTools
import app.util2.ListUtils
import app.util2.StrUtils
import app.util2.TimeFormatUtil
import com.google.gson.reflect.TypeToken
import com.jd.jt2.app.bean.InfoBannerBean
import com.jd.jt2.app.bean.InfoListBean
import com.jd.jt2.app.bean.InfoListDataBean
import com.jd.jt2.app.bean.InfoNewsBean
import com.jd.jt2.app.bean.InfoTopicListBean
import com.jd.jt2.app.bean.SnapshotBean
import com.jd.jt2.app.bean.TopicPkDataBean
import com.jd.jt2.app.vu.homeinfo.detail.InfoDetailModel
import java.lang.reflect.Type

/**
 * Presenter of the home info list.
 */
class ReviewPresenter : BasePresenter<RefreshReviewView, InfoDetailModel>() {

    /**
     * Index in dataList where the latest page starts; showSnapshot only revisits entries from here
     * on.
     */
    private var startIndex = 0
    /**
     * Counts items placed since the last topic. It is kept across pages, so a topic interval can
     * span a page break.
     */
    private var itemCounter = 0
    private val dataList = arrayListOf<Any>()
    private var infoList = arrayListOf<InfoListBean>()
    private var topicList = arrayListOf<InfoTopicListBean>()
    private var topicPkList = arrayListOf<TopicPkDataBean.TopicPkItemBean>()
    private var contractList = arrayListOf<ContractItem>()
    private var snapshotMap = HashMap<String, SnapshotBean>()
    /**
     * -1 means the next topic's intervalNum must be read, and -2 means no topics remain.
     * itemCounter only counts up from zero, so it never equals -2 and no further topics are
     * inserted.
     */
    private var topicInterval = -1
    /**
     * Gson type for a keyword JSON array of string-to-string objects, used by parseKeyWords.
     */
    private val keyWordsType: Type = object : TypeToken<List<Map<String, String>>>() {}.type

    fun loadList(pageNum: Int, dataSize: Int, lastDttm: Long) {
        model?.startRefresh(pageNum, dataSize, lastDttm)
    }

    fun refreshList(pageNum: Int, dataSize: Int, lastDttm: Long) {
        model?.refreshAll(pageNum, dataSize, lastDttm)
    }

    fun loadMoreList(pageNum: Int, dataSize: Int, lastDttm: Long) {
        model?.requestInfoList(pageNum, dataSize, lastDttm)
    }

    fun loadTopic(voteType: Int, topicId: String) {
        model?.addTopicPk(voteType, topicId)
    }

    /**
     * infoList and contractList are cleared first because parseKeyWords fills contractList through
     * sortKeyWords, and the request at the end must send only this page's contracts.
     */
    fun showInfoList(data: InfoListDataBean, datatSize: Int, pageNum: Int) {
        infoList.clear()
        contractList.clear()

        // Page 1 keeps only the two header slots, reloads the topics and restarts the interval
        // count.
        if (pageNum == 1) {
            if (dataList.size > 2) dataList.subList(2, dataList.size).clear()
            topicList.clear()
            topicList.addAll(data.topicList)
            topicInterval = -1
        }

        startIndex = dataList.size
        var lastSize = startIndex
        // The first item right after the header slots gets noLine, as does each item right after
        // an inserted topic.
        var topBottomLine = startIndex == 2
        if (!ListUtils.isEmpty(data.list)) {
            infoList.addAll(data.list)
            if (!ListUtils.isEmpty(topicList)) {
                // With intervalNum 3, items a, b and c are added, then the first topic, which is
                // removed from topicList. Item d is flagged noLine, and counting starts again from
                // the next topic's intervalNum.
                for (item in infoList) {
                    if (topicInterval == -1) {
                        itemCounter = 0
                        topicInterval =
                            if (!ListUtils.isEmpty(topicList)) topicList[0].intervalNum
                            else -2
                    }
                    if (topBottomLine) {
                        item.noLine = topBottomLine
                        topBottomLine = false
                    }
                    dataList.add(parseKeyWords(item))
                    itemCounter++
                    if (itemCounter == topicInterval) {
                        topicInterval = -1
                        dataList.add(topicList[0])
                        topicList.remove(topicList[0])
                        topBottomLine = true
                    }
                }
                if (!ListUtils.isEmpty(topicPkList) && dataList.size >= 4) {
                    // Needs at least four entries in dataList. Pending PK data is placed only on
                    // pages that have both items and topics and enough entries; otherwise it waits.
                    dataList.add(4, TopicPkDataBean("topicPk", "", ArrayList(topicPkList)))
                    topicPkList.clear()
                }
            } else {
                // Without topics the items are added as they are, so keywords are not parsed and
                // contractList stays empty.
                dataList.addAll(startIndex, infoList)
            }
        } else {
            // A page with no items but remaining topics gets all of those topics appended at once.
            if (!ListUtils.isEmpty(topicList)) {
                dataList.addAll(startIndex, topicList)
            } else {
                lastSize = -2
            }
        }

        // 21: filled from the list head, 23: nothing added, 22: appended
        val type = when (lastSize) {
            2 -> {
                21
            }
            -2 -> {
                23
            }
            else -> {
                22
            }
        }
        view?.updateData(dataList, lastSize, type)
        view?.setLastDttm(data.lastDttm)

        // Only keywords that need a fresh snapshot put entries in contractList; they go out
        // together as one Base64 ContractRequest.
        if (ListUtils.isEmpty(contractList)) return
        val builder = ContractRequest.newBuilder()
        builder.addAllCList(contractList)
        val result = Base64.encodeToString(builder.build().toByteArray(), Base64.DEFAULT)
        model?.loadSnapshot(result)
    }

    /**
     * appKeyWords takes precedence over keyWords. The JSON array becomes one KeyWords per object:
     * the type-url value is split by splitArray into type and url, and any other key's value
     * becomes the keyword text.
     */
    fun parseKeyWords(value: InfoListBean): Any {
        if (StrUtils.isEmpty(value.appKeyWords) && StrUtils.isEmpty(value.keyWords)) return value
        val keyWordsCode = when {
            StrUtils.isNotEmpty(value.appKeyWords) -> value.appKeyWords
            StrUtils.isNotEmpty(value.keyWords) -> value.keyWords
            else -> ""
        }
        val listHashMap = JsonTools.fromJson<List<Map<String, String>>>(keyWordsCode, keyWordsType)
        val keyWordsList = arrayListOf<InfoListBean.KeyWords>()
        for (map in listHashMap) {
            val keyWords = InfoListBean.KeyWords()
            for (key in map.keys) {
                if ("type-url" == key) {
                    val typeUrl = map[key] as String
                    val split = splitArray(typeUrl)
                    keyWords.keyWordsType = split[0]
                    keyWords.typeUrl = split[1]
                } else {
                    keyWords.key = map[key] as String
                }
            }
            keyWordsList.add(keyWords)
        }
        value.keyWordsList = sortKeyWords(keyWordsList)
        return value
    }

    /**
     * Without ';' the value is simply split at ':'. Otherwise the entries are ordered by type and
     * the first kept one is split: "3:a;1:b" orders as 1:b then 3:a, giving [1, b]. If every entry
     * is dropped, the first raw entry is used.
     */
    fun splitArray(urlArray: String): ArrayList<String> {
        val urlSplit = if (!urlArray.contains(";")) urlArray.split(":") as ArrayList<String>
        else {
            val urlSplitArray = urlArray.split(";") as ArrayList<String>
            val typeSort = arrayListOf<String>()

            // entries are taken by type in the order 1, 5, 2/6, 3; type 4 entries, and entries of no
            // listed type, are dropped
            var typePriority = "1"
            while (urlSplitArray.isNotEmpty()) {
                var typeLocation = -1
                for (j in urlSplitArray.indices) {
                    val typeCode = urlSplitArray[j].split(":")
                    when {
                        "4".contains(typeCode[0]) ||
                            listOf("1", "5", "2,6", "3").none { it.contains(typeCode[0]) } -> {
                            typeLocation = j
                            break
                        }

                        typePriority.contains(typeCode[0]) -> {
                            typeLocation = j
                            typeSort.add(urlSplitArray[j])
                            break
                        }
                    }
                }

                // A pass that finds no entry of the current priority removes nothing and only
                // moves on to the next priority, so remaining entries are reached in a later
                // cycle.
                if (typeLocation > -1) {
                    urlSplitArray.removeAt(typeLocation)
                }
                typePriority = when (typePriority) {
                    "1" -> "5"
                    "5" -> "2,6"
                    "2,6" -> "3"
                    else -> "1"
                }
            }

            (typeSort.firstOrNull() ?: urlArray.split(";")[0]).split(":") as ArrayList<String>
        }
        return urlSplit
    }

    /**
     * Empties sortList as it goes. Unlike splitArray, a dropped keyword keeps the current
     * priority. For types 3, 1, 4: 1 is taken first; under 5 the 4 is dropped, then 3 is passed
     * over under 5 and 2,6 and taken under 3, giving 1, 3. The sorted list also goes to
     * requestSnapshots, which adds to contractList.
     */
    fun sortKeyWords(sortList: ArrayList<InfoListBean.KeyWords>): List<InfoListBean.KeyWords> {
        val keyWordsListSort = arrayListOf<InfoListBean.KeyWords>()

        // keywords are taken by type in the order 1, 5, 2/6, 3; a type 4 keyword, or one of no
        // listed type, is dropped without moving on to the next type
        var typePriority = "1"
        while (sortList.isNotEmpty()) {
            var typeLocation = -1
            var isDropped = false
            for (j in sortList.indices) {
                when {
                    "4".contains(sortList[j].keyWordsType) ||
                        listOf("1", "5", "2,6", "3").none { it.contains(sortList[j].keyWordsType) } -> {
                        typeLocation = j
                        isDropped = true
                        break
                    }

                    typePriority.contains(sortList[j].keyWordsType) -> {
                        typeLocation = j
                        keyWordsListSort.add(sortList[j])
                        break
                    }
                }
            }

            if (typeLocation > -1) {
                sortList.removeAt(typeLocation)
            }
            if (!isDropped) {
                typePriority = when (typePriority) {
                    "1" -> "5"
                    "5" -> "2,6"
                    "2,6" -> "3"
                    else -> "1"
                }
            }
        }

        requestSnapshots(keyWordsListSort)
        return keyWordsListSort
    }

    /**
     * True when no snapshot is cached for the code. Otherwise the result comes from
     * TimeFormatUtil.isInDailyRangeAt applied to the time the snapshot was stored.
     */
    fun isSnapshotStale(code: String): Boolean {
        val snapshotBean = snapshotMap[code]
        val result = if (snapshotBean != null) TimeFormatUtil.isInDailyRangeAt(9, 0, 15, 5, snapshotBean.curTimer) else true
        return result
    }

    /**
     * typeUrl is read as three dot-separated parts: type 2 gives code, exchange, date, and type 6
     * gives exchange, code, date. For "A.X.D" under type 2, stockCode becomes "A-X", the same
     * code-exchange form showSnapshot uses as its map key. A stale code becomes a ContractItem for
     * that date; otherwise the cached rate is copied at once.
     */
    fun requestSnapshots(keyWordsListSort: ArrayList<InfoListBean.KeyWords>) {
        if (ListUtils.isEmpty(keyWordsListSort)) return

        for (item in keyWordsListSort) {
            if (item.keyWordsType == "2" || item.keyWordsType == "6") {
                val typeUrlArray = item.typeUrl.split(".")
                val code = if (item.keyWordsType == "2") typeUrlArray[0] else typeUrlArray[1]
                val exchangeNo = if (item.keyWordsType == "2") typeUrlArray[1] else typeUrlArray[0]
                item.stockCode = "$code-$exchangeNo"
                if (isSnapshotStale(item.stockCode)) {
                    val contractItemBuilder = ContractItem.newBuilder()
                    contractItemBuilder.setCCode(code)
                    contractItemBuilder.setExch(exchangeNo)
                    contractItemBuilder.setDateNo(typeUrlArray[2])
                    contractItemBuilder.setTickNo("9999")
                    val contractItem = contractItemBuilder.build()
                    contractList.add(contractItem)
                } else {
                    item.snapShot = snapshotMap["$code-$exchangeNo"]?.snapShot ?: 0.0
                }
            }
        }
    }

    /**
     * t holds a Base64 SnapshotResponse. Only items with kNoError are cached, each stamped with
     * the current time so isSnapshotStale can judge it later. A null t changes nothing.
     */
    fun showSnapshot(t: String?) {
        if (t != null) {
            val snapshot = t.toByteArray()
            val snapshotResponse = SnapshotResponse.parseFrom(Base64.decode(snapshot, Base64.DEFAULT))
            for (info in snapshotResponse.itemList) {
                if (info.result.code == ResultCode.kNoError) {
                    val exchangeNo = info.exchangeNo
                    val commodityNo = info.commodityNo
                    val changeRate = info.changeRate
                    snapshotMap["$commodityNo-$exchangeNo"] = SnapshotBean(System.currentTimeMillis(), changeRate)
                }
            }

            // Only the latest page, from startIndex onward, is updated and sent to the view from
            // that index.
            for (i in startIndex until dataList.size) {
                if (dataList[i] is InfoListBean) {
                    val infoItem = dataList[i] as InfoListBean
                    val list = infoItem.keyWordsList
                    if (!ListUtils.isEmpty(list)) {
                        for (itemKey in list) {
                            if (itemKey.keyWordsType == "2" || itemKey.keyWordsType == "6") {
                                val snapshotBean = snapshotMap[itemKey.stockCode]
                                // Each type 2 or 6 keyword takes its map entry here; a missing
                                // one gives 0.0.
                                itemKey.snapShot = snapshotBean?.snapShot ?: 0.0
                            }
                        }
                    }
                }
            }
            view?.updateData(dataList, startIndex, 24)
        }
    }

    override fun createModel(): InfoDetailModel {
        return InfoDetailModel(this)
    }

    /**
     * Replaces the entry at position in place; clearList seeds banner and news placeholders at 0
     * and 1.
     */
    fun showBanners(list: List<InfoBannerBean.InfoBanner>, position: Int) {
        dataList[position] = InfoBannerBean(list)
        view?.updateData(dataList, position, 2)
    }

    fun showCachedNews(list: List<InfoNewsBean.InfoNews>, position: Int) {
        dataList[position] = InfoNewsBean(list)
        view?.updateData(dataList, position, 2)
    }

    /**
     * Only stores pending PK items for showInfoList to place later. An empty list clears any that
     * were pending.
     */
    fun showTopicPks(pkList: List<TopicPkDataBean.TopicPkItemBean>) {
        topicPkList.clear()
        if (ListUtils.isEmpty(pkList)) return
        topicPkList.addAll(pkList)
    }

    fun showTopicPkList(list: List<TopicPkDataBean.TopicPkItemBean>, position: Int) {
        if (!dataList.contains(dataList[position])) return
        dataList[position] = TopicPkDataBean("topicPk", "", list)
        view?.updateData(dataList, position, 2)
    }

    /**
     * Resets the list to the banner and news placeholders at 0 and 1, which page 1 of showInfoList
     * keeps.
     */
    fun clearList() {
        dataList.clear()
        dataList.add(0, InfoBannerBean(null))
        dataList.add(1, InfoNewsBean(null))
        view?.updateData(dataList, -1, 21)
    }
}
