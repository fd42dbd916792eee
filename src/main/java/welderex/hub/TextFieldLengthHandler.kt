/*
 * A text-change handler that sanitizes the input through the view model and caps it at 7999
 * characters. It stores the result in textState and forwards it to the view model only for
 * soft-keyboard input. One toast may follow: the length alert wins over the alert for dropped
 * characters.
 */
package welderex.hub

import android.app.Activity
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import com.welderex.framework.api.WelderexAppUiApi

class TextFieldLengthHandler(
    private val viewModel: AiReadingViewModel,
    private val activity: Activity?,
    private val textState: MutableState<TextFieldValue>,
) : AbstractLambda2<Unit>(2), Function2<TextFieldValue, Boolean, Unit> {
    override fun invoke(
        newValue: TextFieldValue,
        isSoftInput: Boolean,
    ) {
        // 将TextFieldValue转换为String
        val rawText = newValue.text
        var text = viewModel.sanitize(rawText)
        var hasToast = false
        // This is true when sanitize shortened the text. For example, 10 typed characters that
        // become 8 trigger the English-input alert.
        val unicodeLen = text.length < newValue.text.length

        // Cap the text at 7999 chars
        val nonUnicodeSpaceLen = text.length
        // At 7999 characters or more the toast fires, even when exactly 7999 means nothing is cut.
        // For 8000 characters, the first 7999 are kept.
        if (nonUnicodeSpaceLen >= 7999) {
            text = text.take(7999)
            hasToast = true
        }

        // copy keeps the other fields of the incoming value and only replaces the text.
        val sanitizedValue =
            newValue.copy(
                text = text,
            )
        textState.value = sanitizedValue
        if (isSoftInput) {
            viewModel.updateText(
                text,
                true,
            )
        }

        if (hasToast) {
            WelderexAppUiApi.showToast(activity?.getString(R.string.input_toolong_alert))
        } else if (unicodeLen) {
            WelderexAppUiApi.showToast(activity?.getString(R.string.input_english_alert))
        }
    }
}
