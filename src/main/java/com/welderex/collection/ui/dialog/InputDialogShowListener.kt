/*
 * When the dialog is shown and the context is an `AppBaseActivity`, shows the keyboard for the
 * given `EditText` after a delay. It does this from a main-thread coroutine in that activity. Any
 * other context shows nothing.
 */
package com.welderex.collection.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.widget.EditText
import com.welderex.framework.base.AppBaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InputDialogShowListener(private val context: Context, private val editText: EditText) :
    DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        // For any other context type the listener does nothing.
        if (context is AppBaseActivity) {
            (context as CoroutineScope).launch(Dispatchers.Main) {
                showKeyboardAfterDelay(editText)
            }
        }
    }
}
