/*
 * Moves focus into an input field when a dialog appears. It does so only when the context is a
 * BaseActivity, treating it as a CoroutineScope and launching on the main dispatcher; a null input
 * does nothing.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.content.Context
import android.content.DialogInterface
import android.widget.EditText
import cn.telleto.android.digitize.module.base.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DialogShowListener : DialogInterface.OnShowListener {
    /**
     * context
     */
    val context: Context

    /**
     * input
     */
    val input: EditText?

    constructor(context: Context, input: EditText?) {
        this.context = context
        this.input = input
    }

    override fun onShow(dialog: DialogInterface?) {
        if (context is BaseActivity)
            (context as CoroutineScope).launch(Dispatchers.Main) { input?.requestFocus() }
    }
}
