package welderex.hub

import android.view.View
import android.widget.TextView

object TextViewUtils {
    // Shows the text, or hides the view when there is none.
    @JvmStatic
    fun setTextOrHide(textView: TextView, text: String?) {
        textView.text = text
        textView.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
