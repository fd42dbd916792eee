/*
 * Cursor callback that stores the first column of the first row into the shared uid reference,
 * leaving it unchanged when the cursor is empty.
 */
package com.welderex.framework.repo.db.impl

import android.database.Cursor
import kotlin.jvm.internal.Ref

internal class CurrentLoginUserUidCallback(private val uid: Ref.ObjectRef<String>) :
    (Cursor) -> Unit {

    override fun invoke(autoCloseCursor: Cursor) {
        if (!autoCloseCursor.moveToFirst()) return
        uid.element = autoCloseCursor.getString(0)
    }

}
