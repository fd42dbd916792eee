/*
 * Clamps typed numbers to the dialog's maxCount and posts the resulting text to the view model's
 * errorMessage; only onTextChanged does any work.
 */
package cn.telleto.android.digitize.module.memorize.ui

import android.text.Editable
import android.text.TextWatcher
import welderex.hub.ReviewCategoryViewModel

/**
 * @desc：处理最大值边界
 */
class MaxValueTextWatcher(private val dialog: BookPlanEditDialog) : TextWatcher {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val input = s.toString().toIntOrNull()
        var inputInt = input
        // Empty or non-numeric text counts as 0 here. With maxCount 30, typing 45 posts "30",
        // typing 12 posts "12", and empty text posts "".
        if ((input ?: 0) >= dialog.maxCount) {
            inputInt = dialog.maxCount
        }
        (dialog.viewModel as ReviewCategoryViewModel).let {
            it.errorMessage.postValue(inputInt?.toString() ?: "")
        }
    }

    override fun afterTextChanged(s: Editable?) {}
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
}
