/*
 * Converts AppVodInfo.VideoMetaData to and from a JSON object with five nullable string keys.
 * fromJson reads the object once and records each key's value and whether it appeared. It then
 * copies only the keys that appeared onto a new instance, so missing keys keep the constructor
 * defaults. toJson writes all five keys in a fixed order through one shared string adapter.
 */
package com.welderex.framework.repo.network.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AppVodInfo_VideoMetaDataJsonAdapter(moshi: Moshi) : JsonAdapter<AppVodInfo.VideoMetaData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("CoverURL", "Duration", "Status", "Title", "VideoId")

    /**
     * All five fields share this adapter, although the name passed is the first field's.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet<Annotation>(), "CoverURL")
    override fun fromJson(reader: JsonReader): AppVodInfo.VideoMetaData {
        var _reader = reader
        _reader.beginObject()
        var coverURL: String? = null
        var coverURLSet: Boolean = false
        var duration: String? = null
        var durationSet: Boolean = false
        var status: String? = null
        var statusSet: Boolean = false
        var title: String? = null
        var titleSet: Boolean = false
        var videoId: String? = null
        var videoIdSet: Boolean = false
        while (_reader.hasNext()) {
            // selectName returns the key's index in options, so "Title" yields 3, and any unlisted
            // key yields -1.
            when (_reader.selectName(options)) {
                0 -> {
          coverURL = nullableStringAdapter.fromJson(_reader)
          // The flag lets an explicit JSON null overwrite the default, which an absent key does
          // not; a repeated key replaces the earlier value.
          coverURLSet = true
        }
                1 -> {
          duration = nullableStringAdapter.fromJson(_reader)
          durationSet = true
        }
                2 -> {
          status = nullableStringAdapter.fromJson(_reader)
          statusSet = true
        }
                3 -> {
          title = nullableStringAdapter.fromJson(_reader)
          titleSet = true
        }
                4 -> {
          videoId = nullableStringAdapter.fromJson(_reader)
          videoIdSet = true
        }
                -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          // Calling skipValue after skipName consumes a nested object or array whole, so the loop
          // resumes at the next name.
          _reader.skipValue()
        }
            }
        }
        _reader.endObject()
        val _result = AppVodInfo.VideoMetaData()
        if (coverURLSet) {
            _result.CoverURL = coverURL
        }
        if (durationSet) {
            _result.Duration = duration
        }
        if (statusSet) {
            _result.Status = status
        }
        if (titleSet) {
            _result.Title = title
        }
        if (videoIdSet) {
            _result.VideoId = videoId
        }
        return _result
    }

    override fun toJson(writer: JsonWriter, value: AppVodInfo.VideoMetaData?) {
        var _writer = writer
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        _writer.beginObject()
        // Null properties are written too; whether they appear in the output depends on the
        // writer's serializeNulls setting.
        _writer.name("CoverURL")
        nullableStringAdapter.toJson(_writer, value.CoverURL)
        _writer.name("Duration")
        nullableStringAdapter.toJson(_writer, value.Duration)
        _writer.name("Status")
        nullableStringAdapter.toJson(_writer, value.Status)
        _writer.name("Title")
        nullableStringAdapter.toJson(_writer, value.Title)
        _writer.name("VideoId")
        nullableStringAdapter.toJson(_writer, value.VideoId)
        _writer.endObject()
    }

    /**
     * Capacity 46 is the exact length of the result: 21 for the prefix, 24 for the type name and 1
     * for the parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("AppVodInfo.VideoMetaData").append(')') }
}
