package cn.telleto.android.digitize.repo.user

import com.welderex.log.api.WelderexLogApi
import welderex.callback.ComposeUtils
import java.util.regex.Matcher
import java.util.regex.Pattern

class UserAccountApi {

    companion object {

        private val TAG by lazy { UserAccountApi::class.java.simpleName }

        fun maskAccount(account: String?): String? {
            var result = account
            if (result.isNullOrEmpty()) {
                return result
            }
            var isVak = false
            var pattern: Pattern
            var matcher: Matcher
            //验证手机号码
            try {
                pattern = Pattern.compile("^[0-9]*$")
                matcher = pattern.matcher(result)
                isVak = matcher.matches()
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
            //手机号码
            if (isVak) {
                result = ComposeUtils.concatThree(result.substring(0, minOf(3, result.length)), "****", result.substring(minOf(7, result.length), result.length))
                return result
            }

            //验证邮箱
            var check  = false
            try  {
                check  = Pattern.compile("^([^@\\s]+)@((?:[-a-z0-9]+\\.)+[a-z]{2,})$", Pattern.CASE_INSENSITIVE).matcher(result).matches()
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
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
