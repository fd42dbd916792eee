/*
 * Moshi adapter that turns a JSON object with eight string keys into an AppOffLinePackageInfo and
 * back. fromJson matches each key to an index, stores the value in a local and records that the
 * key was seen. It then builds a fresh instance and copies over only the keys that were seen.
 * Absent keys therefore keep the no-arg constructor's values, while an explicit JSON null
 * overwrites them with null. toJson always writes the same eight keys in a fixed order.
 */
package com.welderex.framework.repo.db.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * 离线数据包信息 JSON 适配器
 */
internal class AppOffLinePackageInfoJsonAdapter(
        moshi: Moshi
) : JsonAdapter<AppOffLinePackageInfo>() {

    /**
     * selectName returns a position in this list, and the when branches in fromJson are keyed by
     * those positions, so reordering or inserting names here must be mirrored there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "client_ver", "durl", "id", "packagename", "size", "summary", "v", "word")

    /**
     * One adapter serves all eight fields. The trailing "client_ver" is only the name Moshi uses
     * in lookup error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "client_ver")

    /**
     * 43 is the exact length of "GeneratedJsonAdapter(AppOffLinePackageInfo)", so the builder
     * never grows.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter")
        append('(')
        append("AppOffLinePackageInfo")
        append(')')
    }

    override fun fromJson(reader: JsonReader): AppOffLinePackageInfo {
        var clienTVer: String? = null
        var durl: String? = null
        var id: String? = null
        var packagename: String? = null
        var size: String? = null
        var summary: String? = null
        var v: String? = null
        var word: String? = null

        // Each flag separates "key absent" from "key present with null", which the null local
        // alone cannot show.
        var clienTVerSet = false
        var durlSet = false
        var idSet = false
        var packagenameSet = false
        var sizeSet = false
        var summarySet = false
        var vSet = false
        var wordSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume an unknown name, so the name and then its value
                    // must both be skipped before hasNext looks at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // If a key appears twice, the later value replaces the earlier one.
                    clienTVer = nullableStringAdapter.fromJson(reader)
                    clienTVerSet = true
                }
                1 -> {
                    durl = nullableStringAdapter.fromJson(reader)
                    durlSet = true
                }
                2 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    idSet = true
                }
                3 -> {
                    packagename = nullableStringAdapter.fromJson(reader)
                    packagenameSet = true
                }
                4 -> {
                    size = nullableStringAdapter.fromJson(reader)
                    sizeSet = true
                }
                5 -> {
                    summary = nullableStringAdapter.fromJson(reader)
                    summarySet = true
                }
                6 -> {
                    v = nullableStringAdapter.fromJson(reader)
                    vSet = true
                }
                7 -> {
                    word = nullableStringAdapter.fromJson(reader)
                    wordSet = true
                }
            }
        }
        reader.endObject()

        // For example, {"id":"7","v":null} sets id to "7" and v to null and leaves the other six
        // at their defaults.
        return AppOffLinePackageInfo().apply {
            // Only this line omits "this." because the local is spelled clienTVer. On the other
            // lines the local shadows the property, so "this." is needed to assign the field
            // rather than the local.
            if (clienTVerSet) client_ver = clienTVer
            if (durlSet) this.durl = durl
            if (idSet) this.id = id
            if (packagenameSet) this.packagename = packagename
            if (sizeSet) this.size = size
            if (summarySet) this.summary = summary
            if (vSet) this.v = v
            if (wordSet) this.word = word
        }
    }

    override fun toJson(writer: JsonWriter, value_: AppOffLinePackageInfo?) {
        // Null objects are refused here; callers wanting JSON null must wrap the adapter with
        // nullSafe().
        if (value_ == null)
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Inside with, name() and "this" refer to the writer, so each name call is immediately
        // followed by its value.
        with(writer) {
            name("client_ver")
            nullableStringAdapter.toJson(this, value_.client_ver)
            name("durl")
            nullableStringAdapter.toJson(this, value_.durl)
            name("id")
            nullableStringAdapter.toJson(this, value_.id)
            name("packagename")
            nullableStringAdapter.toJson(this, value_.packagename)
            name("size")
            nullableStringAdapter.toJson(this, value_.size)
            name("summary")
            nullableStringAdapter.toJson(this, value_.summary)
            name("v")
            nullableStringAdapter.toJson(this, value_.v)
            name("word")
            nullableStringAdapter.toJson(this, value_.word)
        }
        writer.endObject()
    }
}
