/*
 * Checks account form input. The predicate functions match regex patterns and return a boolean.
 * The validate functions chain those predicates with emptiness and length checks for a given
 * activity. Each validate function tests in a fixed order and stops at the first failing check,
 * showing one snackbar on the activity's window with a string resource and returning false.
 * Callers therefore get at most one message per call, and true only when every check passes.
 * Patterns are compiled on each call, and the predicates that catch exceptions log them under the
 * class tag and return false.
 */
package com.welderex.account.repo.system

import com.welderex.account.R
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseActivity
import com.welderex.framework.base.AppBaseViewBindingActivity
import com.welderex.log.api.WelderexLogApi
import java.util.regex.Pattern

/**
 * The account validate api.
 */
class AccountValidateApi {
    companion object {

        /**
         * ------------------------------------------ Field
         */

        private val TAG by lazy { "${AccountValidateApi::class.java.simpleName}" }

        /**
         * ------------------------------------------ Check API
         */

        /**
         * Determine whether the email is legal
         */
        fun isValidEmail(input: String): Boolean {

            try {
                val email = "^([^@\\s]+)@((?:[-a-z0-9]+\\.)+[a-z]{2,})$"
                val matcher = Pattern.compile(email, Pattern.CASE_INSENSITIVE).matcher(input)
                return matcher.matches()
            } catch (e: Exception) {
                WelderexLogApi.exception(AccountValidateApi.TAG, e)
            }
            return false
        }

        /**
         * Determine whether the input is an e-mail address
         */
        fun isEmail(input: String): Boolean = isValidEmail(input)

        /**
         * Determine whether the input is an 11-digit mobile number
         */
        fun isMobileNumber(input: String): Boolean = Pattern.compile("^1[0-9]{10}$").matcher(input).matches()

        /**
         * Check whether it is a number
         */
        fun isNumeric(str: String?): Boolean {
            if (str == null) {
                return false
            }
            // Matches any run of digits and hyphens in any order, so "", "-" and "1-2" all count
            // as numeric here.
            val pattern = Pattern.compile("[-0-9]*") // 正则表达式
            val isNum = pattern.matcher(str) // matcher是全匹配
            return isNum.matches()
        }

        /**
         * Check if it is alphanumeric
         */
        fun isAlphanumeric(number: String): Boolean {
            try {
                val regAlphanumeric = "^[0-9a-zA-Z]*$"
                val matcher = Pattern.compile(regAlphanumeric).matcher(number)
                return matcher.matches()
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
            return false
        }

        /**
         * Check if it is a pure number
         */
        fun isDigits(number: String): Boolean {
            try {
                // The star lets an empty string pass, so callers that need a length must check it
                // themselves, as the phone and code validators do.
                val numberReg = "^[0-9]*$"
                val matcher = Pattern.compile(numberReg).matcher(number)
                return matcher.matches()
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
            return false
        }

        /**
         * ------------------------------------------ The validate api
         */

        fun validateEmailInput(activity: AppBaseActivity, input: String): Boolean {

            // For a non-null parameter this only catches the empty string, which returns false
            // with no snackbar; whitespace-only input reaches the next check and gets a message.
            if (input.isNullOrEmpty()) {
                return false
            }

            if (input.trim().isEmpty()) {
                WelderexAppUiApi.showSnackbar(activity.window, R.string.login_input_email)
                return false
            }

            // The untrimmed input is matched, so leading or trailing spaces make the address fail.
            if (!AccountValidateApi.isValidEmail(input)) {
                WelderexAppUiApi.showSnackbar(activity.window, R.string.register_input_email_error)
                return false
            }

            return true
        }

        fun validatePasswordInput(activity: AppBaseViewBindingActivity<*>, password: String?, strict: Boolean): Boolean {

            // Null or empty fails without a message, and the smart cast after this check lets the
            // rest treat password as non-null.
            if (password.isNullOrEmpty()) {
                return false
            }

            if (password.trim().isEmpty()) {
                WelderexAppUiApi.showSnackbar(activity.window, R.string.login_input_password)
                return false
            }

            // Strict mode adds a 6 to 20 character length and a letters-or-digits rule: "abc12"
            // fails on length and "abc 123" on the character set, both with the same message.
            // Non-strict mode accepts any non-blank password.
            if (strict) {
                if (password.length < 6 || password.length > 20) {
                    WelderexAppUiApi.showSnackbar(activity.window, R.string.register_input_password_error)
                    return false
                }

                if (!isAlphanumeric(password)) {
                    WelderexAppUiApi.showSnackbar(activity.window, R.string.register_input_password_error)
                    return false
                }
            }

            return true
        }

        fun validateLoginAccountInput(activity: AppBaseViewBindingActivity<*>, account: String, withName: Boolean): Boolean {

            if (account.isNullOrEmpty()) {
                return false
            }

            // withName only chooses which of two hint strings is shown; nothing beyond being
            // non-blank is checked.
            if (account.trim().isEmpty()) {
                WelderexAppUiApi.showSnackbar(activity.window, if (withName) (R.string.login_input_mobile_or_email_or_name) else (R.string.login_input_mobile_or_email))
                return false
            }

            return true
        }

        fun validatePhoneNumberInput(activity: AppBaseViewBindingActivity<*>, input: String): Boolean {

            if (input.isNullOrEmpty() || input.trim().isEmpty()) {
                WelderexAppUiApi.showSnackbar(activity.window, R.string.register_input_phonenumber)
                return false
            }

            // Requires exactly 11 ASCII digits; the length test also rejects the empty string that
            // isDigits alone would accept. Unlike isMobileNumber, the first digit need not be 1.
            if (!AccountValidateApi.isDigits(input) || input.length != 11) {
                WelderexAppUiApi.showSnackbar(activity.window, R.string.register_input_right_phonenumber)
                return false
            }

            return true
        }

        fun validatePasswordConfirmInput(activity: AppBaseViewBindingActivity<*>, firstInput: String, secondInput: String): Boolean {

            // trim().isEmpty() is true for "" as well, so an empty first entry always gets the
            // hint message here.
            if (firstInput.trim().isEmpty()) {
                WelderexAppUiApi.showSnackbar(activity.window, R.string.getpwd_comfirmpwd_hint)
                return false
            }

            // The length and character rules are those of strict validatePasswordInput, applied to
            // the first entry; the second entry meets them only through the equality test below.
            if (firstInput.length < 6 || firstInput.length > 20) {
                WelderexAppUiApi.showSnackbar(activity.window, R.string.register_input_password_error)
                return false
            }

            if (!isAlphanumeric(firstInput)) {
                WelderexAppUiApi.showSnackbar(activity.window, R.string.register_input_password_error)
                return false
            }

            if (secondInput.trim().isEmpty()) {
                WelderexAppUiApi.showSnackbar(activity.window, R.string.getpwd_comfirmpwd2_hint)
                return false
            }

            // The comparison is exact, with no trimming, so "abc123" and "abc123 " do not match.
            if (firstInput != secondInput) {
                WelderexAppUiApi.showSnackbar(activity.window, R.string.getpwd_comfirmpwd_error)
                return false
            }

            return true
        }

        fun validateVerificationCodeInput(activity: AppBaseViewBindingActivity<*>, input: String): Boolean {

            if (input.isNullOrEmpty() || input.trim().isEmpty()) {
                WelderexAppUiApi.showSnackbar(activity.window, R.string.register_code_null)
                return false
            }

            // Only ASCII digits are accepted, with a length of 4 or 6 characters.
            if (isDigits(input) && (input.length == 6 || input.length == 4)) {
                return true
            }

            // Any non-blank input that is not 4 or 6 digits, such as "12345" or "12a4", ends here.
            WelderexAppUiApi.showSnackbar(activity.window, R.string.register_code_error)
            return false
        }

    }
}
