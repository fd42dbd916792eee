/*
 * Handles clicks on the OCR history detail page. Kind 0 opens the text comparison activity with
 * the recognised and translated JSON of the view model's current record, and any other kind pops
 * the parent fragment manager's back stack.
 */
package welderex.callback

import android.content.Intent
import android.view.View

import com.welderex.lib.ocr.OcrHistoryDetailFragment
import com.welderex.lib.ocr.OcrTextCompareActivity

class OcrHistoryDetailClickListener(
    private val fragment: OcrHistoryDetailFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (kind == 0) {
            val currentInfo = fragment.viewModel.currentInfo
            // Nothing happens when no current record is loaded.
            if (currentInfo != null) {
                val intent =
                    Intent(
                        fragment.context,
                        OcrTextCompareActivity::class.java
                    )
                intent.putExtra(
                    "extra_recognize_json",
                    currentInfo.recognize
                )
                intent.putExtra("extra_translate_json", currentInfo.translated)
                // Language type is 1 for a single-language translation and 0 when
                // translateDoubleLang is true.
                val langType = if (!currentInfo.translateDoubleLang) {
                    1
                } else {
                    0
                }
                intent.putExtra("extra_language_type", langType)
                fragment.startActivity(
                    intent
                )
            }
        } else {
            fragment.getParentFragmentManager().popBackStack()
        }
    }
}
