/*
 * Defines a file-private lambda that dismisses the given dialog and skips null.
 */
package com.welderex.pay.dao

import android.content.DialogInterface

private val DIALOG_DISMISS_3 = { di: DialogInterface? ->
    di?.dismiss()
    Unit
}
