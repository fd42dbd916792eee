/*
 * Converts DeviceAuthRequestBean to and from a JSON object with nine keys: six nullable strings, a
 * Boolean status, a Long time and an Int state. fromJson reads the object once. The string keys
 * carry presence flags so explicit nulls are kept, while the three primitive keys reject JSON null
 * and fall back to constructor defaults only when absent. The collected values are then copied
 * onto a new instance. toJson writes all nine keys back in the options order. Four adapters are
 * resolved once at construction and reused in both directions.
 */
package com.welderex.framework.repo.network.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeviceAuthRequestBeanJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceAuthRequestBean>() {
    /**
     * Index order matters: selectName returns positions in this list, so "uid" is 5 and "state" is
     * 8, and the when branches below use the same numbering.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("auth", "deviceAuthStatus",
            "deviceAuthTime", "hdbkey", "pubkey", "uid", "msg", "servertime", "state")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet<Annotation>(), "auth")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet<Annotation>(), "deviceAuthStatus")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet<Annotation>(),
            "deviceAuthTime")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet<Annotation>(),
            "state")

    override fun fromJson(reader: JsonReader): DeviceAuthRequestBean {
        var _reader = reader
        _reader.beginObject()
        var auth: String? = null
        var authSet: Boolean = false
        // The three primitives have no presence flag, because an explicit null throws inside the
        // loop. A null after the loop therefore means the key was absent.
        var deviceAuthStatus: Boolean? = null
        var deviceAuthTime: Long? = null
        var hdbkey: String? = null
        var hdbkeySet: Boolean = false
        var pubkey: String? = null
        var pubkeySet: Boolean = false
        var uid: String? = null
        var uidSet: Boolean = false
        var msg: String? = null
        var msgSet: Boolean = false
        var servertime: String? = null
        var servertimeSet: Boolean = false
        var state: Int? = null
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                0 -> {
          auth = nullableStringAdapter.fromJson(_reader)
          authSet = true
        }
                1 -> {
          deviceAuthStatus = booleanAdapter.fromJson(_reader)
          if (deviceAuthStatus == null) {
            // A JSON null here aborts the whole parse, so no partly filled instance is returned.
            throw Util.unexpectedNull("deviceAuthStatus", "deviceAuthStatus", _reader)
          }
        }
                2 -> {
          deviceAuthTime = longAdapter.fromJson(_reader)
          if (deviceAuthTime == null) {
            throw Util.unexpectedNull("deviceAuthTime", "deviceAuthTime", _reader)
          }
        }
                3 -> {
          hdbkey = nullableStringAdapter.fromJson(_reader)
          hdbkeySet = true
        }
                4 -> {
          pubkey = nullableStringAdapter.fromJson(_reader)
          pubkeySet = true
        }
                5 -> {
          uid = nullableStringAdapter.fromJson(_reader)
          uidSet = true
        }
                6 -> {
          msg = nullableStringAdapter.fromJson(_reader)
          msgSet = true
        }
                7 -> {
          servertime = nullableStringAdapter.fromJson(_reader)
          servertimeSet = true
        }
                8 -> {
          state = intAdapter.fromJson(_reader)
          if (state == null) {
            throw Util.unexpectedNull("state", "state", _reader)
          }
        }
                -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          // Skipping the value as well keeps the reader aligned on the next name, even when the
          // unknown value is an object or an array.
          _reader.skipValue()
        }
            }
        }
        _reader.endObject()
        val _result = DeviceAuthRequestBean()
        if (authSet) {
            _result.auth = auth
        }
        // The elvis keeps the constructor default when the key is missing. For example, {} leaves
        // deviceAuthStatus unchanged, while {"deviceAuthStatus":true} sets it to true.
        _result.deviceAuthStatus = deviceAuthStatus ?: _result.deviceAuthStatus
        _result.deviceAuthTime = deviceAuthTime ?: _result.deviceAuthTime
        if (hdbkeySet) {
            _result.hdbkey = hdbkey
        }
        if (pubkeySet) {
            _result.pubkey = pubkey
        }
        if (uidSet) {
            _result.uid = uid
        }
        if (msgSet) {
            _result.msg = msg
        }
        if (servertimeSet) {
            _result.servertime = servertime
        }
        _result.state = state ?: _result.state
        return _result
    }

    override fun toJson(writer: JsonWriter, value: DeviceAuthRequestBean?) {
        var _writer = writer
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        _writer.beginObject()
        // Names are written in the same order as the options table, whatever order they arrived
        // in.
        _writer.name("auth")
        nullableStringAdapter.toJson(_writer, value.auth)
        _writer.name("deviceAuthStatus")
        booleanAdapter.toJson(_writer, value.deviceAuthStatus)
        _writer.name("deviceAuthTime")
        longAdapter.toJson(_writer, value.deviceAuthTime)
        _writer.name("hdbkey")
        nullableStringAdapter.toJson(_writer, value.hdbkey)
        _writer.name("pubkey")
        nullableStringAdapter.toJson(_writer, value.pubkey)
        _writer.name("uid")
        nullableStringAdapter.toJson(_writer, value.uid)
        _writer.name("msg")
        nullableStringAdapter.toJson(_writer, value.msg)
        _writer.name("servertime")
        nullableStringAdapter.toJson(_writer, value.servertime)
        _writer.name("state")
        intAdapter.toJson(_writer, value.state)
        _writer.endObject()
    }

    /**
     * Capacity 43 equals the output length: 21 for the prefix, 21 for the type name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("DeviceAuthRequestBean").append(')') }
}
