/*
 * Shows a centered loading dialog with an optional message line. onCreate inflates the layout and
 * applies the constructor message, and updateMessage later swaps the text, hiding the line when
 * the text is null or empty.
 */
package com.welderex.framework.ui.dialog

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialog
import androidx.core.view.isVisible

import com.welderex.framework.R

/**
 * 加载框
 */
class BaseLoadingDialog(
    context: Activity,
    theme: Int,
    cancelable: Boolean,
    private val message: String
) : AppCompatDialog(context, theme) {
    /**
     * Stays null until onCreate runs, so an updateMessage call made before then is dropped.
     */
    internal var messageView: TextView? = null

    init {
        setCancelable(cancelable)
    }

    fun updateMessage(msgStr: String?) {
        // Posting lets a caller on a background thread change the text, since the update then runs
        // on the UI thread.
        messageView?.post {
            messageView?.apply {
                text = msgStr ?: ""
                isVisible = !msgStr.isNullOrEmpty()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.base_layout_dialog_loading)
        window?.attributes?.gravity = Gravity.CENTER
        messageView = findViewById(R.id.tv_message)
        messageView?.apply {
            isVisible = !this@BaseLoadingDialog.message.isNullOrEmpty()
        }
        messageView?.text = if (this.message.isNullOrEmpty()) "" else this.message
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
