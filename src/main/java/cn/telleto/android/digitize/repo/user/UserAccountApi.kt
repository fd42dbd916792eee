/*
 * Masks an account string for display, choosing phone-style or email-style masking from
 * AccountValidateApi checks and otherwise returning it unchanged.
 */
package cn.telleto.android.digitize.repo.user

import com.welderex.account.repo.system.AccountValidateApi
import welderex.callback.ComposeUtils

class UserAccountApi {

    companion object {

        /**
         * Null or empty input is returned as is.
         */
        fun maskAccount(account: String?): String? {
            var result = account
            if (result.isNullOrEmpty()) {
                return result
            }
            //验证手机号码
            val isVak = AccountValidateApi.isDigits(result)
            //手机号码
            if (isVak) {
                // Keeps the first 3 and everything from index 7 on. For example, "13812345678"
                // gives "138****5678", and "12345" gives "123****" because both bounds clamp to
                // the length.
                result = ComposeUtils.concatThree(result.substring(0, minOf(3, result.length)), "****", result.substring(minOf(7, result.length), result.length))
                return result
            }

            //验证邮箱
            val check = AccountValidateApi.isValidEmail(result)
            //邮箱
            if (check) {
                if (result.length >= 8) {
                    result = ComposeUtils.concatThree(result.substring(0, 3), "****", result.substring(result.length - 3, result.length))
                } else {
                    result = ComposeUtils.concatThree(result.substring(0, result.indexOf("@")), "****", result.substring(minOf(7, result.length), result.length))
                }
            }
            return result
        }
    }
}
