/*
 * Converts the nested directory entry, which holds a title, length, start, chapter and audio, to
 * and from JSON. The title and audio strings use set flags like the other adapters. The three int
 * keys are required to be non-null when they appear. A missing int key keeps the default from the
 * no-argument constructor. An explicit JSON null on an int key fails the parse instead.
 */
package cn.telleto.android.digitize.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HomeModuleInfo_HomeModuleIntroInfo_AppModuleIntroDirectoryInfoJsonAdapter(moshi: Moshi) : JsonAdapter<HomeModuleInfo.HomeModuleIntroInfo.AppModuleIntroDirectoryInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "length", "start", "chapter", "audio")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * The adapter is for the primitive int type, so a JSON null is not a valid int here.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "length")

    override fun fromJson(reader: JsonReader): HomeModuleInfo.HomeModuleIntroInfo.AppModuleIntroDirectoryInfo {
        reader.beginObject()
        var title: String? = null
        var titleSet: Boolean = false
        // These three ints need no set flag, because a null local can only mean the key was
        // missing.
        var length: Int? = null
        var start: Int? = null
        var chapter: Int? = null
        var audio: String? = null
        var audioSet: Boolean = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    titleSet = true
                }
                1 -> {
                    // For {"length":null} the adapter yields null and Util.unexpectedNull builds
                    // an exception that names the property and the reader's path, which stops the
                    // parse.
                    length = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("length", "length", reader)
                }
                2 -> {
                    start = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("start", "start", reader)
                }
                3 -> {
                    chapter = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chapter", "chapter", reader)
                }
                4 -> {
                    audio = nullableStringAdapter.fromJson(reader)
                    audioSet = true
                }
            }
        }
        reader.endObject()
        return HomeModuleInfo.HomeModuleIntroInfo.AppModuleIntroDirectoryInfo().also { result ->
            if (titleSet) {
                result.title = title
            }
            // The Elvis operator keeps the constructor's default when the key was absent, for
            // example an object with only start:5 sets start to 5 and leaves length and chapter
            // unchanged.
            result.length = length ?: result.length
            result.start = start ?: result.start
            result.chapter = chapter ?: result.chapter
            if (audioSet) {
                result.audio = audio
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: HomeModuleInfo.HomeModuleIntroInfo.AppModuleIntroDirectoryInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("length")
        // Int values are always written as numbers, while a null title or audio is left to the
        // writer's null handling.
        intAdapter.toJson(writer, value_.length)
        writer.name("start")
        intAdapter.toJson(writer, value_.start)
        writer.name("chapter")
        intAdapter.toJson(writer, value_.chapter)
        writer.name("audio")
        nullableStringAdapter.toJson(writer, value_.audio)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(84) {
            append("GeneratedJsonAdapter(").append("HomeModuleInfo.HomeModuleIntroInfo.AppModuleIntroDirectoryInfo").append(')')
        }
    }
}
