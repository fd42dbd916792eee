/*
 * On every change, passes the whole text, lowercased with Locale.ROOT so the device language
 * doesn't alter it, to callback; the other hooks do nothing.
 */
package welderex.hub

import android.text.Editable
import android.text.TextWatcher
import java.util.Locale

class LowerCaseTextWatcher(private val callback: (String) -> Unit) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val text = s.toString().lowercase(Locale.ROOT)
        callback(text)
    }

    override fun afterTextChanged(s: Editable?) {}
}
