/*
 * Converts AppUserLabelInfo to and from a JSON object by hand, through Moshi's JsonReader and
 * JsonWriter. Reading matches each key by its index in options, keeps the value in a local with a
 * flag, and copies the values onto a new instance at the end. Writing emits the same five names in
 * a fixed order. Both delegate adapters come from the Moshi instance passed to the constructor.
 */
package com.welderex.framework.repo.db.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AppUserLabelInfoJsonAdapter(moshi: Moshi) : JsonAdapter<AppUserLabelInfo>() {
    /**
     * The order matters: selectName returns the index of the matched name, and the when below maps
     * 0 to bookId through 4 to schoolStage.
     */
    private val options = JsonReader.Options.of("bookId", "grade", "major", "role", "schoolStage")
    /**
     * One String adapter serves all four string fields; the last argument is only the field name
     * Moshi uses in its error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "bookId"
    )
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            String::class.java
        ),
        emptySet(), "major"
    )

    override fun fromJson(reader: JsonReader): AppUserLabelInfo {
        var bookIdValue: String? = null
        var gradeValue: String? = null
        var majorValue: List<String>? = null
        var roleValue: String? = null
        var schoolStageValue: String? = null

        // Each flag records whether its key appeared; a key repeated in the JSON overwrites the
        // earlier value.
        var bookIdSet = false
        var gradeSet = false
        var majorSet = false
        var roleSet = false
        var schoolStageSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are skipped along with their values, so extra JSON keys
                    // do not fail the read.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    bookIdValue = nullableStringAdapter.fromJson(reader)
                    bookIdSet = true
                }
                1 -> {
                    gradeValue = nullableStringAdapter.fromJson(reader)
                    gradeSet = true
                }
                2 -> {
                    majorValue = nullableListOfStringAdapter.fromJson(reader)
                    majorSet = true
                }
                3 -> {
                    roleValue = nullableStringAdapter.fromJson(reader)
                    roleSet = true
                }
                4 -> {
                    schoolStageValue = nullableStringAdapter.fromJson(reader)
                    schoolStageSet = true
                }
            }
        }
        reader.endObject()
        // A value is applied only if its key appeared and the value is non-null; otherwise the
        // property keeps its default of null.
        return AppUserLabelInfo().apply {
            bookIdValue.takeIf { bookIdSet }?.let {
                this.bookId = it
            }
            gradeValue.takeIf { gradeSet }?.let {
                this.grade = it
            }
            majorValue.takeIf { majorSet }?.let {
                this.major = it
            }
            roleValue.takeIf { roleSet }?.let {
                this.role = it
            }
            schoolStageValue.takeIf { schoolStageSet }?.let {
                this.schoolStage = it
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: AppUserLabelInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All five names are written on every call, and a null field is handed to its delegate
        // adapter as null.
        writer.beginObject()

        writer.name("bookId")
        nullableStringAdapter.toJson(writer, value.bookId)

        writer.name("grade")
        nullableStringAdapter.toJson(writer, value.grade)

        writer.name("major")
        nullableListOfStringAdapter.toJson(writer, value.major)

        writer.name("role")
        nullableStringAdapter.toJson(writer, value.role)

        writer.name("schoolStage")
        nullableStringAdapter.toJson(writer, value.schoolStage)

        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 38 equals the length of the label.
        return buildString(38) { append("GeneratedJsonAdapter(AppUserLabelInfo)") }
    }
}
