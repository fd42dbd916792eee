/*
 * Handles clicks in the OCR history detail view by flipping the toggle switch's translated flag on
 * each click, and every kind does the same.
 */
package welderex.callback

import android.view.View

import com.welderex.lib.welderex_lib_ocr_recognition.databinding.FragmentOcrImageHistoryDetailBinding

public class OcrHistoryToggleClickListener(public val binding: FragmentOcrImageHistoryDetailBinding, public val kind: Int) : View.OnClickListener {
    public override fun onClick(view: View?) {
        if (kind == 0) return view.let<android.view.View?, kotlin.Unit> { binding.toggleSwitch.translated = !binding.toggleSwitch.translated }
        return view.let<android.view.View?, kotlin.Unit> { binding.toggleSwitch.translated = !binding.toggleSwitch.translated }
    }
}
