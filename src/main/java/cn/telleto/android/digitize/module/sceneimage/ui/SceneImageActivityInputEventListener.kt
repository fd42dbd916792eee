/*
 * Passes each text change to a callback as a lowercase string; the other two TextWatcher hooks do
 * nothing.
 */
package cn.telleto.android.digitize.module.sceneimage.ui

import android.text.Editable
import android.text.TextWatcher

class SceneImageActivityInputEventListener(val listener: (String) -> Unit) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // no implements.
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // A null s becomes "null" here, since toString on a nullable receiver returns that text.
        val keyWord = s
            .toString()
            .lowercase()
        listener.invoke(keyWord)
    }

    override fun afterTextChanged(s: Editable?) {
        // no implements.
    }
}
