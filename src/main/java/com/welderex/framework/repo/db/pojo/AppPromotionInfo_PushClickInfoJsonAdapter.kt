/*
 * Maps a JSON object with twenty-three known keys onto AppPromotionInfo.PushClickInfo and back.
 * Three value adapters fetched once from Moshi handle strings, boxed integers and a
 * string-to-string map. fromJson routes each key to one of them by its index in the options table
 * and buffers the value in a local with a Set flag. After the object closes it copies only flagged
 * values into a new PushClickInfo. toJson writes all twenty-three fields in the same alphabetical
 * order as the table.
 */
package com.welderex.framework.repo.db.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AppPromotionInfo_PushClickInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppPromotionInfo.PushClickInfo>() {
    /**
     * Indices 0 to 22 here are the branch numbers in fromJson; for example "nid" is index 15 and
     * "webNid" index 22, both routed to the integer adapter. Reordering or inserting a name breaks
     * that mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("appletId",
        "autoUwid", "browserMode", "cancelable", "clickType", "closeMode", "content", "dimAmount",
        "dtype", "goods_id", "grant", "gtype", "launchMode", "miniProgramPath", "miniProgramType",
        "nid", "query", "showLoading", "supportPay", "title", "url", "uwid", "webNid")

    /**
     * Shared by the twenty string-typed keys, including values such as cancelable, dimAmount and
     * showLoading, which are kept as text and not parsed as booleans or numbers.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "appletId")

    /**
     * Boxed so that JSON null is accepted; this one instance serves both nid and webNid.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "nid")

    /**
     * Built for java.util.Map with String keys and values, so query must be a flat JSON object; a
     * nested object or array as a value fails the read.
     */
    private val nullableMapOfStringNullableStringAdapter: JsonAdapter<Map<String, String?>?> =
        moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java, String::class.java),
            emptySet(), "query")

    /**
     * 52 is the exact length: 21 for the prefix, 30 for the class name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("AppPromotionInfo.PushClickInfo").append(')')
    }

    /**
     * Locals start null with their flag false; the flag separates a key sent as null (flag true,
     * field overwritten with null) from a missing key (flag false, field keeps what
     * PushClickInfo() assigns). A repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): AppPromotionInfo.PushClickInfo {
        reader.beginObject()
        var appletId: String? = null
        var appletIdSet = false
        var autoUwid: String? = null
        var autoUwidSet = false
        var browserMode: String? = null
        var browserModeSet = false
        var cancelable: String? = null
        var cancelableSet = false
        var clickType: String? = null
        var clickTypeSet = false
        var closeMode: String? = null
        var closeModeSet = false
        var content: String? = null
        var contentSet = false
        var dimAmount: String? = null
        var dimAmountSet = false
        var dtype: String? = null
        var dtypeSet = false
        var goods_id: String? = null
        var goods_idSet = false
        var grant: String? = null
        var grantSet = false
        var gtype: String? = null
        var gtypeSet = false
        var launchMode: String? = null
        var launchModeSet = false
        var miniProgramPath: String? = null
        var miniProgramPathSet = false
        var miniProgramType: String? = null
        var miniProgramTypeSet = false
        var nid: Int? = null
        var nidSet = false
        var query: Map<String, String?>? = null
        var querySet = false
        var showLoading: String? = null
        var showLoadingSet = false
        var supportPay: String? = null
        var supportPaySet = false
        var title: String? = null
        var titleSet = false
        var url: String? = null
        var urlSet = false
        var uwid: String? = null
        var uwidSet = false
        var webNid: Int? = null
        var webNidSet = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            -1 -> {
                // Keys outside the table are consumed along with their value, however deeply
                // nested, so the reader stays aligned on the next name.
                reader.skipName()
                reader.skipValue()
            }
            0 -> {
                appletId = nullableStringAdapter.fromJson(reader)
                appletIdSet = true
            }
            1 -> {
                autoUwid = nullableStringAdapter.fromJson(reader)
                autoUwidSet = true
            }
            2 -> {
                browserMode = nullableStringAdapter.fromJson(reader)
                browserModeSet = true
            }
            3 -> {
                cancelable = nullableStringAdapter.fromJson(reader)
                cancelableSet = true
            }
            4 -> {
                clickType = nullableStringAdapter.fromJson(reader)
                clickTypeSet = true
            }
            5 -> {
                closeMode = nullableStringAdapter.fromJson(reader)
                closeModeSet = true
            }
            6 -> {
                content = nullableStringAdapter.fromJson(reader)
                contentSet = true
            }
            7 -> {
                dimAmount = nullableStringAdapter.fromJson(reader)
                dimAmountSet = true
            }
            8 -> {
                dtype = nullableStringAdapter.fromJson(reader)
                dtypeSet = true
            }
            9 -> {
                goods_id = nullableStringAdapter.fromJson(reader)
                goods_idSet = true
            }
            10 -> {
                grant = nullableStringAdapter.fromJson(reader)
                grantSet = true
            }
            11 -> {
                gtype = nullableStringAdapter.fromJson(reader)
                gtypeSet = true
            }
            12 -> {
                launchMode = nullableStringAdapter.fromJson(reader)
                launchModeSet = true
            }
            13 -> {
                miniProgramPath = nullableStringAdapter.fromJson(reader)
                miniProgramPathSet = true
            }
            14 -> {
                miniProgramType = nullableStringAdapter.fromJson(reader)
                miniProgramTypeSet = true
            }
            15 -> {
                nid = nullableIntAdapter.fromJson(reader)
                nidSet = true
            }
            16 -> {
                // The map adapter consumes the whole nested object under query in one call,
                // leaving the reader at the outer object's next key.
                query = nullableMapOfStringNullableStringAdapter.fromJson(reader)
                querySet = true
            }
            17 -> {
                showLoading = nullableStringAdapter.fromJson(reader)
                showLoadingSet = true
            }
            18 -> {
                supportPay = nullableStringAdapter.fromJson(reader)
                supportPaySet = true
            }
            19 -> {
                title = nullableStringAdapter.fromJson(reader)
                titleSet = true
            }
            20 -> {
                url = nullableStringAdapter.fromJson(reader)
                urlSet = true
            }
            21 -> {
                uwid = nullableStringAdapter.fromJson(reader)
                uwidSet = true
            }
            22 -> {
                webNid = nullableIntAdapter.fromJson(reader)
                webNidSet = true
            }
            }
        }
        // The result is built only after the object closes, so malformed input throws before any
        // PushClickInfo exists.
        reader.endObject()
        // The no-arg constructor supplies defaults; only the flagged fields below replace them.
        val result = AppPromotionInfo.PushClickInfo()
        if (appletIdSet) {
            result.appletId = appletId
        }
        if (autoUwidSet) {
            result.autoUwid = autoUwid
        }
        if (browserModeSet) {
            result.browserMode = browserMode
        }
        if (cancelableSet) {
            result.cancelable = cancelable
        }
        if (clickTypeSet) {
            result.clickType = clickType
        }
        if (closeModeSet) {
            result.closeMode = closeMode
        }
        if (contentSet) {
            result.content = content
        }
        if (dimAmountSet) {
            result.dimAmount = dimAmount
        }
        if (dtypeSet) {
            result.dtype = dtype
        }
        if (goods_idSet) {
            result.goods_id = goods_id
        }
        if (grantSet) {
            result.grant = grant
        }
        if (gtypeSet) {
            result.gtype = gtype
        }
        if (launchModeSet) {
            result.launchMode = launchMode
        }
        if (miniProgramPathSet) {
            result.miniProgramPath = miniProgramPath
        }
        if (miniProgramTypeSet) {
            result.miniProgramType = miniProgramType
        }
        if (nidSet) {
            result.nid = nid
        }
        if (querySet) {
            result.query = query
        }
        if (showLoadingSet) {
            result.showLoading = showLoading
        }
        if (supportPaySet) {
            result.supportPay = supportPay
        }
        if (titleSet) {
            result.title = title
        }
        if (urlSet) {
            result.url = url
        }
        if (uwidSet) {
            result.uwid = uwid
        }
        if (webNidSet) {
            result.webNid = webNid
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: AppPromotionInfo.PushClickInfo?) {
        if (value_ == null) {
            // Wrapping this adapter with nullSafe() turns a null PushClickInfo into a JSON null
            // instead of this exception.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Names are written as literals that match the options table, so a renamed key must change
        // in both places for a round trip to work.
        writer.name("appletId")
        nullableStringAdapter.toJson(writer, value_.appletId)
        writer.name("autoUwid")
        nullableStringAdapter.toJson(writer, value_.autoUwid)
        writer.name("browserMode")
        nullableStringAdapter.toJson(writer, value_.browserMode)
        writer.name("cancelable")
        nullableStringAdapter.toJson(writer, value_.cancelable)
        writer.name("clickType")
        nullableStringAdapter.toJson(writer, value_.clickType)
        writer.name("closeMode")
        nullableStringAdapter.toJson(writer, value_.closeMode)
        writer.name("content")
        nullableStringAdapter.toJson(writer, value_.content)
        writer.name("dimAmount")
        nullableStringAdapter.toJson(writer, value_.dimAmount)
        writer.name("dtype")
        nullableStringAdapter.toJson(writer, value_.dtype)
        writer.name("goods_id")
        nullableStringAdapter.toJson(writer, value_.goods_id)
        writer.name("grant")
        nullableStringAdapter.toJson(writer, value_.grant)
        writer.name("gtype")
        nullableStringAdapter.toJson(writer, value_.gtype)
        writer.name("launchMode")
        nullableStringAdapter.toJson(writer, value_.launchMode)
        writer.name("miniProgramPath")
        nullableStringAdapter.toJson(writer, value_.miniProgramPath)
        writer.name("miniProgramType")
        nullableStringAdapter.toJson(writer, value_.miniProgramType)
        writer.name("nid")
        nullableIntAdapter.toJson(writer, value_.nid)
        writer.name("query")
        // query is written as a nested JSON object, or as null when the map is null.
        nullableMapOfStringNullableStringAdapter.toJson(writer, value_.query)
        writer.name("showLoading")
        nullableStringAdapter.toJson(writer, value_.showLoading)
        writer.name("supportPay")
        nullableStringAdapter.toJson(writer, value_.supportPay)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("uwid")
        nullableStringAdapter.toJson(writer, value_.uwid)
        writer.name("webNid")
        // All twenty-three pairs are written even when their values are null; the writer's
        // serializeNulls setting decides whether null pairs reach the output.
        nullableIntAdapter.toJson(writer, value_.webNid)
        writer.endObject()
    }
}
