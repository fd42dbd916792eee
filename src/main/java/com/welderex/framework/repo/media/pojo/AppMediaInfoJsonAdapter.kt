/*
 * Converts AppMediaInfo to and from JSON with Moshi. fromJson maps each key to an index through
 * options, reads the value with one of three delegate adapters, and records which nullable fields
 * were present. It then builds an object with the no-argument constructor and copies only the
 * values that were present, so missing keys keep the class defaults. toJson writes the fourteen
 * properties in a fixed order.
 */
package com.welderex.framework.repo.media.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AppMediaInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AppMediaInfo>() {
  /**
   * Each key's position in this list, from 0 to 13, is the number in the when branches of
   * fromJson; reordering the names without renumbering those branches would send values into the
   * wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cikuName", "cover", "dtype", "grant", "kcId", "lyrics",
      "mainTitle", "mediaId", "mediaIndex", "mediaType", "parentTitle", "subTitle", "tempProgress",
      "title")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "cikuName")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "lyrics")

  /**
   * This adapter is for non-null Int; each read is still checked, and a null result is turned into
   * an error naming the field.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
      "mediaIndex")

  /**
   * 34 is the exact length of "GeneratedJsonAdapter(AppMediaInfo)": 21 + 12 + 1 characters.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("AppMediaInfo").append(')') }

  override fun fromJson(reader: JsonReader): AppMediaInfo {
    reader.beginObject()
    var cikuName: String? = null
    var cover: String? = null
    var dtype: String? = null
    var grant: String? = null
    var kcId: String? = null
    var lyrics: List<String>? = null
    var mainTitle: String? = null
    var mediaId: String? = null
    var mediaIndex: Int? = null
    var mediaType: Int? = null
    var parentTitle: String? = null
    var subTitle: String? = null
    var tempProgress: Int? = null
    var title: String? = null
    // These flags tell a missing key apart from a key given as null, so {"title":null} assigns
    // null while a missing title leaves the constructor default in place. The Int fields have no
    // flags because null already means absent for them.
    var cikuName_set = false
    var cover_set = false
    var dtype_set = false
    var grant_set = false
    var kcId_set = false
    var lyrics_set = false
    var mainTitle_set = false
    var mediaId_set = false
    var parentTitle_set = false
    var subTitle_set = false
    var title_set = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          cikuName = nullableStringAdapter.fromJson(reader)
          cikuName_set = true
        }
        1 -> {
          cover = nullableStringAdapter.fromJson(reader)
          cover_set = true
        }
        2 -> {
          dtype = nullableStringAdapter.fromJson(reader)
          dtype_set = true
        }
        3 -> {
          grant = nullableStringAdapter.fromJson(reader)
          grant_set = true
        }
        4 -> {
          kcId = nullableStringAdapter.fromJson(reader)
          kcId_set = true
        }
        5 -> {
          lyrics = nullableListOfStringAdapter.fromJson(reader)
          lyrics_set = true
        }
        6 -> {
          mainTitle = nullableStringAdapter.fromJson(reader)
          mainTitle_set = true
        }
        7 -> {
          mediaId = nullableStringAdapter.fromJson(reader)
          mediaId_set = true
        }
        // {"mediaIndex":null} fails with the JsonDataException built by Util.unexpectedNull
        // instead of keeping the default.
        8 -> mediaIndex = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mediaIndex", "mediaIndex", reader)
        9 -> mediaType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mediaType", "mediaType", reader)
        10 -> {
          parentTitle = nullableStringAdapter.fromJson(reader)
          parentTitle_set = true
        }
        11 -> {
          subTitle = nullableStringAdapter.fromJson(reader)
          subTitle_set = true
        }
        12 -> tempProgress = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("tempProgress", "tempProgress", reader)
        13 -> {
          title = nullableStringAdapter.fromJson(reader)
          title_set = true
        }
        else -> Unit
      }
    }
    reader.endObject()
    // The no-argument constructor supplies the defaults that absent keys keep: mediaIndex -1,
    // mediaType 0, tempProgress 0, and null for the rest.
    val _result = AppMediaInfo()
    if (cikuName_set) {
      _result.cikuName = cikuName
    }
    if (cover_set) {
      _result.cover = cover
    }
    if (dtype_set) {
      _result.dtype = dtype
    }
    if (grant_set) {
      _result.grant = grant
    }
    if (kcId_set) {
      _result.kcId = kcId
    }
    if (lyrics_set) {
      _result.lyrics = lyrics
    }
    if (mainTitle_set) {
      _result.mainTitle = mainTitle
    }
    if (mediaId_set) {
      _result.mediaId = mediaId
    }
    // With no mediaIndex key the value stays -1, and {"mediaIndex":3} gives 3.
    _result.mediaIndex = mediaIndex ?: _result.mediaIndex
    _result.mediaType = mediaType ?: _result.mediaType
    if (parentTitle_set) {
      _result.parentTitle = parentTitle
    }
    if (subTitle_set) {
      _result.subTitle = subTitle
    }
    _result.tempProgress = tempProgress ?: _result.tempProgress
    if (title_set) {
      _result.title = title
    }
    return _result
  }

  /**
   * A null object is rejected here; callers that need nullable output must wrap the adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: AppMediaInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Every property gets a name and value, including nulls, and whether null entries appear in
    // the output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("cikuName")
    nullableStringAdapter.toJson(writer, value.cikuName)

    writer.name("cover")
    nullableStringAdapter.toJson(writer, value.cover)

    writer.name("dtype")
    nullableStringAdapter.toJson(writer, value.dtype)

    writer.name("grant")
    nullableStringAdapter.toJson(writer, value.grant)

    writer.name("kcId")
    nullableStringAdapter.toJson(writer, value.kcId)

    writer.name("lyrics")
    nullableListOfStringAdapter.toJson(writer, value.lyrics)

    writer.name("mainTitle")
    nullableStringAdapter.toJson(writer, value.mainTitle)

    writer.name("mediaId")
    nullableStringAdapter.toJson(writer, value.mediaId)

    writer.name("mediaIndex")
    intAdapter.toJson(writer, value.mediaIndex)

    writer.name("mediaType")
    intAdapter.toJson(writer, value.mediaType)

    writer.name("parentTitle")
    nullableStringAdapter.toJson(writer, value.parentTitle)

    writer.name("subTitle")
    nullableStringAdapter.toJson(writer, value.subTitle)

    writer.name("tempProgress")
    intAdapter.toJson(writer, value.tempProgress)

    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)

    writer.endObject()
  }
}
