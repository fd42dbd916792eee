/*
 * Keeps daily free-use quotas per numeric category and supplies the text that describes each
 * category's limit. Limits are read from the DBPreferenceApi store "sw_gjxhdzd_10010" under
 * "<catlog>free_limit", with built-in defaults when nothing is stored; saveFreeLimit writes that
 * same key. Daily counts live under "<catlog>_<key>_<local midnight millis>", so each calendar day
 * starts a fresh counter. hasRemainingQuota only reads and compares the count, and recordUsage
 * only increments it, so a caller must call both for usage to be counted against the limit.
 */
package welderex.hub

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.log.api.WelderexLogApi
import java.util.Calendar
import cn.telleto.android.digitize.repo.system.DBPreferenceApi

/**
 * Has no instance state; all behaviour sits in the companion object Quota, so callers reach it as
 * MembershipChecker.getFreeLimit(...) and so on, without creating an instance.
 */
class MembershipChecker {

    companion object Quota {

        /**
         * Resolved once, on the first logged exception, to the class's simple name
         * "MembershipChecker".
         */
        private val logTag by lazy { MembershipChecker::class.simpleName }

        // 获取免费试听次数
        fun getFreeLimit(catlog: Int): Int {
            // The key is the category number followed directly by "free_limit" with no separator,
            // so category 105 reads "105free_limit".
            val freeLimit = DBPreferenceApi.queryValue(
                "sw_gjxhdzd_10010",
                "${catlog}free_limit"
            )

            // Branches that read freeLimit let a stored value replace their default: category 105
            // gives 1 when nothing is stored and 3 when "3" is stored. Category 209 and every
            // unlisted category ignore the stored value and return 2 and 1. A stored value that is
            // not numeric makes toInt throw NumberFormatException, which this method does not
            // catch.
            return when (catlog) {
                // With nothing stored these categories get 0, so hasRemainingQuota denies them
                // until a limit is saved.
                101, 102, 106, 107, 119, 120, 140 ->
                    if (freeLimit.isNullOrEmpty()) 0 else freeLimit.toInt()

                105 ->
                    if (freeLimit.isNullOrEmpty()) 1 else freeLimit.toInt()

                // Each of these categories defaults to 2 uses per day, including 11 as written.
                103, 104, 108, 109, 112, 113, 114, 110, 11, 206, 202, 204, 203, 205 ->
                    if (freeLimit.isNullOrEmpty()) 2 else freeLimit.toInt()

                // Returns 2 whatever is stored, so saveFreeLimit(209, n) has no effect on the
                // result.
                209 ->
                    2

                // Defaults to 10000 uses per day when nothing is stored.
                1110 ->
                    if (freeLimit.isNullOrEmpty()) 10000 else freeLimit.toInt()

                else -> 1
            }
        }

        /**
         * Writes the key getFreeLimit reads, but the value only matters for categories whose
         * branch reads freeLimit; for 209 and unlisted categories it is stored and ignored.
         */
        fun saveFreeLimit(catlog: Int, num: Int) {
            DBPreferenceApi.putValue(
                "sw_gjxhdzd_10010",
                "${catlog}free_limit",
                num.toString()
            )
        }

        // 判断每日免费次数限制条件
        fun hasRemainingQuota(
            catlog: Int,
            key: String,
            useCount: Int?): Boolean {
            // Any exception from the store, from toInt here or from getFreeLimit is logged below,
            // and the method then returns false, so a failure counts as no quota left.
            try {
                //免费试听控制
                val calendar: Calendar = Calendar.getInstance()
                // Starts from the current time and then clears the time of day in the default time
                // zone; for example, 14:37:12.500 becomes 00:00:00.000 of the same date.
                calendar.timeInMillis = System.currentTimeMillis()
                calendar[Calendar.HOUR_OF_DAY] = 0
                calendar[Calendar.SECOND] = 0
                calendar[Calendar.MINUTE] = 0
                calendar[Calendar.MILLISECOND] = 0
                // Putting the midnight millis in the key is what resets the count daily: the next
                // day yields a different key, the lookup finds nothing, and the count starts at 0.
                // Earlier days' keys stay in the store untouched.
                val preParam = "${catlog}_${key}_${calendar.timeInMillis}"

                val countKV = DBPreferenceApi.queryValue(
                    "sw_gjxhdzd_10010",
                    preParam
                )
                // A non-null useCount fully replaces the stored count. A null useCount reads
                // today's stored value, and a missing or empty value counts as 0.
                val preCount = useCount ?: if (countKV.isNullOrEmpty()) 0 else countKV.toInt()
                val limit = getFreeLimit(catlog)
                // Strict less-than: with a limit of 2, counts 0 and 1 are allowed and count 2 is
                // denied; a limit of 0 denies every call.
                val isAllowed = preCount < limit
                // Logs the 1-based attempt number preCount + 1 whether or not the call is allowed,
                // so with preCount 2 and limit 2 it logs attempt 3 of 2.
                WelderexLogApi.nLog(
                    String.format(
                        "%s每日免费试听第%s次，共%s次",
                        key,
                        (preCount + 1).toString(),
                        limit.toString()
                    )
                )

                // Nothing is written here; the count only changes through recordUsage.
                return isAllowed
            } catch (e: java.lang.Exception) {
                WelderexLogApi.exception(logTag, e)
            }

            // Reached only when an exception was caught above.
            return false
        }

        /**
         * Adds one to today's counter for this category and key without checking the limit, so it
         * increments even past the limit.
         */
        fun recordUsage(catlog: Int, key: String) {
            try {
                //免费试听控制
                val calendar: Calendar = Calendar.getInstance()
                calendar.timeInMillis = System.currentTimeMillis()
                calendar[Calendar.HOUR_OF_DAY] = 0
                calendar[Calendar.SECOND] = 0
                calendar[Calendar.MINUTE] = 0
                calendar[Calendar.MILLISECOND] = 0
                // Must build exactly the same key as hasRemainingQuota, or the counts it writes
                // would never be seen by the check.
                val preParam = "${catlog}_${key}_${calendar.timeInMillis}"

                val countKV = DBPreferenceApi.queryValue(
                    "sw_gjxhdzd_10010",
                    preParam
                )
                // Always starts from the stored value, so a useCount given to hasRemainingQuota is
                // never saved here. For example, a stored "1" becomes "2", and a missing value
                // becomes "1".
                val preCount = if (countKV.isNullOrEmpty()) 0 else countKV.toInt()
                DBPreferenceApi.putValue(
                    "sw_gjxhdzd_10010",
                    preParam,
                    (preCount + 1).toString()
                )
            } catch (e: java.lang.Exception) {
                // On failure the error is logged and swallowed, and the counter keeps its previous
                // value.
                WelderexLogApi.exception(logTag, e)
            }
        }

        /**
         * Passes both arguments unchanged to WelderexAppAuthApi.isAuthorize and returns its
         * answer; the daily quotas play no part here.
         */
        fun isAuthorized(itemName: String?, isCommon: Boolean): Boolean {
            return WelderexAppAuthApi.isAuthorize(itemName, isCommon)
        }

        // 每项的限制说明可由配置覆盖，未配置时使用内置文案
        fun getLimitDescription(catlog: Int?): String? {
            // A null catlog, or any category not listed, falls to else and returns null. The
            // category sets differ from getFreeLimit: 209 has a description but a fixed limit, and
            // 141 has a description while its limit comes from the else branch.
            return when (catlog) {
                101 -> {
                    // Each tip is a local delegated property built from a preference key and a
                    // default string. getString runs before the delegate is read, so the resource
                    // lookup happens even when a configured value exists.
                    val tip: String by PreferenceDelegate("012", BaseApplication.application.getString(R.string.purchase_lesson_daily_limits))
                    tip
                }
                102 -> {
                    val tip: String by PreferenceDelegate("013", BaseApplication.application.getString(R.string.purchase_reading_daily_limits))
                    tip
                }
                151 -> {
                    val tip: String by PreferenceDelegate("155", BaseApplication.application.getString(R.string.purchase_listen_daily_limits))
                    tip
                }
                // Categories 103 and 996 share the key "014_01" and the same default text.
                103, 996 -> {
                    val tip: String by PreferenceDelegate("014_01", BaseApplication.application.getString(R.string.purchase_dict_cms_daily_limits))
                    tip
                }
                104 -> {
                    val tip: String by PreferenceDelegate("014_02", BaseApplication.application.getString(R.string.purchase_dict_audio_daily_limits))
                    tip
                }
                105 -> {
                    val tip: String by PreferenceDelegate("014_03", BaseApplication.application.getString(R.string.purchase_dict_bishun_daily_limits))
                    tip
                }
                106 -> {
                    val tip: String by PreferenceDelegate("014_04", BaseApplication.application.getString(R.string.purchase_dict_word_chn_daily_limits))
                    tip
                }
                107 -> {
                    val tip: String by PreferenceDelegate("014_05", BaseApplication.application.getString(R.string.purchase_dict_word_eng_daily_limits))
                    tip
                }
                108 -> {
                    val tip: String by PreferenceDelegate("015_01", BaseApplication.application.getString(R.string.purchase_robot_bianxi_daily_limits))
                    tip
                }
                109 -> {
                    val tip: String by PreferenceDelegate("015_02", BaseApplication.application.getString(R.string.purchase_robot_jinfan_daily_limits))
                    tip
                }
                110 -> {
                    val tip: String by PreferenceDelegate("015_03", BaseApplication.application.getString(R.string.purchase_robot_geshici_daily_limits))
                    tip
                }
                11 -> {
                    val tip: String by PreferenceDelegate("015_04", BaseApplication.application.getString(R.string.purchase_robot_jielong_daily_limits))
                    tip
                }
                112 -> {
                    val tip: String by PreferenceDelegate("015_05", BaseApplication.application.getString(R.string.purchase_robot_zuci_daily_limits))
                    tip
                }
                113 -> {
                    val tip: String by PreferenceDelegate("015_06", BaseApplication.application.getString(R.string.purchase_robot_bushou_daily_limits))
                    tip
                }
                114 -> {
                    // Category 114 uses the same default resource as 108 but its own key "015_07",
                    // so the two can be configured separately.
                    val tip: String by PreferenceDelegate("015_07", BaseApplication.application.getString(R.string.purchase_robot_bianxi_daily_limits))
                    tip
                }
                115 -> {
                    // Category 115 has no preference key, so its text always comes straight from
                    // the resource.
                    BaseApplication.application.getString(R.string.purchase_robot_tujie_daily_limits)
                }
                117 -> {
                    val tip: String by PreferenceDelegate("015_09", BaseApplication.application.getString(R.string.purchase_robot_ddbd_daily_limits))
                    tip
                }
                116 -> {
                    val tip: String by PreferenceDelegate("015_10", BaseApplication.application.getString(R.string.purchase_robot_yfjj_daily_limits))
                    tip
                }
                // Categories 118 and 204 share the key "015_12".
                118, 204 -> {
                    val tip: String by PreferenceDelegate("015_12", BaseApplication.application.getString(R.string.purchase_robot_cydp_daily_limits))
                    tip
                }
                119 -> {
                    val tip: String by PreferenceDelegate("014_06", BaseApplication.application.getString(R.string.purchase_dict_voice_reviews_limits))
                    tip
                }
                120 -> {
                    val tip: String by PreferenceDelegate("015_08", BaseApplication.application.getString(R.string.purchase_dict_video_limits))
                    tip
                }
                122 -> {
                    val tip: String by PreferenceDelegate("015_14", BaseApplication.application.getString(R.string.purchase_robot_dydq_daily_limits))
                    tip
                }
                121 -> {
                    val tip: String by PreferenceDelegate("015_13", BaseApplication.application.getString(R.string.purchase_robot_whbk_daily_limits))
                    tip
                }
                123 -> {
                    val tip: String by PreferenceDelegate("015_15", BaseApplication.application.getString(R.string.purchase_robot_gjjzc_daily_limits))
                    tip
                }
                124 -> {
                    val tip: String by PreferenceDelegate("015_16", BaseApplication.application.getString(R.string.purchase_robot_yfsm_daily_limits))
                    tip
                }
                125 -> {
                    val tip: String by PreferenceDelegate("015_17", BaseApplication.application.getString(R.string.purchase_robot_chdt_daily_limits))
                    tip
                }
                126 -> {
                    val tip: String by PreferenceDelegate("015_18", BaseApplication.application.getString(R.string.purchase_robot_bkzl_daily_limits))
                    tip
                }
                127 -> {
                    val tip: String by PreferenceDelegate("015_19", BaseApplication.application.getString(R.string.purchase_robot_cyfl_daily_limits))
                    tip
                }
                128 -> {
                    val tip: String by PreferenceDelegate("015_20", BaseApplication.application.getString(R.string.purchase_robot_yccy_daily_limits))
                    tip
                }
                221 -> {
                    val tip: String by PreferenceDelegate("015_31", BaseApplication.application.getString(R.string.purchase_idiom_bianxi_limits))
                    tip
                }
                220 -> {
                    val tip: String by PreferenceDelegate("015_33", BaseApplication.application.getString(R.string.purchase_idiom_story_limits))
                    tip
                }
                224 -> {
                    val tip: String by PreferenceDelegate("015_34", BaseApplication.application.getString(R.string.purchase_study_pupil_wzyl_limits))
                    tip
                }
                225 -> {
                    val tip: String by PreferenceDelegate("015_35", BaseApplication.application.getString(R.string.purchase_study_pupil_hzgs_limits))
                    tip
                }
                226 -> {
                    val tip: String by PreferenceDelegate("015_36", BaseApplication.application.getString(R.string.purchase_study_pupil_zcbx_limits))
                    tip
                }
                223 -> {
                    val tip: String by PreferenceDelegate("015_32", BaseApplication.application.getString(R.string.purchase_ghybx_limits))
                    tip
                }
                1131 -> {
                    val tip: String by PreferenceDelegate("015_21", BaseApplication.application.getString(R.string.purchase_robot_czcy_daily_limits))
                    tip
                }
                1132 -> {
                    val tip: String by PreferenceDelegate("015_26", BaseApplication.application.getString(R.string.purchase_robot_gzcy_daily_limits))
                    tip
                }
                130 -> {
                    val tip: String by PreferenceDelegate("015_22", BaseApplication.application.getString(R.string.purchase_robot_xxscy_daily_limits))
                    tip
                }
                131 -> {
                    val tip: String by PreferenceDelegate("015_23", BaseApplication.application.getString(R.string.purchase_robot_ghyyf_daily_limits))
                    tip
                }
                132 -> {
                    val tip: String by PreferenceDelegate("015_24", BaseApplication.application.getString(R.string.purchase_robot_ghyxc_daily_limits))
                    tip
                }
                211 -> {
                    val tip: String by PreferenceDelegate("015_27", BaseApplication.application.getString(R.string.purchase_dydyz_limits))
                    tip
                }
                218 -> {
                    val tip: String by PreferenceDelegate("015_28", BaseApplication.application.getString(R.string.purchase_word_yuanliu_limits))
                    tip
                }
                1107 -> {
                    val tip: String by PreferenceDelegate("015_29", BaseApplication.application.getString(R.string.purchase_word_bianxi_limits))
                    tip
                }
                219 -> {
                    val tip: String by PreferenceDelegate("015_30", BaseApplication.application.getString(R.string.purchase_word_story_limits))
                    tip
                }
                137 -> {
                    val tip: String by PreferenceDelegate("014_07", BaseApplication.application.getString(R.string.purchase_dict_sentence_eng_daily_limits))
                    tip
                }
                140 -> {
                    val tip: String by PreferenceDelegate("117", BaseApplication.application.getString(R.string.purchase_native_book_daily_limits))
                    tip
                }
                141 -> {
                    val tip: String by PreferenceDelegate("119", BaseApplication.application.getString(R.string.purchase_native_download_daily_limits))
                    tip
                }
                202 -> {
                    // Category 202 uses the same default resource as 105 but its own key "120".
                    val tip: String by PreferenceDelegate("120", BaseApplication.application.getString(R.string.purchase_dict_bishun_daily_limits))
                    tip
                }
                206 -> {
                    // Category 206 always returns the resource text, with no key to configure it.
                    BaseApplication.application.getString(R.string.purchase_dict_xlcz_daily_limits)
                }
                203 -> {
                    val tip: String by PreferenceDelegate("133", BaseApplication.application.getString(R.string.membership_description_for_course))
                    tip
                }
                209 -> {
                    // Fixed text only; this matches getFreeLimit, where 209 also takes no stored
                    // value.
                    BaseApplication.application.getString(R.string.purchase_ywjctbx_limits)
                }
                1140 -> {//读词辩文
                    BaseApplication.application.getString(R.string.purchase_robot_dcbw_daily_limits)
                }
                1102 -> {//每日一句
                    BaseApplication.application.getString(R.string.purchase_robot_mryj_daily_limits)
                }
                148 ->
                    BaseApplication.application.getString(R.string.purchase_daily_challenge_limits)
                149 ->
                    BaseApplication.application.getString(R.string.purchase_tssc_limits)
                146 ->
                    BaseApplication.application.getString(R.string.purchase_robot_fytx_daily_limits)
                // Categories 999 and 147 return the same resource through separate branches.
                999 ->
                    BaseApplication.application.getString(R.string.purchase_robot_jk_limits)
                147 ->
                    BaseApplication.application.getString(R.string.purchase_robot_jk_limits)
                // Category 998 returns a fixed detail text instead of a daily-limit text.
                998 ->
                    BaseApplication.application.getString(R.string.purchase_detail_limits)
                5036 ->
                    BaseApplication.application.getString(R.string.purchase_robot_fyyfk_limits)
                5037 ->
                    BaseApplication.application.getString(R.string.purchase_robot_fyhwtj_limits)
                5035 ->
                    BaseApplication.application.getString(R.string.purchase_zhsx_limits)
                205 -> {
                    BaseApplication.application.getString(R.string.purchase_robot_zaoju_daily_limits)
                }
                // Category 1110 has a configurable limit in getFreeLimit, but its description is
                // fixed and cannot be configured.
                1110 -> {
                    BaseApplication.application.getString(R.string.purchase_native_dictation_limits)
                }
                else -> null
            }
        }
    }
}
