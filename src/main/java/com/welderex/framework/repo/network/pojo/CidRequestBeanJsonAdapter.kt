/*
 * Converts CidRequestBean to and from a JSON object with three nullable string keys and an integer
 * state. The string keys use presence flags, so an explicit null overwrites the constructor
 * default while an absent key leaves it in place. state is read through a non-null Int adapter, so
 * a JSON null for it makes parsing fail. toJson writes all four keys in a fixed order.
 */
package com.welderex.framework.repo.network.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CidRequestBeanJsonAdapter(moshi: Moshi) : JsonAdapter<CidRequestBean>() {
    private val options: JsonReader.Options = JsonReader.Options.of("cid", "msg", "servertime",
            "state")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet<Annotation>(), "cid")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet<Annotation>(),
            "state")

    override fun fromJson(reader: JsonReader): CidRequestBean {
        var _reader = reader
        _reader.beginObject()
        var cid: String? = null
        var cidSet: Boolean = false
        var msg: String? = null
        var msgSet: Boolean = false
        var servertime: String? = null
        var servertimeSet: Boolean = false
        // No presence flag is needed because a null value for state throws. A null here after the
        // loop can therefore only mean the key was absent.
        var state: Int? = null
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                0 -> {
          cid = nullableStringAdapter.fromJson(_reader)
          cidSet = true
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
            // This builds the exception reported for a null value under a non-null key, for
            // example {"state":null}.
            throw Util.unexpectedNull("state", "state", _reader)
          }
        }
                -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          _reader.skipValue()
        }
            }
        }
        _reader.endObject()
        val _result = CidRequestBean()
        if (cidSet) {
            _result.cid = cid
        }
        if (msgSet) {
            _result.msg = msg
        }
        if (servertimeSet) {
            _result.servertime = servertime
        }
        // An absent state keeps the constructor default, and {"state":2} sets it to 2.
        _result.state = state ?: _result.state
        return _result
    }

    override fun toJson(writer: JsonWriter, value: CidRequestBean?) {
        var _writer = writer
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        _writer.beginObject()
        _writer.name("cid")
        nullableStringAdapter.toJson(_writer, value.cid)
        _writer.name("msg")
        nullableStringAdapter.toJson(_writer, value.msg)
        _writer.name("servertime")
        nullableStringAdapter.toJson(_writer, value.servertime)
        _writer.name("state")
        intAdapter.toJson(_writer, value.state)
        _writer.endObject()
    }

    /**
     * Capacity 36 matches the result: 21 characters for the prefix, 14 for the type name and 1 for
     * the parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("CidRequestBean").append(')') }
}
