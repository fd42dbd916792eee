/*
 * Tracks per-user daily free-trial counts for numbered modules, checks them against per-module
 * limits, and supplies the purchase prompt for a module. Daily counts live in the per-user store
 * behind DBMapIOApi. Their key is built from the module id, the module code and the value of
 * LocalTimeUtil.getTodayStartMillis, so each value of that day marker has its own counter.
 * canUseFreeTrial reads that counter, or a count the caller passes in, and compares it with
 * getFreeLimit. getFreeLimit reads a per-id override written by setFreeLimit and otherwise falls
 * back to hard-coded defaults. incrementDailyCount bumps the same counter, and
 * getPurchaseLimitText maps an id to prompt text taken from SharedPreferenceApi-backed values or
 * from string resources.
 */
package cn.telleto.android.digitize.repo.user

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.repo.database.api.DBMapIOApi
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi
import cn.telleto.android.digitize.repo.tool.LocalTimeUtil
import com.welderex.log.api.WelderexLogApi

/**
 * 用户权限验证服务
 */
class UserAuthApi {

    /**
     * All members live in the companion object, so callers use them like static functions without
     * creating a UserAuthApi. The class holds no per-instance state; everything it persists sits
     * in DBMapIOApi and SharedPreferenceApi.
     */
    companion object {
        /**
         * Log tag for the exception handlers below, computed once on first use from the class's
         * simple name.
         */
        private val TAG by lazy { UserAuthApi::class.simpleName }

        /**
         * 判断是否可以使用免费试用功能
         * @param id 模块的id
         * @param code 模块对应的code
         * @param latestCount 模块最新使用次数,如果传入了这个参数,会使用该值代替已记录的使用次数
         */
        fun canUseFreeTrial(id: Int, code: String, latestCount: Int? = null): Boolean {
            // Starts as false and is only assigned after the limit comparison. An exception thrown
            // while reading or parsing the count or the limit therefore makes the catch block
            // return false, which refuses the trial.
            var result = false
            // The try is used as an expression: the method returns the last value of either the
            // try block or the catch block.
            return try {

                // This key format must stay identical to the one in incrementDailyCount. For
                // example, id 101, code "abc" and day marker T give "101_abc_T". If one side
                // changes without the other, this check reads a counter that is never incremented.
                val savedCount = DBMapIOApi.getCurrentUserValue("${id}_${code}_" + LocalTimeUtil.getTodayStartMillis())
                // A non-null latestCount wins even when a counter is stored, so a caller can check
                // against a count it already holds. The stored value above is still read in either
                // case.
                val thisDayEquipmentCount = if (latestCount != null) {
                    latestCount
                } else {
                    // A missing key (null) and an empty stored string both count as zero uses. A
                    // non-numeric string makes toInt throw, and control lands in the catch.
                    savedCount?.let {
                        if (it.isNotEmpty()) it.toInt() else 0
                    } ?: 0
                }
                // The limit lookup can itself throw on a non-numeric stored override, which also
                // ends in the catch with false.
                val freeLimit = getFreeLimit(id)
                // Strict less-than. With limit 2, counts 0 and 1 allow the trial and count 2
                // refuses it. A limit of 0 refuses every non-negative count.
                result = thisDayEquipmentCount < freeLimit

                // Logs the attempt number as count plus one against the limit; for example, count
                // 1 and limit 2 log attempt 2 of 2. The line is written whether or not the trial
                // is allowed, so a refused call with count 2 and limit 2 logs attempt 3 of 2.
                WelderexLogApi.nLog(
                    String.format(
                        "%s每日免费试听第%s次，共%s次",
                        code,
                        thisDayEquipmentCount + 1,
                        freeLimit
                    )
                )

                result

            } catch (e: Exception) {
                // Exceptions are logged and swallowed. If the failure came from the logging call
                // itself, result already holds the comparison outcome, and that value is returned
                // instead of false.
                WelderexLogApi.exception(TAG, e)
                result
            }
        }

        /**
         * 获取该id对应模块的每日试用次数
         */
        fun getFreeLimit(id: Int): Int {
            // The override key has no separator between the id and the suffix; for example, id 103
            // reads "103free_limit". This is the same key that setFreeLimit writes.
            val limitValue = DBMapIOApi.getCurrentUserValue("${id}free_limit")
            // Each parsing branch uses the stored override when it is non-empty and otherwise
            // falls back to a per-id default. A parse failure is not caught here and propagates to
            // the caller; inside canUseFreeTrial it becomes false.
            val result = when (id) {
                // Ids 101 and 102 default to 0, so with no stored override canUseFreeTrial refuses
                // them on the very first call. The same holds for 106, 107, 119, 120 and 140
                // below.
                101 -> {
                    limitValue?.let {
                        if (it.isNotEmpty()) it.toInt() else 0
                    } ?: 0
                }
                102 -> {
                    limitValue?.let {
                        if (it.isNotEmpty()) it.toInt() else 0
                    } ?: 0
                }
                // Ids 103 and 104 allow 2 uses per counter by default.
                103 -> {
                    limitValue?.let {
                        if (it.isNotEmpty()) it.toInt() else 2
                    } ?: 2
                }
                104 -> {
                    limitValue?.let {
                        if (it.isNotEmpty()) it.toInt() else 2
                    } ?: 2
                }
                // Id 105 allows a single use per counter by default.
                105 -> {
                    limitValue?.let {
                        if (it.isNotEmpty()) it.toInt() else 1
                    } ?: 1
                }
                106, 107 -> {
                    limitValue?.let {
                        if (it.isNotEmpty()) it.toInt() else 0
                    } ?: 0
                }
                // This group, which includes 11 alongside the 100s and 200s ids, defaults to 2
                // uses.
                11, 108, 109, 110, 112, 113, 114, 202, 203, 204, 205, 206 -> {
                    limitValue?.let {
                        if (it.isNotEmpty()) it.toInt() else 2
                    } ?: 2
                }
                119, 120 -> {
                    limitValue?.let {
                        if (it.isNotEmpty()) it.toInt() else 0
                    } ?: 0
                }
                140 -> {
                    limitValue?.let {
                        if (it.isNotEmpty()) it.toInt() else 0
                    } ?: 0
                }
                // Id 209 ignores any stored override and always returns 2, so setFreeLimit has no
                // effect on it.
                209 -> {
                    2
                }
                // Id 1110 falls back to 10000, so without an override canUseFreeTrial lets counts
                // 0 through 9999 through.
                1110 -> {
                    limitValue?.let {
                        if (it.isNotEmpty()) it.toInt() else 10000
                    } ?: 10000
                }
                else -> {
                    // Any id not listed above also ignores the override and gets 1. That includes
                    // 151, which has a purchase prompt below, so setFreeLimit cannot change its
                    // limit.
                    1
                }
            }

            return result
        }

        /**
         * 获取该id对应模块的购买提示
         */
        fun getPurchaseLimitText(id: Int?): String? {
            // The ids handled here do not match getFreeLimit's set. A null id or an unlisted id
            // falls to the else branch and yields null, so callers must handle the case of no
            // prompt.
            val result = when (id) {
                101 -> {
                    // Local delegated property: reading tip goes through SharedPreferenceApi's
                    // getter, built with key "012" and this resource string as its second
                    // argument. Every branch below that constructs a SharedPreferenceApi follows
                    // the same pattern with its own key.
                    val tip by SharedPreferenceApi(
                        "012",
                        BaseApplication.application.getString(R.string.purchase_lesson_daily_limits)
                    )
                    tip
                }
                102 -> {
                    val tip by SharedPreferenceApi(
                        "013",
                        BaseApplication.application.getString(R.string.purchase_reading_daily_limits)
                    )
                    tip
                }
                151 -> {
                    val tip by SharedPreferenceApi(
                        "155",
                        BaseApplication.application.getString(R.string.purchase_listen_daily_limits)
                    )
                    tip
                }
                // Branches like this one read a string resource directly and never touch
                // SharedPreferenceApi, so stored preference values cannot alter their text.
                998 -> {
                    BaseApplication.application.getString(
                        R.string.purchase_detail_limits
                    )
                }
                // Two ids share one branch and therefore one text. The same applies to 103/996 and
                // 118/204 below.
                999, 147 -> {
                    BaseApplication.application.getString(
                        R.string.purchase_robot_jk_limits
                    )
                }
                148 -> {
                    BaseApplication.application.getString(
                        R.string.purchase_daily_challenge_limits
                    )
                }
                149 -> {
                    BaseApplication.application.getString(
                        R.string.purchase_tssc_limits
                    )
                }
                146 -> {
                    BaseApplication.application.getString(
                        R.string.purchase_robot_fytx_daily_limits
                    )
                }
                1102 -> {
                    BaseApplication.application.getString(
                        R.string.purchase_robot_mryj_daily_limits
                    )
                }
                1140 -> {
                    BaseApplication.application.getString(
                        R.string.purchase_robot_dcbw_daily_limits
                    )
                }
                209 -> {
                    BaseApplication.application.getString(
                        R.string.purchase_ywjctbx_limits
                    )
                }

                5035 -> {
                    BaseApplication.application.getString(
                        R.string.purchase_zhsx_limits
                    )
                }

                5036 -> {
                    BaseApplication.application.getString(
                        R.string.purchase_robot_fyyfk_limits
                    )
                }

                5037 -> {
                    BaseApplication.application.getString(
                        R.string.purchase_robot_fyhwtj_limits
                    )
                }

                // 103 and 996 read the same key "014_01", so any value stored under it is shown
                // for both ids.
                103, 996 -> {
                    val tip by SharedPreferenceApi(
                        "014_01",
                        BaseApplication.application.getString(R.string.purchase_dict_cms_daily_limits)
                    )
                    tip
                }
                119 -> {
                    val tip by SharedPreferenceApi(
                        "014_06",
                        BaseApplication.application.getString(R.string.purchase_dict_voice_reviews_limits)
                    )
                    tip
                }
                120 -> {
                    val tip by SharedPreferenceApi(
                        "015_08",
                        BaseApplication.application.getString(R.string.purchase_dict_video_limits)
                    )
                    tip
                }
                114 -> {
                    val tip by SharedPreferenceApi(
                        "015_07",
                        BaseApplication.application.getString(R.string.purchase_robot_bianxi_daily_limits)
                    )
                    tip

                }
                113 -> {
                    val tip by SharedPreferenceApi(
                        "015_06",
                        BaseApplication.application.getString(R.string.purchase_robot_bushou_daily_limits)
                    )
                    tip

                }
                112 -> {
                    val tip by SharedPreferenceApi(
                        "015_05",
                        BaseApplication.application.getString(R.string.purchase_robot_zuci_daily_limits)
                    )
                    tip

                }
                11 -> {
                    val tip by SharedPreferenceApi(
                        "015_04",
                        BaseApplication.application.getString(R.string.purchase_robot_jielong_daily_limits)
                    )
                    tip

                }

                110 -> {
                    val tip by SharedPreferenceApi(
                        "015_03",
                        BaseApplication.application.getString(R.string.purchase_robot_geshici_daily_limits)
                    )
                    tip

                }
                109 -> {
                    val tip by SharedPreferenceApi(
                        "015_02",
                        BaseApplication.application.getString(R.string.purchase_robot_jinfan_daily_limits)
                    )
                    tip

                }
                // 108 passes the same fallback resource as 114 but reads its own key "015_01". The
                // two ids share the default text while able to show different stored texts.
                108 -> {
                    val tip by SharedPreferenceApi(
                        "015_01",
                        BaseApplication.application.getString(R.string.purchase_robot_bianxi_daily_limits)
                    )
                    tip

                }
                107 -> {
                    val tip by SharedPreferenceApi(
                        "014_05",
                        BaseApplication.application.getString(R.string.purchase_dict_word_eng_daily_limits)
                    )
                    tip
                }
                106 -> {
                    val tip by SharedPreferenceApi(
                        "014_04",
                        BaseApplication.application.getString(R.string.purchase_dict_word_chn_daily_limits)
                    )
                    tip
                }
                105 -> {
                    val tip by SharedPreferenceApi(
                        "014_03",
                        BaseApplication.application.getString(R.string.purchase_dict_bishun_daily_limits)
                    )
                    tip
                }
                104 -> {
                    val tip by SharedPreferenceApi(
                        "014_02",
                        BaseApplication.application.getString(R.string.purchase_dict_audio_daily_limits)
                    )
                    tip
                }
                118, 204 -> {
                    val tip by SharedPreferenceApi(
                        "015_12",
                        BaseApplication.application.getString(R.string.purchase_robot_cydp_daily_limits)
                    )
                    tip
                }
                117 -> {
                    val tip by SharedPreferenceApi(
                        "015_09",
                        BaseApplication.application.getString(R.string.purchase_robot_ddbd_daily_limits)
                    )
                    tip
                }
                116 -> {
                    val tip by SharedPreferenceApi(
                        "015_10",
                        BaseApplication.application.getString(R.string.purchase_robot_yfjj_daily_limits)
                    )
                    tip
                }
                1131 -> {
                    val tip by SharedPreferenceApi(
                        "015_21",
                        BaseApplication.application.getString(R.string.purchase_robot_czcy_daily_limits)
                    )
                    tip
                }
                1132 -> {
                    val tip by SharedPreferenceApi(
                        "015_26",
                        BaseApplication.application.getString(R.string.purchase_robot_gzcy_daily_limits)
                    )
                    tip
                }
                130 -> {
                    val tip by SharedPreferenceApi(
                        "015_22",
                        BaseApplication.application.getString(R.string.purchase_robot_xxscy_daily_limits)
                    )
                    tip
                }
                131 -> {
                    val tip by SharedPreferenceApi(
                        "015_23",
                        BaseApplication.application.getString(R.string.purchase_robot_ghyyf_daily_limits)
                    )
                    tip
                }

                132 -> {
                    val tip by SharedPreferenceApi(
                        "015_24",
                        BaseApplication.application.getString(R.string.purchase_robot_ghyxc_daily_limits)
                    )
                    tip
                }
                115 -> {
                    BaseApplication.application.getString(
                        R.string.purchase_robot_tujie_daily_limits
                    )
                }

                121 -> {
                    val tip by SharedPreferenceApi(
                        "015_13",
                        BaseApplication.application.getString(R.string.purchase_robot_whbk_daily_limits)
                    )
                    tip
                }

                122 -> {
                    val tip by SharedPreferenceApi(
                        "015_14",
                        BaseApplication.application.getString(R.string.purchase_robot_dydq_daily_limits)
                    )
                    tip
                }

                123 -> {
                    val tip by SharedPreferenceApi(
                        "015_15",
                        BaseApplication.application.getString(R.string.purchase_robot_gjjzc_daily_limits)
                    )
                    tip
                }

                124 -> {
                    val tip by SharedPreferenceApi(
                        "015_16",
                        BaseApplication.application.getString(R.string.purchase_robot_yfsm_daily_limits)
                    )
                    tip
                }
                125 -> {
                    val tip by SharedPreferenceApi(
                        "015_17",
                        BaseApplication.application.getString(R.string.purchase_robot_chdt_daily_limits)
                    )
                    tip
                }

                126 -> {
                    val tip by SharedPreferenceApi(
                        "015_18",
                        BaseApplication.application.getString(R.string.purchase_robot_bkzl_daily_limits)
                    )
                    tip
                }

                127 -> {
                    val tip by SharedPreferenceApi(
                        "015_19",
                        BaseApplication.application.getString(R.string.purchase_robot_cyfl_daily_limits)
                    )
                    tip
                }

                128 -> {
                    val tip by SharedPreferenceApi(
                        "015_20",
                        BaseApplication.application.getString(R.string.purchase_robot_yccy_daily_limits)
                    )
                    tip
                }

                221 -> {
                    val tip by SharedPreferenceApi(
                        "015_31",
                        BaseApplication.application.getString(R.string.purchase_idiom_bianxi_limits)
                    )
                    tip
                }

                220 -> {
                    val tip by SharedPreferenceApi(
                        "015_33",
                        BaseApplication.application.getString(R.string.purchase_idiom_story_limits)
                    )
                    tip
                }

                224 -> {
                    val tip by SharedPreferenceApi(
                        "015_34",
                        BaseApplication.application.getString(R.string.purchase_study_pupil_wzyl_limits)
                    )
                    tip
                }

                225 -> {
                    val tip by SharedPreferenceApi(
                        "015_35",
                        BaseApplication.application.getString(R.string.purchase_study_pupil_hzgs_limits)
                    )
                    tip
                }

                226 -> {
                    val tip by SharedPreferenceApi(
                        "015_36",
                        BaseApplication.application.getString(R.string.purchase_study_pupil_zcbx_limits)
                    )
                    tip
                }
                223 -> {
                    val tip by SharedPreferenceApi(
                        "015_32",
                        BaseApplication.application.getString(R.string.purchase_ghybx_limits)
                    )
                    tip
                }

                211 -> {
                    val tip by SharedPreferenceApi(
                        "015_27",
                        BaseApplication.application.getString(R.string.purchase_dydyz_limits)
                    )
                    tip
                }

                218 -> {
                    val tip by SharedPreferenceApi(
                        "015_28",
                        BaseApplication.application.getString(R.string.purchase_word_yuanliu_limits)
                    )
                    tip
                }

                219 -> {
                    val tip by SharedPreferenceApi(
                        "015_30",
                        BaseApplication.application.getString(R.string.purchase_word_story_limits)
                    )
                    tip
                }

                1107 -> {
                    val tip by SharedPreferenceApi(
                        "015_29",
                        BaseApplication.application.getString(R.string.purchase_word_bianxi_limits)
                    )
                    tip
                }

                137 -> {
                    val tip by SharedPreferenceApi(
                        "014_07",
                        BaseApplication.application.getString(R.string.purchase_dict_sentence_eng_daily_limits)
                    )
                    tip
                }

                140 -> {
                    val tip by SharedPreferenceApi(
                        "117",
                        BaseApplication.application.getString(R.string.purchase_native_book_daily_limits)
                    )
                    tip
                }

                141 -> {
                    val tip by SharedPreferenceApi(
                        "119",
                        BaseApplication.application.getString(R.string.purchase_native_download_daily_limits)
                    )
                    tip
                }
                // 202 passes the same fallback resource as 105 but reads key "120" rather than
                // "014_03".
                202 -> {
                    val tip by SharedPreferenceApi(
                        "120",
                        BaseApplication.application.getString(R.string.purchase_dict_bishun_daily_limits)
                    )
                    tip
                }
                203 -> {
                    val tip by SharedPreferenceApi(
                        "133",
                        BaseApplication.application.getString(R.string.membership_description_for_course)
                    )
                    tip
                }
                205 -> {
                    BaseApplication.application.getString(
                        R.string.purchase_robot_zaoju_daily_limits
                    )
                }
                206 -> {
                    BaseApplication.application.getString(
                        R.string.purchase_dict_xlcz_daily_limits
                    )
                }
                1110 -> {
                    BaseApplication.application.getString(
                        R.string.purchase_native_dictation_limits
                    )
                }
                else -> {
                    // No prompt is available for unknown or null ids.
                    null
                }
            }

            return result
        }

        /**
         * 设置免费使用数量
         */
        fun setFreeLimit(id: Int, freeLimit: Int) {
            // Stores the limit as a decimal string under the key getFreeLimit reads, replacing any
            // earlier value. Id 209 and ids in getFreeLimit's else branch never read this key, so
            // writes for them have no effect. A negative value is stored as given and makes
            // canUseFreeTrial refuse any non-negative count.
            DBMapIOApi.putCurrentUserValue(
                "${id}free_limit",
                freeLimit.toString()
            )
        }

        /**
         * 记录试用使用记录
         */
        fun incrementDailyCount(id: Int, code: String) {
            // Failures are logged and swallowed, so the caller gets no signal that the use was not
            // recorded.
            try {
                // Same key format as canUseFreeTrial. Because the key embeds the value of
                // getTodayStartMillis, a new value of that marker starts a fresh counter at 0, and
                // keys for older values are left in the store untouched.
                val key = "${id}_${code}_" + LocalTimeUtil.getTodayStartMillis()

                // Null or empty reads as 0. A non-numeric value throws before the write, so the
                // stored string stays as it was.
                val equipmentCount = DBMapIOApi.getCurrentUserValue(key)?.let {
                    if (it.isNotEmpty()) it.toInt() else 0
                } ?: 0

                // For example, stored "1" becomes 2 and is written back as "2". Plain Int
                // arithmetic wraps at Int.MAX_VALUE to a negative count.
                val thisDayEquipmentCount = equipmentCount + 1

                // Overwrites the counter under the same key, so a later canUseFreeTrial call that
                // passes no latestCount sees the new value.
                DBMapIOApi.putCurrentUserValue(key, (thisDayEquipmentCount).toString())
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
        }
    }
}
