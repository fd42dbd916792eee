/*
 * Moves the invoke argument to its first row, then stores column 0 of the constructor's cursor in
 * the shared IntRef.
 */
package com.welderex.framework.repo.operation.api

import android.database.Cursor
import kotlin.jvm.internal.Ref

internal class AppSweepstakesStarCountReader(
    private val starCount: Ref.IntRef,
    private val cursor: Cursor?
) {
    operator fun invoke(autoCloseCursor: Cursor) {
        autoCloseCursor.moveToFirst()
        starCount.element = this.cursor!!.getInt(0)
    }
}
