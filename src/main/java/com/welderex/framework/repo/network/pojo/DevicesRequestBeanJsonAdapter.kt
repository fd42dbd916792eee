/*
 * Converts DevicesRequestBean to and from a JSON object holding a nullable devices list plus msg,
 * servertime and an integer state. fromJson reads the object once, then copies onto a new instance
 * only the keys that appeared. The list and string keys accept explicit nulls, while state rejects
 * JSON null and keeps its constructor default when absent. toJson writes all four keys in a fixed
 * order.
 */
package com.welderex.framework.repo.network.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DevicesRequestBeanJsonAdapter(moshi: Moshi) : JsonAdapter<DevicesRequestBean>() {
    private val options: JsonReader.Options = JsonReader.Options.of("devices", "msg", "servertime",
            "state")

    /**
     * The list adapter is built from the element type, so each array element is parsed by the
     * adapter Moshi resolves for WelderexDeviceInfo.
     */
    private val nullableListOfWelderexDeviceInfoAdapter:
            JsonAdapter<List<DevicesRequestBean.WelderexDeviceInfo>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            DevicesRequestBean.WelderexDeviceInfo::class.java), emptySet<Annotation>(), "devices")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet<Annotation>(), "msg")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet<Annotation>(),
            "state")

    override fun fromJson(reader: JsonReader): DevicesRequestBean {
        var _reader = reader
        _reader.beginObject()
        var devices: List<DevicesRequestBean.WelderexDeviceInfo>? = null
        var devicesSet: Boolean = false
        var msg: String? = null
        var msgSet: Boolean = false
        var servertime: String? = null
        var servertimeSet: Boolean = false
        var state: Int? = null
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                0 -> {
          // A JSON null for devices yields null rather than an empty list, and the flag makes that
          // null replace the default; [] yields an empty list.
          devices = nullableListOfWelderexDeviceInfoAdapter.fromJson(_reader)
          devicesSet = true
        }
                1 -> {
          msg = nullableStringAdapter.fromJson(_reader)
          msgSet = true
        }
                2 -> {
          servertime = nullableStringAdapter.fromJson(_reader)
          servertimeSet = true
        }
                3 -> {
          state = intAdapter.fromJson(_reader)
          if (state == null) {
            // An explicit {"state":null} ends parsing here with an exception instead of producing
            // an object.
            throw Util.unexpectedNull("state", "state", _reader)
          }
        }
                -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          // Skipping the value after the name keeps the reader positioned on the next key, even
          // when the ignored value is nested.
          _reader.skipValue()
        }
            }
        }
        _reader.endObject()
        val _result = DevicesRequestBean()
        if (devicesSet) {
            _result.devices = devices
        }
        if (msgSet) {
            _result.msg = msg
        }
        if (servertimeSet) {
            _result.servertime = servertime
        }
        // An absent state keeps the constructor default, and a present value always replaces it.
        _result.state = state ?: _result.state
        return _result
    }

    override fun toJson(writer: JsonWriter, value: DevicesRequestBean?) {
        var _writer = writer
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        _writer.beginObject()
        _writer.name("devices")
        // Elements are written by the same list adapter that parsed them.
        nullableListOfWelderexDeviceInfoAdapter.toJson(_writer, value.devices)
        _writer.name("msg")
        nullableStringAdapter.toJson(_writer, value.msg)
        _writer.name("servertime")
        nullableStringAdapter.toJson(_writer, value.servertime)
        _writer.name("state")
        intAdapter.toJson(_writer, value.state)
        _writer.endObject()
    }

    /**
     * Capacity 40 is the exact output length: 21 characters for the prefix, 18 for the type name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("DevicesRequestBean").append(')') }
}
