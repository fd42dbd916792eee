/*
 * Moshi adapter for AppOrderInfo with eighteen keys across five value kinds: nullable strings, a
 * nullable Boolean, a nested experience object, primitive longs and primitive ints. The nullable
 * fields follow a seen-flag scheme: a present key is copied even when its value is null. The
 * primitive fields ettl, expire, status, ttl and state have no flags. A JSON null for them raises
 * an error naming the key, and an absent key leaves the instance's default in place. Reading ends
 * by filling a new instance from the no-arg constructor. toJson writes all eighteen keys in a
 * fixed order.
 */
package com.welderex.framework.repo.db.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * 订单信息 JSON 适配器
 */
internal class AppOrderInfoJsonAdapter(
        moshi: Moshi
) : JsonAdapter<AppOrderInfo>() {

    /**
     * Positions 0 to 17 here are the branch labels in fromJson. msg, servertime and state sit at
     * the end as 15, 16 and 17, so new names appended after them keep existing indices stable.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "card", "cert", "create_time", "created", "dest", "eperiod", "ettl",
        "expire", "grant", "info", "mob", "order_id", "status", "ttl", "uid", "msg", "servertime", "state")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "card")

    /**
     * javaObjectType asks for the boxed Boolean so that JSON null can be stored in eperiod.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "eperiod")

    /**
     * Long's javaPrimitiveType is never null, so the !! cannot throw. This one adapter is shared
     * by ettl, expire and ttl.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!, emptySet(), "ettl")

    /**
     * The nested "info" object is read and written by whatever adapter Moshi has registered for
     * AppExperienceInfo.
     */
    private val nullableAppExperienceInfoAdapter: JsonAdapter<AppOrderInfo.AppExperienceInfo?> = moshi.adapter(
        AppOrderInfo.AppExperienceInfo::class.java, emptySet(), "info")

    /**
     * Shared by status and state.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(), "status")


    /**
     * 34 is the exact length of "GeneratedJsonAdapter(AppOrderInfo)".
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter")
        append('(')
        append("AppOrderInfo")
        append(')')
    }

    override fun fromJson(reader: JsonReader): AppOrderInfo {
        var card: String? = null
        var cert: String? = null
        var create_time: String? = null
        var created: String? = null
        var dest: String? = null
        var eperiod: Boolean? = null
        // The primitive-backed locals are still nullable, so that null can mean "key not seen"
        // before the copy step.
        var ettl: Long? = null
        var expire: Long? = null
        var grant: String? = null
        var info: AppOrderInfo.AppExperienceInfo? = null
        var mob: String? = null
        var order_id: String? = null
        var status: Int? = null
        var ttl: Long? = null
        var uid: String? = null
        var msg: String?= null
        var servertime:String? = null
        var state: Int? = null

        // The five primitive fields need no flag, because a JSON null for them throws during
        // reading; their locals are therefore null only when the key was absent.
        var cardSet = false
        var certSet = false
        var create_timeSet = false
        var createdSet = false
        var destSet = false
        var eperiodSet = false
        var grantSet = false
        var infoSet = false
        var mobSet = false
        var order_idSet = false
        var uidSet = false
        var msgSet = false
        var servertimeSet= false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // The unknown name is not consumed by selectName, so both the name and its
                    // value are skipped to keep the reader positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    card = nullableStringAdapter.fromJson(reader)
                    cardSet = true
                }
                1 -> {
                    cert = nullableStringAdapter.fromJson(reader)
                    certSet = true
                }
                2 -> {
                    create_time = nullableStringAdapter.fromJson(reader)
                    create_timeSet = true
                }
                3 -> {
                    created = nullableStringAdapter.fromJson(reader)
                    createdSet = true
                }
                4 -> {
                    dest = nullableStringAdapter.fromJson(reader)
                    destSet = true
                }
                5 -> {
                    eperiod = nullableBooleanAdapter.fromJson(reader)
                    eperiodSet = true
                }
                // A null read is turned into Util.unexpectedNull, which reports the key and the
                // reader's path instead of storing null in a primitive field.
                6 -> ettl = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("ettl", "ettl", reader)
                7 -> expire = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("expire", "expire", reader)
                8 -> {
                    grant = nullableStringAdapter.fromJson(reader)
                    grantSet = true
                }
                9 -> {
                    info = nullableAppExperienceInfoAdapter.fromJson(reader)
                    infoSet = true
                }
                10 -> {
                    mob = nullableStringAdapter.fromJson(reader)
                    mobSet = true
                }
                11 -> {
                    order_id = nullableStringAdapter.fromJson(reader)
                    order_idSet = true
                }
                12 -> status = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("status", "status", reader)
                13 -> ttl = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("ttl", "ttl", reader)
                14 -> {
                    uid = nullableStringAdapter.fromJson(reader)
                    uidSet = true
                }
                15 -> {
                    msg = nullableStringAdapter.fromJson(reader)
                    msgSet = true
                }
                16 -> {
                    servertime = nullableStringAdapter.fromJson(reader)
                    servertimeSet = true
                }
                17 -> {
                    // Handled like status, even though its key was appended last.
                    state = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("state", "state", reader)
                }
            }
        }
        reader.endObject()

        // Every assignment happens on the new instance inside apply, and a duplicate key in the
        // input means its last value wins.
        return AppOrderInfo().apply {
            if (cardSet) this.card = card
            if (certSet) this.cert = cert
            if (create_timeSet) this.create_time = create_time

            if (createdSet) this.created = created
            if (destSet) this.dest = dest
            if (eperiodSet) this.eperiod = eperiod

            // The elvis keeps the constructor default when the key was missing. For example, JSON
            // without "ettl" leaves ettl as AppOrderInfo() set it, while "ettl":600 stores 600.
            this.ettl = ettl ?: this.ettl
            this.expire = expire ?: this.expire
            if (grantSet) this.grant = grant
            if (infoSet) this.info = info
            if (mobSet) this.mob = mob
            if (order_idSet) this.order_id = order_id
            // Same fallback as ettl: a missing "status" keeps the default, and "status":2 stores
            // 2.
            this.status = status ?: this.status
            this.ttl = ttl ?: this.ttl

            if (uidSet) this.uid = uid
            if (msgSet) this.msg = msg
            if (servertimeSet) this.servertime = servertime
            // Same fallback applies to state.
            this.state= state ?: this.state
        }
    }

    override fun toJson(writer: JsonWriter, value_: AppOrderInfo?) {
        // Null objects are refused here; wrap with nullSafe() to write JSON null.
        if (value_ == null)
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // The output key order follows these calls, not the options list, although both currently
        // list the keys in the same sequence.
        with(writer) {
            name("card")
            nullableStringAdapter.toJson(this, value_.card)
            name("cert")
            nullableStringAdapter.toJson(this, value_.cert)
            name("create_time")
            nullableStringAdapter.toJson(this, value_.create_time)
            name("created")
            nullableStringAdapter.toJson(this, value_.created)
            name("dest")
            nullableStringAdapter.toJson(this, value_.dest)
            name("eperiod")
            nullableBooleanAdapter.toJson(this, value_.eperiod)
            name("ettl")
            // The primitive fields are always written, so their defaults appear in the output even
            // if the input never carried them.
            longAdapter.toJson(this, value_.ettl)
            name("expire")
            longAdapter.toJson(this, value_.expire)
            name("grant")
            nullableStringAdapter.toJson(this, value_.grant)
            name("info")
            nullableAppExperienceInfoAdapter.toJson(this, value_.info)
            name("mob")
            nullableStringAdapter.toJson(this, value_.mob)
            name("order_id")
            nullableStringAdapter.toJson(this, value_.order_id)
            name("status")
            intAdapter.toJson(this, value_.status)
            name("ttl")
            longAdapter.toJson(this, value_.ttl)
            name("uid")
            nullableStringAdapter.toJson(this, value_.uid)
            name("msg")
            nullableStringAdapter.toJson(this, value_.msg)
            name("servertime")
            nullableStringAdapter.toJson(this, value_.servertime)
            name("state")
            // Written last, after servertime, matching its place at the end of the options list.
            intAdapter.toJson(this, value_.state)
        }
        writer.endObject()
    }
}
