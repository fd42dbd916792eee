/*
 * Clickable span whose onClick throws NullPointerException on every click.
 */
package cn.telleto.android.digitize.module.base

import android.text.style.ClickableSpan
import android.view.View

class WordEnAppendClickableSpan : ClickableSpan() {
    override fun onClick(v: View) {
        throw NullPointerException()
    }
}
