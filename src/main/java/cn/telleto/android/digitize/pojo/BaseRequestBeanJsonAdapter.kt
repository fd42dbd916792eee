/*
 * Moshi adapter that converts BaseRequestBean to and from a JSON object with the keys msg,
 * servertime and state. fromJson matches keys against a prebuilt options table and skips unknown
 * keys with their values. It starts from a default-constructed BaseRequestBean and overwrites only
 * the fields that appeared, so absent keys keep their defaults. toJson always writes all three
 * keys, and msg and servertime may be written as null.
 */
package cn.telleto.android.digitize.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BaseRequestBeanJsonAdapter(moshi: Moshi) : JsonAdapter<BaseRequestBean>() {

    /**
     * The index order here fixes the when branches in fromJson: 0 is msg, 1 is servertime and 2 is
     * state.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("msg", "servertime", "state")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "msg")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
        emptySet(), "state")

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("BaseRequestBean").append(')')
    }

    override fun fromJson(reader: JsonReader): BaseRequestBean {
        var msg: String? = null
        var servertime: String? = null
        var state: Int? = null
        // These flags separate an absent key from an explicit null: {"msg":null} sets msg to null,
        // while a missing msg keeps the constructor's value.
        var isMsgValuePresent = false
        var isServertimeValuePresent = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    msg = nullableStringAdapter.fromJson(reader)
                    isMsgValuePresent = true
                }
                1 -> {
                    servertime = nullableStringAdapter.fromJson(reader)
                    isServertimeValuePresent = true
                }
                // A JSON null for state throws a JsonDataException naming the field, whereas a
                // missing state key is allowed.
                2 -> state = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
            }
        }
        reader.endObject()
        val result = BaseRequestBean()
        if (isMsgValuePresent) {
            result.msg = msg
        }
        if (isServertimeValuePresent) {
            result.servertime = servertime
        }
        return result.apply {
            // When the state key never appeared, the default from BaseRequestBean() is kept.
            this.state = state ?: this.state
        }
    }

    override fun toJson(writer: JsonWriter, value_: BaseRequestBean?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("msg")
        nullableStringAdapter.toJson(writer, value_.msg)
        writer.name("servertime")
        nullableStringAdapter.toJson(writer, value_.servertime)
        writer.name("state")
        intAdapter.toJson(writer, value_.state)
        writer.endObject()
    }
}
