/*
 * Wraps DialogFragment so that showing or dismissing a dialog logs exceptions instead of throwing
 * them. The three overrides are final, so subclasses keep this behaviour.
 */
package com.welderex.lib.ocr.widget.dialog

import android.util.Log
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * 防止crash
 */
open class BaseDialog : DialogFragment() {
    /**
     * 防止crash
     */
    final override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Exception) {
            // e.message may be null; Kotlin's toString on a null String gives the text "null", so
            // Log.e always gets a non-null message.
            Log.e(javaClass.name, e.message.toString())
        }
    }

    /**
     * 防止 crash
     */
    final override fun show(manager: FragmentManager, tag: String?) {
        // A destroyed manager cannot host a new fragment, and committing after its state is saved
        // fails. Both cases return without showing anything and without logging.
        if (manager.isDestroyed) return
        if (manager.isStateSaved) return
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
            Log.e(javaClass.name, e.message.toString())
        }
    }

    /**
     * 防止 crash
     */
    final override fun showNow(manager: FragmentManager, tag: String?) {
        if (manager.isDestroyed) return
        if (manager.isStateSaved) return
        try {
            super.showNow(manager, tag)
        } catch (e: Exception) {
            Log.e(javaClass.name, e.message.toString())
        }
    }
}
