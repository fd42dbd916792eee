/*
 * Shows a centered loading dialog built from layout_dialog_loading, whose message view starts
 * hidden and empty until a caller sets it through messageView.
 */
package cn.telleto.android.digitize.widgets

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import cn.telleto.android.digitize.R

class UiLoadingDialog(context: Context) : AppCompatDialog(context) {

    /**
     * Stays null until onCreate has run, so it is only usable after the dialog is first shown.
     */
    var messageView: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_dialog_loading)
        window?.attributes?.gravity = Gravity.CENTER
        messageView = findViewById(R.id.tv_message)
        messageView!!.visibility = View.GONE
        messageView!!.text = ""
    }
}
