/*
 * Holds one entry of an information list as a data class whose fields are all read-only except
 * noLine and keyWordsList, which stay writable so the entry can be adjusted after it is built.
 * Each entry may carry nested Infos items and KeyWords tags, and the companion constants give the
 * infoType codes as strings for comparison.
 */
package com.jd.jt2.app.bean

/**
 * Because noLine and keyWordsList are constructor properties of a data class, changing them also
 * changes equals, hashCode and toString results for the same entry.
 */
data class InfoListBean(
        /****解读id****/
        val infoId: String,
        /****功能类型code****/
        val funcCode: String,
        /****解读标题****/
        val mainTitle: String,
        /****解读标签****/
        val infoLabel: String,
        /****投教专家名称****/
        val characterName: String,
        /****投教专家头像****/
        val characterIcon: String,
        /***投教专家id****/
        val characterId: String,
        /****信息类型,1-任务证书,2-视频解读,7-画报解读,9-快讯解读****/
        val infoType: String,
        /****阅读量****/
        val readCnt: Int,
        /****点赞数****/
        val thumbsupCnt: Int,
        /****收藏数****/
        val collectionCnt: Int,
        /****时间戳****/
        val issuerDttm: Long,
        /****解读视频封面图****/
        val coverImgUrl: String,
        /****解读摘要****/
        val trailContent: String,
        val exhibitionMode: String,
        /****解读详情图****/
        val detailImgUrl: String,
        /****解读时间日期***/
        val issuerDttmStr: String,
        /****解读类型描述****/
        val infoTypeStr: String,
        /****关键字****/
        val keyWords: String,

        val appKeyWords:String,

        val trainingType: String,
        /****没有分割线****/
        var noLine: Boolean,
        /****组合信息****/
        val infos: List<Infos>,
        /****新闻标记****/
        var keyWordsList:List<KeyWords>,
        /****作战室 创建时间戳****/
        val trainStartDttm: Long
) {
    /**
     * A lighter item for the infos list, keeping only the id, code, title, type, cover and time
     * fields of a combined entry.
     */
    data class Infos(val infoId: String,
                     /****功能类型code****/
                     val funcCode: String,
                     /****解读标题****/
                     val mainTitle: String,
                     /****信息类型,1-任务证书、 2-视频解读,7-画报解读,9-快讯解读,3-作战室****/
                     val infoType: String,
                     /****解读视频封面图****/
                     val coverImgUrl: String,
                     /****解读时间日期***/
                     val issuerDttmStr: String,
                     /****解读类型描述****/
                     val infoTypeStr: String,
                     val issuerDttm: Long
    )
        /**
         * The codes are Strings, so they are compared with infoType text; INFO_TYPE_VIDEO and
         * INFO_TYPE_NEWS_MODE both hold "2" and match the same items.
         */
        companion object {
            const val INFO_TYPE_VIDEO = "2"
            const val INFO_TYPE_NEWS_MODE = "2"
            const val INFO_TYPE_NEWS_SEVEN = "7"
            const val INFO_TYPE_NEWS_NINE = "9"
            const val INFO_TYPE_NEWS_ONE = "1"
            const val INFO_TYPE_NEWS_THREE = "3"
        }

    /**
     * Every parameter has a default, so Kotlin also generates a no-argument constructor, and any
     * field not given stays an empty string or 0.0.
     */
    data class KeyWords(var typeUrl: String = "",
                        var key: String = "",
                        var keyWordsType: String = "",
                        var stockCode: String = "",
                        var snapShot: Double = 0.0)

}
