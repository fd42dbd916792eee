/*
 * Clickable span whose onClick throws NullPointerException. updateDrawState skips the super call
 * and only clears the underline, so no link colour is applied.
 */
package cn.telleto.android.digitize.module.base

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class WordEnAppendUnderlineSpan : ClickableSpan() {
    override fun onClick(widget: View) {
        throw NullPointerException()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
