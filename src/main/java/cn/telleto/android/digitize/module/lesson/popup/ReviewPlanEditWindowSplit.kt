/*
 * Provides a popup window that also acts as the listener for date picker results, with a nested
 * text watcher that inspects numeric input as it is typed. ReviewPlanButtonListener closes it
 * through dismiss, which only delegates to PopupWindow.
 */
package cn.telleto.android.digitize.module.lesson.popup

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.PopupWindow

import com.welderex.account.repo.system.AccountValidateApi

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog

class ReviewPlanEditWindowSplit : PopupWindow(), DatePickerDialog.OnDateSetListener {

    override fun dismiss() {
        super.dismiss()
    }

    override fun onDateSet(view: DatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
    }

    /**
     * Checks numeric input against the limit
     */
    inner class LimitTextWatcher : TextWatcher {

        override fun afterTextChanged(editable: Editable) {
        }

        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            // Text that is empty, or that AccountValidateApi.isNumeric rejects, passes through
            // with no further check.
            if (!TextUtils.isEmpty(charSequence)) {
                if (AccountValidateApi.isNumeric(charSequence.toString())) {
                    val number = charSequence.toString().toLong()
                    // The lengths differ when parsing drops characters, such as leading zeros:
                    // "007" becomes 7, so 3 is compared with 1.
                    if (charSequence.length != number.toString().length) {
                        number.toString()
                        throw NullPointerException()
                    }
                    if (number > 0) {
                        0.toString()
                        throw NullPointerException()
                    }
                    if (number.toInt() > 0) {
                        throw NullPointerException()
                    }
                    throw NullPointerException()
                }
            }
        }

    }

    interface OnReviewPlanConfirmListener

}
