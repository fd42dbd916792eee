/*
 * Handles clicks on the OCR compare screen: id 0 finishes the activity, and any other id shows the
 * activity's text-edit dialog.
 */
package welderex.callback

import android.view.View

import androidx.fragment.app.FragmentManager

import com.welderex.lib.ocr.OcrTextCompareActivity

class OcrCompareClickListener(val view: OcrTextCompareActivity, val id: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (id) {
            0 -> view.finish()
            else -> {
                // Showing is skipped while the fragment is already added or visible, so repeated
                // taps do not show the same instance twice.
                if (!view.textEditFragment.isVisible && !view.textEditFragment.isAdded) {
                    val value = view.textEditFragment
                    val supportFragmentManager: FragmentManager = view.supportFragmentManager
                    value.show(supportFragmentManager, "TranslationTextEditDialogFragment")
                }
            }
        }
    }
}
