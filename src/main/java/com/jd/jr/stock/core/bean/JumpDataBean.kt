package com.jd.jr.stock.core.bean

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * All fields are nullable, so callers must handle any jump field being absent.
 */
data class JumpDataBean(
    var jumpType: String?,
    var jumpUrl: String?,
    var param: JsonObject?,
    var productId: String?
) : Serializable {

    /**
     * JsonObject is not Serializable, and param stays non-transient so that Gson fills it. It is
     * left out of the default fields and written as JSON text after them.
     */
    private fun writeObject(out: ObjectOutputStream) {
        val json = param
        param = null
        try {
            out.defaultWriteObject()
        } finally {
            param = json
        }
        out.writeObject(json?.toString())
    }

    private fun readObject(input: ObjectInputStream) {
        input.defaultReadObject()
        param = (input.readObject() as String?)?.let { JsonParser.parseString(it).asJsonObject }
    }
}
