package cn.telleto.android.digitize.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi adapter for UpdateBean: the state, msg and servertime its Java base class holds (which the
 * reflective Kotlin adapter does not see) and the app block. Unknown keys are skipped.
 */
class UpdateBeanJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateBean>() {
    private val options: JsonReader.Options = JsonReader.Options.of("app", "msg", "servertime", "state")

    private val nullableAppInfoAdapter: JsonAdapter<UpdateBean.AppInfo?> =
        moshi.adapter(UpdateBean.AppInfo::class.java, emptySet(), "app")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "msg")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "state")

    override fun toString(): String = "GeneratedJsonAdapter(UpdateBean)"

    override fun fromJson(reader: JsonReader): UpdateBean {
        val result = UpdateBean()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> result.app = nullableAppInfoAdapter.fromJson(reader)
                1 -> result.msg = nullableStringAdapter.fromJson(reader)
                2 -> result.servertime = nullableStringAdapter.fromJson(reader)
                3 -> result.state = intAdapter.fromJson(reader) ?: 0
            }
        }
        reader.endObject()
        return result
    }

    override fun toJson(writer: JsonWriter, value: UpdateBean?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("app")
        nullableAppInfoAdapter.toJson(writer, value.app)
        writer.name("msg")
        nullableStringAdapter.toJson(writer, value.msg)
        writer.name("servertime")
        nullableStringAdapter.toJson(writer, value.servertime)
        writer.name("state")
        intAdapter.toJson(writer, value.state)
        writer.endObject()
    }
}
