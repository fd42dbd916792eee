/*
 * Reads one column from the Cursor's current row without throwing: each helper finds the column by
 * name, and any exception, such as a missing column, is logged and becomes null.
 */
package com.welderex.framework.repo.extension

import android.database.Cursor
import com.welderex.log.api.WelderexLogApi

fun Cursor.safeGetResValue(): ByteArray? {
    return try {
        this.getBlob(this.getColumnIndexOrThrow("res_value"))
    } catch (e: Exception) {
        WelderexLogApi.exception("AppDatabaseExtension", e)
        null
    }
}


fun Cursor.safeGetState(): Int? {
    return try {
        this.getInt(this.getColumnIndexOrThrow("state"))
    } catch (e: Exception) {
        WelderexLogApi.exception("AppDatabaseExtension", e)
        null
    }
}


fun Cursor.safeGetLong(columnName: String): Long? {
    return try {
        columnName.let {
            // An empty name fails require, and the catch below logs it and returns null, so
            // callers cannot tell an empty name from a missing column.
            require(it.isNotEmpty()) { "safeGetLong() columnName($columnName) isNullOrEmpty!" }
            this.getLong(this.getColumnIndexOrThrow(it))
        }
    } catch (e: Exception) {
        WelderexLogApi.exception("AppDatabaseExtension", e)
        null
    }
}


fun Cursor.safeGetString(columnName: String): String? {
    return try {
        columnName.let {
            require(it.isNotEmpty()) { "safeGetString() columnName($columnName) isNullOrEmpty!" }
            this.getString(this.getColumnIndexOrThrow(it))
        }
    } catch (e: Exception) {
        WelderexLogApi.exception("AppDatabaseExtension", e)
        null
    }
}
