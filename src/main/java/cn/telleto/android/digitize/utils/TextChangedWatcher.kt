/*
 * Adapts TextWatcher so that after each edit the new text, as a String or null, goes to the
 * optional textChangedAction; the other two callbacks do nothing.
 */
package cn.telleto.android.digitize.utils

class TextChangedWatcher : android.text.TextWatcher {
    private var textChangedAction: ((String?) -> Unit)? = null

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: android.text.Editable?) {
        val text = s?.toString()
        textChangedAction?.invoke(text)
    }
}
