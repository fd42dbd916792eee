/*
 * Converts CikuBaoBean to and from JSON with Moshi, using one delegate adapter per field type,
 * built once in init. fromJson matches each key by its index in options and skips unknown keys. It
 * assigns a field to a fresh CikuBaoBean only when its key was present, so absent keys keep the
 * bean's defaults. toJson always writes all four names, nulls included, and throws on a null bean.
 */
package cn.telleto.android.digitize.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import welderex.callback.ComposeHelpers

internal class CikuBaoBeanJsonAdapter(moshi: Moshi) : JsonAdapter<CikuBaoBean>() {
    /**
     * The key order here sets the indexes 0 to 3 that selectName returns in fromJson.
     */
    private val options = JsonReader.Options.of("packages", "msg", "servertime", "state")
    private val nullableListOfOffLinePackageInfoAdapter: JsonAdapter<List<OffLinePackageInfo>?>
    private val nullableStringAdapter: JsonAdapter<String?>
    private val intAdapter: JsonAdapter<Int>
    override fun toString(): String {
        return ComposeHelpers.buildWithCapacity(33, "GeneratedJsonAdapter(CikuBaoBean)", "toString(...)")
    }

    init {
        // Builds the List<OffLinePackageInfo> type for the packages delegate. The last argument to
        // moshi.adapter names the field for Moshi's error messages.
        val __ParameterTypes = Types.newParameterizedType(MutableList::class.java, OffLinePackageInfo::class.java)
        val emptySet = emptySet<Annotation>()
        nullableListOfOffLinePackageInfoAdapter =
            moshi.adapter(__ParameterTypes, emptySet, "packages")
        nullableStringAdapter =
            moshi.adapter(String::class.java, emptySet, "msg")
        intAdapter =
            moshi.adapter(Int::class.java, emptySet, "state")
    }

    override fun fromJson(reader: JsonReader): CikuBaoBean {
        var packages: List<OffLinePackageInfo>? = null
        var msg: String? = null
        var servertime: String? = null
        var state: Int? = null
        reader.beginObject()
        // These flags separate a key given as JSON null from a missing key: a null value is still
        // assigned, while a missing key leaves the bean's default.
        var packagesSet = 0
        var msgSet = 0
        var servertimeSet = 0
        while (reader.hasNext()) {
            // selectName returns -1 for a key not in options. That key and its value are skipped,
            // so unknown fields do not fail parsing.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    packages = nullableListOfOffLinePackageInfoAdapter.fromJson(reader)
                    packagesSet = 1
                }

                1 -> {
                    msg = nullableStringAdapter.fromJson(reader)
                    msgSet = 1
                }

                2 -> {
                    servertime = nullableStringAdapter.fromJson(reader)
                    servertimeSet = 1
                }

                3 -> {
                    state = intAdapter.fromJson(reader)
                    // state is a non-null Int, so an explicit JSON null fails here instead of
                    // being stored.
                    if (state == null) {
                        throw Util.unexpectedNull("state", "state", reader)
                    }
                }
            }
        }
        reader.endObject()
        val localCikuBaoBean = CikuBaoBean()
        if (packagesSet != 0) {
            localCikuBaoBean.packages = packages
        }
        if (msgSet != 0) {
            localCikuBaoBean.msg = msg
        }
        if (servertimeSet != 0) {
            localCikuBaoBean.servertime = servertime
        }
        // A missing state key leaves the local state null, so the bean keeps its default. With
        // {"state": 2}, state becomes 2.
        localCikuBaoBean.state = state ?: localCikuBaoBean.state
        return localCikuBaoBean
    }

    override fun toJson(writer: JsonWriter, value_: CikuBaoBean?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("packages")
            nullableListOfOffLinePackageInfoAdapter.toJson(writer, value_.packages)
            writer.name("msg")
            nullableStringAdapter.toJson(writer, value_.msg)
            writer.name("servertime")
            nullableStringAdapter.toJson(writer, value_.servertime)
            writer.name("state")
            intAdapter.toJson(writer, value_.state)
            writer.endObject()
        }
    }
}
