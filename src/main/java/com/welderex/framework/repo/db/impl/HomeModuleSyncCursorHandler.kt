/*
 * Copies each cursor row into cdata as one entry, keyed from "teachingmaterial_" and the row's
 * dtype, whose value is the modify time plus a suffix that depends on the state.
 */
package com.welderex.framework.repo.db.impl

import android.database.Cursor
import com.welderex.framework.repo.extension.safeGetLong2
import com.welderex.framework.repo.extension.safeGetState
import com.welderex.framework.repo.extension.safeGetString2
import welderex.callback.ComposeHelpers
import org.json.JSONObject

/**
 * Function1<Cursor, Unit> 类封装。处理HomeModule的中TeachingMaterial数据库同步逻辑
 *
 * @property cdata 传入JSONObject
 */
private class HomeModuleSyncCursorHandler(private val cdata: JSONObject) : (Cursor) -> Unit {

    override fun invoke(rsQuery: Cursor) {
        rsQuery.moveToFirst()
        while (!rsQuery.isAfterLast) {
            val dtype: String? = safeGetString2(rsQuery, "dtype")
            val state: Int? = rsQuery.safeGetState()
            val modifyTime: Long? = safeGetLong2(rsQuery, "modify_time")
            // A null dtype becomes the text "null" through toString(), and a later row with the
            // same key replaces an earlier one in cdata.
            val signal: String? = ComposeHelpers.concatTwo("teachingmaterial_", dtype.toString())
            // For example, modify_time 1000 with state 3 gives "1000|"; any other or missing state
            // gives "1000|$1", with a literal dollar sign.
            cdata.put(signal, if (state != null && state == 3) {
                "$modifyTime|"
            } else {
                "$modifyTime|\$1"
            })
            rsQuery.moveToNext()
        }
    }

}
