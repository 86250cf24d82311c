/*
 * Holds an optional serializable studio card and converts it into the list-entry shape.
 */
package com.jd.jr.stock.core.newcommunity.bean

data class LiveRoomData(var liveStudioCard: LiveStudioBean?) : java.io.Serializable {
    /**
     * Returns null when liveStudioCard is null; otherwise each LiveListBean argument is taken from
     * the card.
     */
    fun transToLiveListBean(): LiveListBean? {
        return liveStudioCard?.run {
            // Null ids become empty strings, liveStudioTitle fills both name and title, and
            // audienceCount 42 yields personNumInfo "42" and personNum 42.
            LiveListBean(liveStudioId ?: "",
                    liveId ?: "",
                    liveStudioTitle,
                    liveStudioImageUrl,
                    liveStudioTitle,
                    audienceCount.toString(),
                    audienceCount,
                    livePeriod,
                    latestSpeech,
                    liveStudioStatus,
                    liveReserveStatus,
                    userAvatar?.run {
                        // A null userAvatar leaves userInfo null; a null userLogo is passed as 0
                        // in both places.
                        UserInfo(jumpData?.productId, 0, userLogo
                                ?: 0, userLogo ?: 0, avatar, name)
                    }
            )
        }
    }

}
