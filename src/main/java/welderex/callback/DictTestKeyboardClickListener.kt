/*
 * Handles clicks on a dictation test keyboard. Mode 0 flips the letter case of every key label and
 * marks the keyboard as showing. Any other mode sends the fixed code "-0-" to the key-typed
 * listener, if one is set.
 */
package welderex.callback

import android.view.View
import cn.telleto.android.digitize.module.exam.utils.DictTestKeyboard

class DictTestKeyboardClickListener(
    val keyboard: DictTestKeyboard,
    val mode: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                for (tv in keyboard.keyTextViews!!) {
                    tv?.let {
                        val key = it.text.toString()
                        val upper = key.uppercase()
                        val lower = key.lowercase()
                        val str = StringBuffer(key.length)
                        // Each character is swapped by comparing it with its uppercase form, so
                        // "Ab" becomes "aB", while digits and symbols, equal in both forms, stay
                        // unchanged.
                        for (i in key.indices) {
                            if (key[i] == upper[i]) {
                                str.append(lower[i])
                            } else {
                                str.append(upper[i])
                            }
                        }
                        it.text = str.toString()
                    }
                }
                keyboard.isShowing = true
            }
            else -> keyboard.onKeyTypeListener?.onKeyTyped("-0-")
        }
    }
}
