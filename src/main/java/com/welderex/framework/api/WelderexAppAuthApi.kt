/*
 * Decides whether the current login user holds a valid authorization for a grant, using order
 * records from AppDBOrderApi and the server clock from WelderexAppEnvApi, and derives trial-period
 * day and second counts from those records. Two legacy grants are bridged: when one of them is not
 * authorized, the checks and order lookups fall back to its paired grant. A separate set of
 * per-user values (payment signing, certificates, quantity lists, limits) is stored through
 * AppDBPreferenceApi under a key prefix joined with the current uid, with maps and lists kept as
 * JSON text. The companion object holds only constants; all state lives in the database and
 * preferences.
 */
package com.welderex.framework.api

import android.text.TextUtils
import com.google.gson.Gson
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.framework.repo.db.api.AppDBOrderApi
import com.welderex.framework.repo.db.api.AppDBPreferenceApi
import com.welderex.framework.repo.db.impl.AppDaoOrderInfoImpl
import com.welderex.framework.repo.db.pojo.AppOrderInfo
import com.welderex.log.api.WelderexLogApi
import com.squareup.moshi.Types
import org.json.JSONArray

/**
 * Every member sits in the companion object, so callers use them without creating an instance.
 */
class WelderexAppAuthApi {
    companion object {

        /**
         * When this grant is not authorized, isAuthorize and the getOrderInfo variants retry with
         * GRANT_2100_481.
         */
        private const val GRANT_2100_480 = "2100480"
        private const val GRANT_2100_481 = "2100481"

        /**
         * GRANT_5378048 falls back to GRANT_5411072 in the same way when it is not authorized.
         */
        private const val GRANT_5378048 = "5378048"
        private const val GRANT_5411072 = "5411072"

        /**
         * Each prefix is joined with the current login uid to form a per-user preference key. For
         * example, uid "42" reads the upcoupon cert under "1210_42".
         */
        private const val KEY_USER_PAYMENT_UPCOUPON_CERT = "1210_"
        private const val KEY_USER_PAYMENT_UNLIMITED_CERT = "1211_"
        private const val KEY_USER_UPCOUPON_CERT_LIST = "1212_"
        private const val KEY_USER_UNLIMITED_CERT_TS = "1213_"
        private const val KEY_ONE_YEAR_MEMBERSHIP_FROM_BOOK_SCAN = "1214_"
        private const val KEY_QUANTITY_JSON = "1215_"
        private const val KEY_COMPOSE_MAX_TIMES = "1218_"
        private const val KEY_USER_PAYMENT_SIGNED = "1209_"
        private const val KEY_USER_PAYMENT_SIGNED_TYPE = "12091_"

        /**
         * Returns true only when GRANT_5378048 passes on its own and GRANT_5411072 does not. The
         * bridge inside isAuthorize(GRANT_5378048) cannot make it pass, because that bridge asks
         * the same GRANT_5411072 check that must already be false. When the educational-device
         * override holds, both checks pass, so the result is false.
         */
        fun isHanfenSupportOxfordDictionary(): Boolean {
            return !isAuthorize(
                GRANT_5411072
            ) && isAuthorize(
                GRANT_5378048
            )
        }

        /**
         * Maps a record to a status code and an ettl. With a cert present: a trial gives (4,
         * ettl); otherwise ettl > 0 gives (2, ettl) and anything else gives (1, null). With no
         * cert: eperiod false gives (5, ettl), and eperiod null gives (3, ettl) or (0, ettl)
         * depending on ettl. Neither server time nor expire is consulted.
         */
        @Deprecated("Method getAuthorizeStatus() Not Recommended!", ReplaceWith("nothing"))
        fun getAuthorizeStatus(grant: String): Pair<Int, Long?> {
            val orderInfo =
                AppDBOrderApi.getOrderInfo(grant, WelderexAppAccountApi.getCurrentLoginUserUid())
            val pair: Pair<Int, Long?>? = orderInfo?.let {
                if (orderInfo.cert.isNullOrEmpty()) {
                    when (orderInfo.eperiod) {
                        true -> null
                        false -> 5 to orderInfo.ettl
                        null -> if (orderInfo.ettl > 0) {
                            3 to orderInfo.ettl
                        } else {
                            0 to orderInfo.ettl
                        }
                    }
                } else {
                    when (orderInfo.eperiod) {
                        true /*试用购买*/ -> 4 to orderInfo.ettl
                        false, null /*非试用购买*/ -> if (orderInfo.ettl > 0) {
                            2 to orderInfo.ettl
                        } else {
                            1 to null
                        }
                    }
                }
            }
            // A missing record, or an empty cert with eperiod true, yields null from the let, and
            // that becomes (0, null).
            return pair ?: (0 to null)
        }

        // 是否授权使用
        // @param containsPeriod 是否包含试用期
        fun isAuthorize(grant: String?, containsPeriod: Boolean = true): Boolean {
            // The record's own state is checked first, then the educational-device override, then
            // the legacy-grant bridge. The bridge only runs when both of the earlier checks fail.
            var isAuthorize = false
            if (!grant.isNullOrEmpty()) {
                val orderInfo =
                    AppDBOrderApi.getOrderInfo(grant, WelderexAppAccountApi.getCurrentLoginUserUid())
                // Server time arrives in milliseconds. It is divided to seconds so it can be
                // compared with ettl and expire.
                val serverTime = WelderexAppEnvApi.getServertime() / 1000
                // With containsPeriod, a trial record (eperiod true) counts only while ettl has
                // not passed, and a non-trial record needs only a cert. Without containsPeriod,
                // trial records never count.
                var cert = orderInfo?.let {
                    if (containsPeriod) {
                        !TextUtils.isEmpty(orderInfo.cert)
                                && if (orderInfo.eperiod == true) {
                            orderInfo.ettl >= serverTime
                        } else {
                            true
                        }
                    } else {
                        !TextUtils.isEmpty(orderInfo.cert)
                                && orderInfo.eperiod != true
                    }
                } ?: false

                // Even a valid cert is rejected once expire is at or before now. A missing record
                // reads expire as 0, but its cert is already false at that point.
                if (cert &&
                    (orderInfo?.expire ?: 0L) <= serverTime
                ) {
                    WelderexLogApi.wLog("isAuthorize() grant=$grant containsPeriod=$containsPeriod expire=${orderInfo?.expire} serverTime=$serverTime isCertValid is false")
                    cert = false
                }
                // Because && binds tighter than ||, this reads as cert || (free app && auth
                // success). The educational-device pair therefore authorizes any grant.
                isAuthorize = cert || WelderexAppEnvApi.isEducationalDevicesFreeApp()
                        && WelderexAppEnvApi.isEducationalDevicesAuthSuccess()
                // The recursive call cannot loop, because neither bridged target grant appears in
                // this when.
                if (!isAuthorize) {
                    // 旧版 grant 无授权时，改查对应的新版 grant
                    when (grant) {
                        GRANT_5378048 -> {
                            WelderexLogApi.nLog("isAuthorize() grant bridge [21008->21137]")
                            isAuthorize = this.isAuthorize(GRANT_5411072, containsPeriod)
                        }
                        GRANT_2100_480 -> {
                            WelderexLogApi.nLog("isAuthorize() grant bridge 8205 [v2->v3]")
                            isAuthorize = this.isAuthorize(GRANT_2100_481, containsPeriod)
                        }
                    }
                }
                WelderexLogApi.dLog("isAuthorize() grant=$grant containsPeriod=$containsPeriod isAuthorize=$isAuthorize")
                return isAuthorize
            }
            // A null or empty grant is never authorized and triggers no lookup.
            WelderexLogApi.wLog("isAuthorize() failed grant is null")
            return false
        }

        /**
         * Applies the same cert, trial and expire rules to a record the caller already holds, with
         * no grant bridging.
         */
        fun isAuthorize(orderInfo: AppOrderInfo?, containsPeriod: Boolean = true): Boolean {
            if (orderInfo == null) {
                WelderexLogApi.wLog("isAuthorize() failed orderInfo is null")
                return false
            }

            var isAuthorize = false
            val serverTime = WelderexAppEnvApi.getServertime() / 1000
            val cert = if (containsPeriod) {
                !TextUtils.isEmpty(orderInfo.cert)
                        && if (orderInfo.eperiod == true) orderInfo.ettl >= serverTime else true
            } else {
                !TextUtils.isEmpty(orderInfo.cert)
                        && orderInfo.eperiod != true
            }
            // An expire of 0 or any past second cancels an otherwise valid cert.
            if (cert && orderInfo.expire <= serverTime) {
                WelderexLogApi.wLog("isAuthorize() grant=${orderInfo.grant} containsPeriod=$containsPeriod expire=${orderInfo.expire} serverTime=$serverTime isCertValid is false")
                isAuthorize = false
            } else {
                isAuthorize = cert
            }
            WelderexLogApi.dLog("isAuthorize() grant=${orderInfo.grant} containsPeriod=$containsPeriod isAuthorize=$isAuthorize")
            // The debug log above shows the value before this override, so it can read false while
            // the method returns true.
            if (!isAuthorize) {
                if (WelderexAppEnvApi.isEducationalDevicesFreeApp()
                    && WelderexAppEnvApi.isEducationalDevicesAuthSuccess()
                ) {
                    isAuthorize = true
                }
            }
            return isAuthorize
        }

        /**
         * The bridged record is returned even if it is also null or unauthorized. Because
         * isAuthorize(orderInfo, true) is true under the educational override, no bridging happens
         * on such devices.
         */
        fun getOrderInfo(grant: String?): AppOrderInfo? {
            val orderInfo =
                AppDBOrderApi.getOrderInfo(grant, WelderexAppAccountApi.getCurrentLoginUserUid())
            // 旧版 grant 无授权时，改查对应的新版 grant
            if (grant == GRANT_5378048 && !isAuthorize(orderInfo, true)) {
                WelderexLogApi.nLog("getOrderInfo() grant bridge [21008->21137]")
                return AppDBOrderApi.getOrderInfo(
                    GRANT_5411072,
                    WelderexAppAccountApi.getCurrentLoginUserUid()
                )
            }
            if (grant == GRANT_2100_480 && !isAuthorize(orderInfo, true)) {
                WelderexLogApi.nLog("getOrderInfo() grant bridge 8205 [v2->v3]")
                return AppDBOrderApi.getOrderInfo(
                    GRANT_2100_481,
                    WelderexAppAccountApi.getCurrentLoginUserUid()
                )
            }
            return orderInfo
        }

        /**
         * Same bridging as the single-argument overload, but it looks up the given uid instead of
         * the current user.
         */
        fun getOrderInfo(grant: String, uid: String): AppOrderInfo? {
            val orderInfo = AppDBOrderApi.getOrderInfo(grant, uid)
            if (grant == GRANT_5378048 && !isAuthorize(orderInfo, true)) {
                WelderexLogApi.nLog("getOrderInfo() grant bridge [21008->21137]")
                return AppDBOrderApi.getOrderInfo(GRANT_5411072, uid)
            }
            if (grant == GRANT_2100_480 && !isAuthorize(orderInfo, true)) {
                WelderexLogApi.nLog("getOrderInfo() grant bridge 8205 [v2->v3]")
                return AppDBOrderApi.getOrderInfo(GRANT_2100_481, uid)
            }
            return orderInfo
        }

        /**
         * Same bridging, but every lookup passes a null uid instead of a user id.
         */
        fun getLastOrderInfo(grant: String): AppOrderInfo? {
            val orderInfo = AppDBOrderApi.getOrderInfo(grant, null)
            if (grant == GRANT_5378048 && !isAuthorize(orderInfo, true)) {
                WelderexLogApi.nLog("getLastOrderInfo() grant bridge [21008->21137]")
                return AppDBOrderApi.getOrderInfo(GRANT_5411072, null)
            }
            if (grant == GRANT_2100_480 && !isAuthorize(orderInfo, true)) {
                WelderexLogApi.nLog("getLastOrderInfo() grant bridge 8205 [v2->v3]")
                return AppDBOrderApi.getOrderInfo(GRANT_2100_481, null)
            }
            return orderInfo
        }

        /**
         * Returns the inclusive day span from the created day to the ettl day. Both timestamps go
         * through getZeroTime before subtracting.
         */
        fun getExperiencePeriodAllDays(grant: String?): Int {
            if (grant.isNullOrEmpty()) {
                return 0
            }
            // This goes through the bridging getOrderInfo, so a legacy grant may be answered from
            // its paired grant's record.
            val orderInfo = getOrderInfo(grant, WelderexAppAccountApi.getCurrentLoginUserUid())
            // Needs a cert and a known eperiod. eperiod false still passes, so non-trial records
            // with an ettl are counted too.
            if (orderInfo == null
                || orderInfo.cert.isNullOrEmpty()
                || orderInfo.eperiod == null
            ) {
                return 0
            }

            val created = orderInfo.created
            // created holds seconds as text, which is scaled to milliseconds like ettl.
            if (created.isNullOrEmpty() || orderInfo.ettl <= 0L) {
                return 0
            }

            val nStartTimeMills = WelderexAppEnvApi.getZeroTime(orderInfo.ettl * 1000L)
            val nEndTimeMills = WelderexAppEnvApi.getZeroTime(created.toLong() * 1000L)
            val nDiffTimeMills = nStartTimeMills - nEndTimeMills
            // An ettl that lies before created gives 0 rather than a negative count.
            if (nDiffTimeMills < 0) {
                return 0
            }
            // Integer division drops partial days, and the +1 counts both end days. For example,
            // normalized values 172,800,000 ms apart give 2 + 1 = 3.
            return (nDiffTimeMills / (24 * 60 * 60 * 1000L)).toInt() + 1
        }

        /**
         * Counts days from the normalized current time to the normalized ettl. When both normalize
         * to the same value, the result is 1, not 0.
         */
        fun getExperiencePeriodRemainingDays(grant: String?): Int {
            if (grant.isNullOrEmpty()) {
                return 0
            }
            val orderInfo = getOrderInfo(grant, WelderexAppAccountApi.getCurrentLoginUserUid())
            if (orderInfo == null
                || orderInfo.cert.isNullOrEmpty()
                || orderInfo.eperiod == null
            ) {
                return 0
            }

            if (orderInfo.ettl <= 0L) {
                return 0
            }

            // Same day arithmetic as getExperiencePeriodAllDays, with the no-argument getZeroTime
            // taking the place of created.
            val nStartTimeMills = WelderexAppEnvApi.getZeroTime(orderInfo.ettl * 1000L)
            val nEndTimeMills = WelderexAppEnvApi.getZeroTime()
            val nDiffTimeMills = nStartTimeMills - nEndTimeMills
            if (nDiffTimeMills < 0) {
                return 0
            }
            return (nDiffTimeMills / (24 * 60 * 60 * 1000L)).toInt() + 1
        }

        /**
         * Returns plain seconds left until ettl, measured against server time without day
         * normalization. For example, ettl 1000 seconds ahead returns 1000.
         */
        fun getExperiencePeriodRemainingSeconds(grant: String?): Long {
            if (grant.isNullOrEmpty()) {
                return 0L
            }
            val orderInfo = getOrderInfo(grant, WelderexAppAccountApi.getCurrentLoginUserUid())
            if (orderInfo == null
                || orderInfo.cert.isNullOrEmpty()
                || orderInfo.eperiod == null
            ) {
                return 0L
            }
            if (orderInfo.ettl <= 0L) {
                return 0L
            }

            // Despite the Mills names, both values here are in seconds.
            val nStartTimeMills = orderInfo.ettl
            val nEndTimeMills = WelderexAppEnvApi.getServertime() / 1000L
            val nDiffTimeMills = nStartTimeMills - nEndTimeMills
            if (nDiffTimeMills < 0) {
                return 0L
            }
            return nDiffTimeMills
        }

        /**
         * Grants from the current user's orders. containsExpired is passed straight to the DAO.
         */
        fun getUserOrderGrants(containsExpired: Boolean): List<String> {
            return AppDaoOrderInfoImpl.getUserOrderGrants(
                WelderexAppAccountApi.getCurrentLoginUserUid(),
                containsExpired
            )
        }

        /**
         * The delete is scoped to the current uid. It runs while holding the AppDaoOrderInfoImpl
         * monitor, and any exception is logged and swallowed. If getDatabase returns null, nothing
         * is deleted.
         */
        fun deleteOrderInfo() {
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            synchronized(AppDaoOrderInfoImpl) {
                try {
                    AppDBApi.getDatabase(true)
                        ?.execSQL("delete from table_order_info where uid=?;", arrayOf<Any>(uid))
                } catch (e: Exception) {
                    WelderexLogApi.exception(AppDaoOrderInfoImpl.TAG, e)
                }
            }
        }

        /**
         * Unlike getUserOrderGrants, this is not filtered by the current uid.
         */
        fun getAllUserOrderGrants(containsExpired: Boolean): List<String> {
            return AppDaoOrderInfoImpl.getAllUserOrderGrants(containsExpired)
        }

        /**
         * Return codes of syncBatchQueryAuth.
         */
        const val LOAD_SUCCESS = 0
        const val LOAD_FAILED = -1

        /**
         * Authenticates the app grant and all grants of the user's orders in one request.
         */
        fun syncBatchQueryAuth(): Int {
            // A null appGrant is dropped, and distinct sends a grant only once even when it
            // appears both as the app grant and in orders. Expired grants are included.
            val grants = (listOf(WelderexAppEnvApi.appGrant) + getAllUserOrderGrants(true)).filterNotNull().distinct()
            return if (WelderexAppRequestApi.auth(grants)) LOAD_SUCCESS else LOAD_FAILED
        }

        // 以下偏好项均按当前登录用户的 uid 分别存储
        fun isUserPaymentSigned(): Boolean {
            // The stored value defaults to 0 when unset. Only exactly 1 means signed; every other
            // integer reads as not signed.
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            val signStatus by AppDBPreferenceApi(0, KEY_USER_PAYMENT_SIGNED + uid, 0)
            return signStatus == 1
        }

        fun getUserPaymentSignedType(): Int {
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            // Defaults to 0 when no type has been stored for this uid.
            val signType by AppDBPreferenceApi(0, KEY_USER_PAYMENT_SIGNED_TYPE + uid, 0)
            return signType
        }

        /**
         * Writes under the same per-uid key that getUserPaymentSignedType reads.
         */
        fun setUserPaymentSignType(signType: Int) {
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            AppDBPreferenceApi.putValue(0, KEY_USER_PAYMENT_SIGNED_TYPE + uid, signType)
        }

        fun setUserPaymentSignStatus(signStatus: Int) {
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            AppDBPreferenceApi.putValue(0, KEY_USER_PAYMENT_SIGNED + uid, signStatus)
        }

        /**
         * Returns "" when nothing has been stored for this uid.
         */
        fun getUserPaymentUpcouponCert(): String {
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            val upcouponCert by AppDBPreferenceApi(0, KEY_USER_PAYMENT_UPCOUPON_CERT + uid, "")
            return upcouponCert
        }

        fun setUserPaymentUpcouponCert(upcouponCert: String) {
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            AppDBPreferenceApi.putValue(0, KEY_USER_PAYMENT_UPCOUPON_CERT + uid, upcouponCert)
        }

        /**
         * Despite the local name, this reads the unlimited-cert key, not the upcoupon one.
         */
        fun getUserPaymentUnlimitedCert(): String {
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            val upcouponCert by AppDBPreferenceApi(0, KEY_USER_PAYMENT_UNLIMITED_CERT + uid, "")
            return upcouponCert
        }

        fun setUserPaymentUnlimitedCert(unlimitedCert: String) {
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            AppDBPreferenceApi.putValue(0, KEY_USER_PAYMENT_UNLIMITED_CERT + uid, unlimitedCert)
        }

        /**
         * Decodes the stored JSON object into a string map. An empty value, or a parse failure
         * (which is logged), returns null.
         */
        fun getUserLegacyDictionaryAuth(): Map<String, String>? {
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            val upcouponCertList by AppDBPreferenceApi(0, KEY_USER_UPCOUPON_CERT_LIST + uid, "")
            var authMap: Map<String, String>? = null
            if (upcouponCertList.isNotEmpty()) {
                val jsonStr = upcouponCertList
                if (jsonStr.isNotEmpty()) {
                    // This builds the Map<String, String> type so that Moshi yields a typed map
                    // rather than raw values.
                    val type = Types.newParameterizedType(
                        Map::class.java,
                        String::class.java,
                        String::class.java
                    )
                    authMap = runCatching {
                        WelderexAppJsonApi.moshi.adapter<Map<String, String>>(type).nullSafe()
                            .fromJson(jsonStr)
                    }.onFailure { e ->
                        WelderexLogApi.exception(
                            "WelderexAppJsonApi",
                            e,
                            "fromJson() jsonStr.length=${jsonStr.length} type=$type"
                        )
                    }.getOrNull()
                }
            }
            return authMap
        }

        /**
         * A null map, or a serialization failure, stores "". The getter then reads that back as
         * null.
         */
        fun setUserLegacyDictionaryAuth(upcouponCertList: Map<String, String>?) {
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            val json = upcouponCertList?.let {
                runCatching {
                    WelderexAppJsonApi.moshi.adapter(Map::class.java).nullSafe().toJson(it)
                }.onFailure { e ->
                    WelderexLogApi.exception("WelderexAppJsonApi", e)
                }.getOrNull()
            }
            AppDBPreferenceApi.putValue(0, KEY_USER_UPCOUPON_CERT_LIST + uid, json ?: "")
        }

        /**
         * The timestamp is stored and returned as text, and defaults to "".
         */
        fun getUserUnlimitedCertLastTs(): String {
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            val upcouponCert by AppDBPreferenceApi(0, KEY_USER_UNLIMITED_CERT_TS + uid, "")
            return upcouponCert
        }

        fun setUserUnlimitedCertLastTs(upcouponCert: String) {
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            AppDBPreferenceApi.putValue(0, KEY_USER_UNLIMITED_CERT_TS + uid, upcouponCert)
        }

        /**
         * Defaults to false for a uid that was never set.
         */
        fun isOneYearMembershipFromBookScan(): Boolean {
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            val isOneYearMembershipFromBookScan by AppDBPreferenceApi(
                0,
                KEY_ONE_YEAR_MEMBERSHIP_FROM_BOOK_SCAN + uid,
                false
            )
            return isOneYearMembershipFromBookScan
        }

        fun setOneYearMembershipFromBookScan(isOneYearMembershipFromBookScan: Boolean) {
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            AppDBPreferenceApi.putValue(
                0,
                KEY_ONE_YEAR_MEMBERSHIP_FROM_BOOK_SCAN + uid,
                isOneYearMembershipFromBookScan
            )
        }

        /**
         * Reads a JSON array of ints. An empty or malformed value gives an empty list, and optInt
         * turns any element that is not convertible into 0.
         */
        fun getLimitedPurchaseQuantityList(): List<Int> {
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            val quantityJson by AppDBPreferenceApi(0, KEY_QUANTITY_JSON + uid, "")
            val json = quantityJson
            return try {
                if (json.isNotEmpty()) {
                    val array = JSONArray(json)
                    List(array.length()) { array.optInt(it) }
                } else {
                    emptyList()
                }
            } catch (e: Exception) {
                emptyList()
            }
        }

        /**
         * Gson writes the list as a JSON array, for example [1,2,3], which the getter parses back.
         * A null list stores "", which reads back as an empty list.
         */
        fun setLimitedPurchaseQuantityList(quantityList: List<Int>?) {
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            val json = quantityList?.let {
                try {
                    Gson().toJson(it)
                } catch (e: Exception) {
                    ""
                }
            } ?: ""
            AppDBPreferenceApi.putValue(0, KEY_QUANTITY_JSON + uid, json)
        }

        /**
         * Defaults to 0 when unset.
         */
        fun getComposeMaxTimes(): Int {
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            val count by AppDBPreferenceApi(0, KEY_COMPOSE_MAX_TIMES + uid, 0)
            return count
        }

        /**
         * A null argument stores 0, so it cannot be told apart from a value that was never set.
         */
        fun setComposeMaxTimes(composeMaxTimes: Int?) {
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            AppDBPreferenceApi.putValue(0, KEY_COMPOSE_MAX_TIMES + uid, composeMaxTimes ?: 0)
        }
    }
}
