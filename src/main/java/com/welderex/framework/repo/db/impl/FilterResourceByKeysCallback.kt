/*
 * Cursor callback that appends the first column of every row to the given list; an empty cursor
 * adds nothing.
 */
package com.welderex.framework.repo.db.impl

import android.database.Cursor

internal class FilterResourceByKeysCallback(private val value: ArrayList<String>) : (Cursor) -> Unit {
    override fun invoke(autoCloseCursor: Cursor) {
        autoCloseCursor.moveToFirst()
        while (!autoCloseCursor.isAfterLast) {
            value.add(autoCloseCursor.getString(0))
            autoCloseCursor.moveToNext()
        }
    }
}
