/*
 * Moshi adapter that maps SvgDataBean to and from a flat JSON object with string fields svg, md5,
 * msg and servertime and an int field state. fromJson collects the values into locals first, then
 * copies them onto a freshly constructed bean. Set flags decide which defaults get overwritten.
 * toJson writes all five names in a fixed order.
 */
package cn.telleto.android.digitize.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SvgDataBeanJsonAdapter(
        moshi: Moshi
) : JsonAdapter<SvgDataBean>() {
    /**
     * The order of names fixes the indices selectName returns: 0 svg, 1 md5, 2 msg, 3 servertime,
     * 4 state. Reordering them requires matching the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("svg", "md5", "msg", "servertime",
            "state")

    /**
     * One shared adapter serves all four string fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "svg")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
            "state")

    /**
     * 33 is the exact length of "GeneratedJsonAdapter(SvgDataBean)": 21 + 11 + 1.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("SvgDataBean").append(')')
    }

    override fun fromJson(reader: JsonReader): SvgDataBean {
        var svg: String? = null
        var md5: String? = null
        var msg: String? = null
        var servertime: String? = null
        var state: Int? = null
        // The flags separate an absent key from an explicit JSON null. An explicit null overwrites
        // the bean's default, while an absent key leaves it untouched.
        var svg_set = false
        var md5_set = false
        var msg_set = false
        var servertime_set = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    svg = nullableStringAdapter.fromJson(reader)
                    svg_set = true
                }
                1 -> {
                    md5 = nullableStringAdapter.fromJson(reader)
                    md5_set = true
                }
                2 -> {
                    msg = nullableStringAdapter.fromJson(reader)
                    msg_set = true
                }
                3 -> {
                    servertime = nullableStringAdapter.fromJson(reader)
                    servertime_set = true
                }
                4 -> {
                    // A JSON null for state is rejected via Util.unexpectedNull, so state needs no
                    // set flag. It stays null only when the key is absent.
                    state = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state",
                            reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its whole value are consumed, so unknown nested objects
                    // are skipped too.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // SvgDataBean needs a no-argument constructor and mutable properties for this copy step.
        return SvgDataBean().apply {
            if (svg_set) this.svg = svg
            if (md5_set) this.md5 = md5
            if (msg_set) this.msg = msg
            if (servertime_set) this.servertime = servertime
            // An absent state keeps whatever default SvgDataBean assigns.
            this.state = state ?: this.state
        }
    }

    override fun toJson(writer: JsonWriter, value: SvgDataBean?) {
        // Null beans are refused; callers wanting null output must wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is emitted on each call. Null strings pass through nullableStringAdapter, so
        // their output follows the writer's null handling.
        writer.beginObject()
        writer.name("svg")
        nullableStringAdapter.toJson(writer, value.svg)
        writer.name("md5")
        nullableStringAdapter.toJson(writer, value.md5)
        writer.name("msg")
        nullableStringAdapter.toJson(writer, value.msg)
        writer.name("servertime")
        nullableStringAdapter.toJson(writer, value.servertime)
        writer.name("state")
        intAdapter.toJson(writer, value.state)
        writer.endObject()
    }
}
