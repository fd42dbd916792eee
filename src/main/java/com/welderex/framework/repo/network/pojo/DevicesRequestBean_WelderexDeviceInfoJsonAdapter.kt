/*
 * Converts DevicesRequestBean.WelderexDeviceInfo to and from a JSON object with three nullable
 * string keys: cid, mod and visit_at. fromJson records each value with a presence flag and copies
 * only the keys that appeared onto a new instance. toJson writes all three keys in a fixed order.
 * One shared string adapter serves every field.
 */
package com.welderex.framework.repo.network.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DevicesRequestBean_WelderexDeviceInfoJsonAdapter(moshi: Moshi) : JsonAdapter<DevicesRequestBean.WelderexDeviceInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("cid", "mod", "visit_at")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet<Annotation>(), "cid")

    override fun fromJson(reader: JsonReader): DevicesRequestBean.WelderexDeviceInfo {
        var _reader = reader
        _reader.beginObject()
        var cid: String? = null
        var cidSet: Boolean = false
        var mod: String? = null
        var modSet: Boolean = false
        // The JSON key visit_at is held in this local and assigned to the visit_at property, so
        // the key and the property name match even though the local's name differs.
        var visitAt: String? = null
        var visitAtSet: Boolean = false
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                0 -> {
          cid = nullableStringAdapter.fromJson(_reader)
          cidSet = true
        }
                1 -> {
          mod = nullableStringAdapter.fromJson(_reader)
          modSet = true
        }
                2 -> {
          visitAt = nullableStringAdapter.fromJson(_reader)
          visitAtSet = true
        }
                -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          // Without skipValue, an unknown key's value, possibly an object or an array, would be
          // read as the next name.
          _reader.skipValue()
        }
            }
        }
        _reader.endObject()
        // For {"cid":null}, cid is set to null while mod and visit_at keep their constructor
        // defaults.
        val _result = DevicesRequestBean.WelderexDeviceInfo()
        if (cidSet) {
            _result.cid = cid
        }
        if (modSet) {
            _result.mod = mod
        }
        if (visitAtSet) {
            _result.visit_at = visitAt
        }
        return _result
    }

    override fun toJson(writer: JsonWriter, value: DevicesRequestBean.WelderexDeviceInfo?) {
        var _writer = writer
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        _writer.beginObject()
        _writer.name("cid")
        nullableStringAdapter.toJson(_writer, value.cid)
        _writer.name("mod")
        nullableStringAdapter.toJson(_writer, value.mod)
        _writer.name("visit_at")
        nullableStringAdapter.toJson(_writer, value.visit_at)
        _writer.endObject()
    }

    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("DevicesRequestBean.WelderexDeviceInfo").append(')') }
}
