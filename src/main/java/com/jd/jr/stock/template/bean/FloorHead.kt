package com.jd.jr.stock.template.bean

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * Visibility flags are declared as strings, not booleans. Only moreAction and subTitleIconUrl may
 * be null; every other field is declared non-null.
 */
data class FloorHead(
    var bottomLineVisible: String, // 分割线是否显示
    var paddingTop: Int,
    var paddingLeft: Int,
    var paddingRight: Int,
    var paddingBottom: Int, //头部内间距
    var moreText: String, // 更多文案
    var moreIconVisible: String, // 更多文案后箭头是否显示
    var moreAction: JsonObject?, // 更多文案跳转路由
    var title: String, // 楼层头部标题
    var titleColor: String,
    var titleHeight: Int,
    var titleSize: Int,
    var titleVisible: String, // 标题是否显示
    var subTitle: String, // 副标题
    var subTitleColor: String, // 副标题颜色
    var subTitleIcon: MutableList<String>,
    var subTitleIconUrl: JsonObject?, // 对应icon的跳转路由
    var subTitleSize: Int    //副标题字号
) : Serializable {

    /**
     * JsonObject is not Serializable, and the two routes stay non-transient so that Gson fills
     * them. They are left out of the default fields and written as JSON text after them.
     */
    private fun writeObject(out: ObjectOutputStream) {
        val action = moreAction
        val iconUrl = subTitleIconUrl
        moreAction = null
        subTitleIconUrl = null
        try {
            out.defaultWriteObject()
        } finally {
            moreAction = action
            subTitleIconUrl = iconUrl
        }
        out.writeObject(action?.toString())
        out.writeObject(iconUrl?.toString())
    }

    private fun readObject(input: ObjectInputStream) {
        input.defaultReadObject()
        moreAction = (input.readObject() as String?)?.let { JsonParser.parseString(it).asJsonObject }
        subTitleIconUrl = (input.readObject() as String?)?.let { JsonParser.parseString(it).asJsonObject }
    }
}
