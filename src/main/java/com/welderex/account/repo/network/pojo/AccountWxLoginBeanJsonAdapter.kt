/*
 * Converts login response objects with fifteen keys into AccountWxLoginBean and back: fourteen
 * nullable strings such as access_token, openid and unionid, plus an int state that may not be
 * null when present. fromJson reads each member once, holding values in camelCase locals with
 * matching Set flags. It then copies the flagged values onto the snake_case properties of a new
 * bean, leaving properties for absent keys at their defaults. toJson always writes the same
 * fifteen keys in list order. Both directions share one string adapter and one int adapter,
 * resolved from the Moshi instance when this adapter is built.
 */
package com.welderex.account.repo.network.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AccountWxLoginBeanJsonAdapter(moshi: Moshi) : JsonAdapter<AccountWxLoginBean>() {
    /**
     * Indices follow this order, from access_token 0 through state 14, and the when branches
     * depend on it; any key not in this list is skipped when read.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("access_token", "city", "country",
            "expires_in", "headimgurl", "nickname", "openid", "province", "refresh_token", "scope",
            "sex", "unionid", "msg", "servertime", "state")

    /**
     * This adapter is shared by all fourteen string keys, including expires_in, so a numeric
     * expires_in such as 7200 is still accepted and stored as the string "7200".
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "access_token")

    /**
     * Int::class.javaPrimitiveType is the primitive int class; the !! cannot fail for Int.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
            "state")

    /**
     * Capacity 40 is exact: 21 characters of prefix, 18 of "AccountWxLoginBean" and 1 closing
     * parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("AccountWxLoginBean").append(')')
    }

    override fun fromJson(reader: JsonReader): AccountWxLoginBean {
        reader.beginObject()

        // Locals use camelCase while the bean keeps the JSON spelling, so each branch pairs a
        // local with a property of a different name; keep the local, its Set flag and its property
        // matched when editing.
        var accessToken: String? = null
        var city: String? = null
        var country: String? = null
        var expiresIn: String? = null
        var headImgUrl: String? = null
        var nickName: String? = null
        var openId: String? = null
        var province: String? = null
        var refreshToken: String? = null
        var scope: String? = null
        var sex: String? = null
        var unionId: String? = null
        var msg: String? = null
        var serverTime: String? = null
        var state: Int? = null

        // There is no flag for state: its null local already means the key was absent, because an
        // explicit null is rejected below.
        var accessTokenSet = false
        var citySet = false
        var countrySet = false
        var expires_inSet = false
        var headimgurlSet = false
        var nicknameSet = false
        var openidSet = false
        var provinceSet = false
        var refreshTokenSet = false
        var scopeSet = false
        var sexSet = false
        var unionidSet = false
        var msgSet = false
        var servertimeSet = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unrecognised key and its entire value are skipped so the next iteration
                    // starts on a name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    accessToken = nullableStringAdapter.fromJson(reader)
                    accessTokenSet = true
                }
                1 -> {
                    city = nullableStringAdapter.fromJson(reader)
                    citySet = true
                }
                2 -> {
                    country = nullableStringAdapter.fromJson(reader)
                    countrySet = true
                }
                3 -> {
                    expiresIn = nullableStringAdapter.fromJson(reader)
                    expires_inSet = true
                }
                4 -> {
                    headImgUrl = nullableStringAdapter.fromJson(reader)
                    headimgurlSet = true
                }
                5 -> {
                    nickName = nullableStringAdapter.fromJson(reader)
                    nicknameSet = true
                }
                6 -> {
                    openId = nullableStringAdapter.fromJson(reader)
                    openidSet = true
                }
                7 -> {
                    province = nullableStringAdapter.fromJson(reader)
                    provinceSet = true
                }
                8 -> {
                    refreshToken = nullableStringAdapter.fromJson(reader)
                    refreshTokenSet = true
                }
                9 -> {
                    scope = nullableStringAdapter.fromJson(reader)
                    scopeSet = true
                }
                10 -> {
                    sex = nullableStringAdapter.fromJson(reader)
                    sexSet = true
                }
                11 -> {
                    unionId = nullableStringAdapter.fromJson(reader)
                    unionidSet = true
                }
                12 -> {
                    msg = nullableStringAdapter.fromJson(reader)
                    msgSet = true
                }
                13 -> {
                    serverTime = nullableStringAdapter.fromJson(reader)
                    servertimeSet = true
                }
                14 -> {
                    state = intAdapter.fromJson(reader)
                    // A JSON null for state aborts decoding with an exception that names the field
                    // and the reader's path, instead of storing null.
                    if (state == null) {
                        throw Util.unexpectedNull("state", "state", reader)
                    }
                }
            }
        }
        reader.endObject()
        // A failure anywhere above throws before this point, so callers never receive a partly
        // populated bean.
        val result = AccountWxLoginBean()
        if (accessTokenSet) {
            result.access_token = accessToken
        }
        if (citySet) {
            result.city = city
        }
        if (countrySet) {
            result.country = country
        }
        if (expires_inSet) {
            result.expires_in = expiresIn
        }
        if (headimgurlSet) {
            result.headimgurl = headImgUrl
        }
        if (nicknameSet) {
            result.nickname = nickName
        }
        if (openidSet) {
            result.openid = openId
        }
        if (provinceSet) {
            result.province = province
        }
        if (refreshTokenSet) {
            result.refresh_token = refreshToken
        }
        if (scopeSet) {
            result.scope = scope
        }
        if (sexSet) {
            result.sex = sex
        }
        if (unionidSet) {
            result.unionid = unionId
        }
        if (msgSet) {
            result.msg = msg
        }
        if (servertimeSet) {
            result.servertime = serverTime
        }
        // For example, input {"state": 1} sets state to 1, while input without a state key keeps
        // the bean's default value.
        result.state = state ?: result.state
        return result
    }

    override fun toJson(writer: JsonWriter, value: AccountWxLoginBean?) {
        // Null input is refused; wrap this adapter with nullSafe() to allow writing null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("access_token")
        nullableStringAdapter.toJson(writer, value.access_token)
        writer.name("city")
        nullableStringAdapter.toJson(writer, value.city)
        writer.name("country")
        nullableStringAdapter.toJson(writer, value.country)
        writer.name("expires_in")
        nullableStringAdapter.toJson(writer, value.expires_in)
        writer.name("headimgurl")
        nullableStringAdapter.toJson(writer, value.headimgurl)
        writer.name("nickname")
        nullableStringAdapter.toJson(writer, value.nickname)
        writer.name("openid")
        nullableStringAdapter.toJson(writer, value.openid)
        writer.name("province")
        nullableStringAdapter.toJson(writer, value.province)
        writer.name("refresh_token")
        nullableStringAdapter.toJson(writer, value.refresh_token)
        writer.name("scope")
        nullableStringAdapter.toJson(writer, value.scope)
        writer.name("sex")
        nullableStringAdapter.toJson(writer, value.sex)
        writer.name("unionid")
        nullableStringAdapter.toJson(writer, value.unionid)
        writer.name("msg")
        nullableStringAdapter.toJson(writer, value.msg)
        writer.name("servertime")
        nullableStringAdapter.toJson(writer, value.servertime)
        writer.name("state")
        // state is written as a number, whereas expires_in goes out as a string even if it arrived
        // as a number.
        intAdapter.toJson(writer, value.state)
        writer.endObject()
    }
}
