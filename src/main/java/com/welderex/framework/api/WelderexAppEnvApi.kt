/*
 * Gathers app-wide environment lookups in one companion object: build channel, device identifiers,
 * feature switches, server-aligned time, grant mappings and local check-in statistics. Most
 * getters read a keyed value through SettingDelegate or PreferenceDelegate each time they are
 * called, so they see the latest write made by the matching setter. Server time is kept as a
 * stored server clock plus the elapsed-realtime mark taken when it was stored. The timestamp,
 * day-boundary and statistics helpers all derive from that value. Several setters start follow-up
 * work after storing, such as engine initialization, label upload or identifier upload.
 */
package com.welderex.framework.api

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.db.pojo.AppOrderInfo
import com.welderex.log.api.WelderexLogApi
import com.welderex.tools.WelderexAsrTool
import com.welderex.framework.repo.system.AppMetaDataApi
import com.welderex.framework.repo.db.impl.AppDaoPageDuringImpl
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.framework.repo.db.api.AppDBPreferenceApi as PreferenceDelegate
import com.welderex.log.dao.AppPreferenceDao
import com.welderex.framework.repo.io.api.AppSharedPreferenceApi as SettingDelegate
import com.welderex.framework.repo.system.AppTimeApi
import com.welderex.framework.repo.system.AppVersionApi
import java.net.NetworkInterface
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Enumeration
import java.util.LinkedHashMap
import java.util.Locale
import java.util.UUID

class WelderexAppEnvApi {
    companion object {
        /**
         * Resolves to the simple name of the companion class, "Companion", and is used as the log
         * tag.
         */
        private val TAG by lazy { Companion.javaClass.simpleName }

        // Property forms of the accessors below, as many callers read them.
        @get:JvmName("tsProp") val ts get() = getTs()
        /**
         * The JvmName annotations give each property getter its own JVM name. Without them, a
         * property named atypeId would compile to a getter that clashes with the getAtypeId()
         * function below. Each read re-runs the function.
         */
        @get:JvmName("atypeIdProp") val atypeId get() = getAtypeId()
        @get:JvmName("isAgreeWelderexProtocolProp") val isAgreeWelderexProtocol get() = isAgreeWelderexProtocol()
        @get:JvmName("channelProp") val channel get() = getChannel()
        @get:JvmName("atypeNameProp") val atypeName get() = getAtypeName()
        @get:JvmName("serverTagProp") val serverTag get() = getServerTag()
        @get:JvmName("versionProp") val version get() = getVersion()
        @get:JvmName("appMembershipGrantProp") val appMembershipGrant get() = getAppMembershipGrant()
        @get:JvmName("appGrantProp") val appGrant get() = getAppGrant()
        @get:JvmName("userTagDataProp") val userTagData get() = getUserTagData()
        @get:JvmName("themeColorProp") val themeColor get() = getThemeColor()
        @get:JvmName("isSupportPadProp") val isSupportPad get() = isSupportPad()
        @get:JvmName("isShangdiProp") val isShangdi get() = isShangdi()
        @get:JvmName("isDictProp") val isDict get() = isDict()
        @get:JvmName("aliyunTokenProp") val aliyunToken get() = getAliyunToken()
        /**
         * Reading or assigning this property goes through getServertime and setServertime, so the
         * seconds-to-milliseconds normalization and the elapsed-time offset apply to property
         * access too.
         */
        var servertime: Long
            @JvmName("servertimeProp") get() = getServertime()
            @JvmName("servertimeProp") set(value) = setServertime(value)
        var gtypeId: Int
            @JvmName("gtypeIdProp") get() = getGtypeId()
            @JvmName("gtypeIdProp") set(value) = setGtypeId(value)
        /**
         * Assigning null through this property stores nothing, because setClientId ignores null.
         */
        var clientId: String?
            @JvmName("clientIdProp") get() = getClientId()
            @JvmName("clientIdProp") set(value) = setClientId(value)

        /**
         * Rebuilds server time as the last stored server clock plus the realtime that has passed
         * since it was stored. Example: server time S stored when elapsedRealtime was 5,000 ms,
         * and it is now 65,000 ms, gives S + 60,000. Before any setServertime call both keys fall
         * back to 0, so the result is just the elapsed time since boot.
         */
        fun getServertime(): Long {
            val serverTime by SettingDelegate("0001", 0L)
            val appStartTime by SettingDelegate("0002", 0L)
            val elapsedRealtime = SystemClock.elapsedRealtime()
            return serverTime + elapsedRealtime - appStartTime
        }

        /**
         * Non-positive values are ignored and the previous anchor stays in place. Both keys are
         * written together, so the stored clock and its elapsed-realtime mark always describe the
         * same moment.
         */
        fun setServertime(value: Long) {
            if (value > 0) {
                // values below this bound are seconds, larger ones milliseconds
                SettingDelegate.putValue("0001", if (value < 20000000000L) value * 1000 else value)
                SettingDelegate.putValue("0002", SystemClock.elapsedRealtime())
            }
        }

        /**
         * Uses server-aligned time, not the device clock, to find the start of the current day.
         */
        fun getZeroTime(): Long {
            return getZeroTime(getServertime())
        }

        fun getZeroTime(timeMillis: Long): Long {
            return AppTimeApi.startOfDay(timeMillis)
        }

        /**
         * Whole seconds of server time as a decimal string. The division truncates, so 65,999 ms
         * gives "65".
         */
        fun getTs(): String {
            return (getServertime() / 1000).toString()
        }

        /**
         * Loaded lazily, once. If the resource lookup throws, the exception is logged and null is
         * cached, so later reads return null without retrying. isEducationalDevicesFreeApp then
         * treats the whitelist as absent.
         */
        private val educationalDevicesCdspWhitelistAppArray: Array<String>? by lazy {
            try {
                AppBaseApplication.getInstance().resources
                    .getStringArray(R.array.hub_array_educational_devices_app_whitelist_cdsp)
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
                null
            }
        }

        /**
         * Same lazy, null-on-failure loading as the whitelist. Other framework code reads it only
         * through the internal getter further down.
         */
        private val cdspSystemPartDataAppArray: Array<String>? by lazy {
            try {
                AppBaseApplication.getInstance().resources
                    .getStringArray(R.array.hub_array_educational_devices_cdsp_apps_system_part)
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
                null
            }
        }

        private val cdspProductPartDataAppArray: Array<String>? by lazy {
            try {
                AppBaseApplication.getInstance().resources
                    .getStringArray(R.array.hub_array_educational_devices_cdsp_apps_product_part)
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
                null
            }
        }

        /**
         * This and the following flag getters read a boolean from the settings store with false
         * passed as the default. An unset key therefore reports the feature as off.
         */
        fun isDict(): Boolean {
            val isDictHost by SettingDelegate("0014", false)
            return isDictHost
        }

        fun isShangdi(): Boolean {
            val isShangdiHost by SettingDelegate("0008", false)
            return isShangdiHost
        }

        fun isSupportEmailAccount(): Boolean {
            val isSupportEmail by SettingDelegate("0016", false)
            return isSupportEmail
        }

        fun isSupportJycs(): Boolean {
            val isSupportJycs by SettingDelegate("0027", false)
            return isSupportJycs
        }

        fun isSupportAutoGetExperiencePeriod(): Boolean {
            val isSupportGetExperiencePeriod by SettingDelegate("00593", false)
            return isSupportGetExperiencePeriod
        }

        fun isSupportPad(): Boolean {
            val hasSupportPad by SettingDelegate("0040", false)
            return hasSupportPad
        }

        fun isSupportWechat(): Boolean {
            return true
        }

        /**
         * Each comparison re-reads the stored atype id. Only the listed ids enable the feature,
         * and an unset id (default 0) never does.
         */
        fun isSupportFloatingMediaPlayView(): Boolean {
            return getAtypeId() == 8033 || getAtypeId() == 8015 || getAtypeId() == 8012
                || getAtypeId() == 8014 || getAtypeId() == 8205 || getAtypeId() == 8011
                || getAtypeId() == 8027
        }

        fun isSupportWelderexMallApp(): Boolean {
            return getAtypeId() == 8213 || getAtypeId() == 8033 || getAtypeId() == 8015
                || getAtypeId() == 8012 || getAtypeId() == 8014 || getAtypeId() == 8205
                || getAtypeId() == 8011 || getAtypeId() == 8027 || getAtypeId() == 10034
        }

        /**
         * Runs only when the flag under "0049" is true and a non-empty client id is available. It
         * passes the atype id, version name, client id and current server seconds to the speech
         * engine. setClientId calls this right after storing an id, so engine setup can happen as
         * soon as an id arrives.
         */
        internal fun initRelyOnCidWelderexSdk() {
            val enableAse by SettingDelegate("0049", false)
            if (enableAse) {
                val clientId = getClientId()
                if (!clientId.isNullOrEmpty()) {
                    WelderexAsrTool.initAsrEngine(
                        getAtypeId().toString(),
                        getVersion(),
                        clientId,
                        getTs()
                    )
                } else {
                    WelderexLogApi.wLog("$TAG->initAsrEngine() failed deviceId is null or app hasn't been initialized!")
                }
            }
        }

        fun isSupportZhiyanAse(): Boolean {
            return false
        }

        fun getAtypeId(): Int {
            val value by SettingDelegate("0004", 0)
            return value
        }

        fun getAtypeName(): String {
            val value by SettingDelegate("0005", "")
            return value
        }

        fun isSupportWeibo(): Boolean {
            return true
        }

        /**
         * Detects the optional SDK by loading its class by name. A missing class is logged at
         * debug level and reported as unsupported rather than thrown.
         */
        fun isSupportQQ(): Boolean {
            return try {
                Class.forName("com.tencent.tauth.Tencent")
                true
            } catch (e: ClassNotFoundException) {
                WelderexLogApi.dLog("[com.tencent.tauth.Tencent] ${e.message}")
                false
            }
        }

        /**
         * Four conditions must all hold: the channel matches, the meta-data app id is non-empty,
         * the SDK class loads with its plugin package installed, and the manufacturer check
         * passes. The class load comes first, so the package query is skipped when the SDK is
         * absent.
         */
        fun isSupportVivoHms(): Boolean {
            val vivoAppId = getMetaValueData("com.vivo.unionsdk.open.appid").orEmpty()
            val isSupportVivoPay = getChannel() == "vivo" && vivoAppId.isNotEmpty()
            val isSupportVivoPlugin = try {
                Class.forName("com.vivo.unionsdk.open.VivoUnionSDK")
                WelderexAppMarketApi.isOtherAppInstalled("com.vivo.sdkplugin")
            } catch (e: ClassNotFoundException) {
                WelderexLogApi.dLog("[com.vivo.unionsdk.open.VivoUnionSDK] ${e.message}")
                false
            }
            val isVivoOs = isVivoOs()
            WelderexLogApi.dLog(
                "isSupportVivoPay=$isSupportVivoPay isVivoPluginInstalled=$isSupportVivoPlugin isVivoOs=$isVivoOs"
            )

            return isSupportVivoPay && "vivo" == getChannel()
                && isSupportVivoPlugin
                && isVivoOs
        }

        /**
         * Lowercases with Locale.ROOT so the comparison does not change under locales with special
         * casing rules. Any of the three listed names counts.
         */
        fun isVivoOs(): Boolean {
            val manufacturer = Build.MANUFACTURER
            WelderexLogApi.debug(TAG, "isVivoOs() MANUFACTURER=$manufacturer")
            return manufacturer.lowercase(Locale.ROOT) == "vivo"
                || manufacturer.lowercase(Locale.ROOT) == "iqoo"
                || manufacturer.lowercase(Locale.ROOT) == "nex"
        }

        /**
         * Needs three things: the SDK class on the classpath, the matching channel value, and a
         * manufacturer that isHuaweiOs accepts. The channel is read again for the log line.
         */
        fun isSupportHonorHms(): Boolean {
            val isHonorPluginInstalled = try {
                Class.forName("com.hihonor.iap.sdk.Iap")
                true
            } catch (e: ClassNotFoundException) {
                WelderexLogApi.dLog("[com.hihonor.iap.sdk.Iap] ${e.message}")
                false
            }
            val isHuaweiOs = isHuaweiOs()
            WelderexLogApi.dLog(
                "isSupportHonorHms() " +
                    "isHonorPluginInstalled=" +
                    "$isHonorPluginInstalled channel=${getChannel()}"
            )

            return isHonorPluginInstalled && "honour" == getChannel() && isHuaweiOs
        }

        fun isHuaweiOs(): Boolean {
            val manufacturer = Build.MANUFACTURER
            WelderexLogApi.debug(TAG, "isHuaweiOs() MANUFACTURER=$manufacturer")
            return manufacturer.lowercase(Locale.ROOT) == "huawei"
                || manufacturer.lowercase(Locale.ROOT) == "honor"
        }

        /**
         * Either of the two channel values qualifies. The SDK class must also load and the
         * manufacturer check must pass.
         */
        fun isSupportHuaweiHms(): Boolean {
            val isHuaweiPluginInstalled = try {
                Class.forName("com.huawei.hms.jos.JosApps")
                true
            } catch (e: ClassNotFoundException) {
                WelderexLogApi.dLog("[com.huawei.hms.jos.JosApps] ${e.message}")
                false
            }
            val isHuaweiOs = isHuaweiOs()
            WelderexLogApi.nLog("isHuaweiPluginInstalled=$isHuaweiPluginInstalled isHuaweiOs=$isHuaweiOs")
            return ("zhy" == getChannel() || "hwcx" == getChannel())
                && isHuaweiPluginInstalled
                && isHuaweiOs
        }

        fun isSupportWorkManager(): Boolean {
            return true
        }

        /**
         * Writes the fallback that getGtypeId uses when no explicit gtype id is stored. Unlike
         * setGtypeId, it accepts any value, including zero or negatives.
         */
        fun setDefaultGtypeId(gtypeId: Int) {
            WelderexLogApi.uLog("[app] setDefaultGtypeId() gtypeId=$gtypeId")
            SettingDelegate.putValue("00601", gtypeId)
        }

        /**
         * Never returns null or empty: a missing serial from readDeviceSn becomes "unknown".
         */
        fun getDeviceSn(): String {
            val sn = readDeviceSn()
            WelderexLogApi.nLog(
                "${TAG}->getDeviceSn() " +
                    "true sn=$sn"
            )
            return if (sn.isNullOrEmpty()) "unknown" else sn
        }

        /**
         * Picks a serial source by channel first, then by API level. The when takes the first
         * matching branch, so a listed channel never reaches the generic API-level branch, even
         * when its own source comes back empty. Any exception, such as a permission failure from
         * Build.getSerial(), is logged. Whatever sn held at that point is returned, which may be
         * null.
         */
        @SuppressLint("HardwareIds")
        private fun readDeviceSn(): String? {
            var sn: String? = null
            try {
                val channel = getChannel()
                when {
                    channel == "zmc" -> {
                        sn = AppMetaDataApi.getSystemProperty("persist.sys.sn2", "")
                    }

                    channel == "jxwalx2" -> {
                        sn = queryLauncherSn()
                    }

                    // Tries three system properties in order and keeps the first non-empty one.
                    channel == "ipendhaier" || channel == "ipendbeibo" -> {
                        sn = AppMetaDataApi.getSystemProperty("gsm.serial", "")
                        if (sn.isNullOrEmpty()) {
                            sn = AppMetaDataApi.getSystemProperty("ro.boot.serialno", "")
                            if (sn.isNullOrEmpty()) {
                                sn = AppMetaDataApi.getSystemProperty("ro.serialno", "")
                            }
                        }
                    }

                    channel == "ipendjinshang" -> {
                        // Build.getSerial() is tried only on API 28 and later, with spaces
                        // stripped. finishSn supplies fallbacks when the result is empty or
                        // "unknown".
                        sn = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            Build.getSerial()?.replace(" ", "")
                        } else {
                            null
                        }
                        sn = finishSn(sn)
                    }

                    channel == "moaansmart" -> {
                        // The serial call needs READ_PHONE_STATE and API 26. If either is missing,
                        // or the call yields empty or "unknown", the boot serial property is read
                        // instead.
                        if (WelderexAppPermissionApi.isPermissionGranted(Manifest.permission.READ_PHONE_STATE) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            sn = Build.getSerial()
                        }
                        if (sn.isNullOrEmpty() || sn == "unknown") {
                            sn = AppMetaDataApi.getSystemProperty("ro.boot.serialno", "")
                        }
                    }

                    channel == "mituwear" -> {
                        sn = AppMetaDataApi.getSystemProperty("persist.sys.xxun.sn", "")
                    }

                    // Every channel not matched above lands here on API 26 and later. Without the
                    // permission, sn stays null.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                        if (WelderexAppPermissionApi.isPermissionGranted(Manifest.permission.READ_PHONE_STATE)) {
                            sn = Build.getSerial()
                        }
                    }

                    else -> {
                        // Unlisted channels below API 26 read the boot serial property, then the
                        // plain serial property.
                        sn = AppMetaDataApi.getSystemProperty("ro.boot.serialno", "")
                        if (sn.isNullOrEmpty()) {
                            sn = AppMetaDataApi.getSystemProperty("ro.serialno", "")
                        }
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.eLog("getDeviceSn() " + (e.localizedMessage ?: "Build.getSerial() Exception"))
            }
            return sn
        }

        /**
         * Fallback chain: the reflected "gsm.serial" property, then "ro.serialno", then
         * Build.SERIAL. Each step runs only while the current value is empty or "unknown", and
         * each strips spaces. A non-String reflection result counts as null.
         */
        private fun finishSn(start: String?): String? {
            var sn = start
            if (sn.isNullOrEmpty() || "unknown" == sn) {
                sn = (AppMetaDataApi.getSystemPropertyReflect("gsm.serial") as? String)?.replace(" ", "")
            }
            // 使用 getSystemProperty("ro.serialno", "") 获取
            if (sn.isNullOrEmpty() || "unknown" == sn) {
                sn = (AppMetaDataApi.getSystemPropertyReflect("ro.serialno") as? String)?.replace(" ", "")
            }
            return if (sn.isNullOrEmpty() || "unknown" == sn) {
                Build.SERIAL?.replace(" ", "")
            } else {
                sn
            }
        }

        /**
         * Reads the first column of the first row from the launcher content provider and
         * lowercases it with the default locale. The finally block closes the cursor on the early
         * return and on exceptions too. No row, or a failure, returns null.
         */
        private fun queryLauncherSn(): String? {
            val providerUri = Uri.parse("content://com.szhr.launcher2.sys_provider")
            var cursor: Cursor? = null
            try {
                cursor = AppBaseApplication.getInstance().contentResolver
                    .query(providerUri, arrayOf("uniqueCode"), null, null, null)
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(0)?.lowercase(Locale.getDefault())
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            } finally {
                cursor?.close()
            }
            return null
        }

        fun getServerTag(): String? {
            val value by SettingDelegate("0009", "")
            return value
        }

        /**
         * Null leaves the stored tag untouched; an empty string is stored as given.
         */
        fun setServerTag(value: String?) {
            value?.apply { SettingDelegate.putValue("0009", this) }
        }

        /**
         * Reads the version code stored under "0003", defaulting to 0. getVersionCode below
         * reports the installed one instead.
         */
        fun getLastVersionCode(): Long {
            val lastVersion by SettingDelegate("0003", 0L)
            return lastVersion
        }

        fun getVersionCode(): Long {
            return AppVersionApi.getVersionCode()
        }

        fun getVersion(): String {
            return AppVersionApi.getVersionName()
        }

        /**
         * An empty grant is still returned, only logged as a warning, so callers must handle "".
         */
        fun getAppGrant(): String {
            val value by SettingDelegate("0006", "")
            if (value.isEmpty()) {
                WelderexLogApi.wLog("getAppGrant() failed appGrant=$value isNullOrEmpty!")
            }
            return value
        }

        fun setAppLexiconType(value: Int?) {
            value?.apply {
                SettingDelegate.putValue("0062", this)
            }
        }

        /**
         * The delegate default is -1, so an unset lexicon type reads as -1.
         */
        fun getAppLexiconType(): Int? {
            val value by SettingDelegate("0062", -1)
            return value
        }

        fun getAppLanguage(): String? {
            val value by SettingDelegate("0007", "")
            return value
        }

        fun setAppLanguage(value: String?) {
            if (null != value) {
                SettingDelegate.putValue("0007", value)
            }
        }

        /**
         * Push token, user tags, web-socket uri, oaid and user type live in preference store 0,
         * not the settings store used by the flags above. Null inputs are ignored by these
         * setters.
         */
        fun setUserPushToken(value: String?) {
            if (value != null) {
                PreferenceDelegate.putPreference(0, "1202", value)
            }
        }

        fun getUserPushToken(): String? {
            val value by PreferenceDelegate(0, "1202", "")
            if (value.isEmpty()) {
                WelderexLogApi.wLog("getUserPushToken() failed value=$value isNullOrEmpty!")
            }
            return value
        }

        /**
         * Stores the tags, then queues a user-label upload as a background task. Null stores
         * nothing and uploads nothing.
         */
        fun setUserTagData(value: String?) {
            value?.apply {
                PreferenceDelegate.putPreference(0, "1201", this)
                // 上传标签
                WelderexAppThreadApi.executeTask {
                    WelderexAppRequestApi.uploadUserLabel()
                }
            }
        }

        /**
         * If preference store 0 has no value, falls back to key "102" of a SharedPreferences file
         * named after the atype name. An empty result from both is logged and returned as "".
         */
        fun getUserTagData(): String? {
            var value = PreferenceDelegate.getPreference(0, "1201", "") as String
            if (value.isEmpty()) {
                value = AppBaseApplication.getInstance().getSharedPreferences(getAtypeName(), Context.MODE_PRIVATE)
                    .getString("102", "") ?: ""
            }
            if (value.isEmpty()) {
                WelderexLogApi.wLog("getUserTagData() failed value=$value isNullOrEmpty!")
            }
            return value
        }

        fun setWebSocketUri(value: String?) {
            value?.apply {
                PreferenceDelegate.putPreference(0, "1101", this)
            }
        }

        fun getWebSocketUri(): String? {
            val value by PreferenceDelegate(0, "1101", "")
            if (value.isEmpty()) {
                WelderexLogApi.wLog("getWebSocketUri() failed value=$value isNullOrEmpty!")
            }
            return value
        }

        /**
         * Writes the id to both stores so either can serve getClientId, then tries to start the
         * engine that depends on the client id.
         */
        fun setClientId(value: String?) {
            value?.apply {
                SettingDelegate.putValue("00000", this)
                PreferenceDelegate.putPreference(0, "00000", this)
                initRelyOnCidWelderexSdk()
            }
        }

        /**
         * The settings store wins. The preference store is consulted only when the settings value
         * is empty. When both are empty, "" is returned after a warning.
         */
        fun getClientId(): String? {
            var value by SettingDelegate("00000", "")
            if (value.isEmpty()) {
                val clientId by PreferenceDelegate(0, "00000", "")
                if (clientId.isEmpty()) {
                    WelderexLogApi.wLog("getClient() failed clientId=$value isNullOrEmpty!")
                } else {
                    value = clientId
                }
            }
            return value
        }

        /**
         * Both color getters default to the same hex string but use separate keys. The account
         * color can therefore differ from the theme color once either is stored.
         */
        fun getAccountThemeColor(): String {
            val appThemeColor by SettingDelegate("0058", "#E4504F")
            return appThemeColor
        }

        fun getThemeColor(): String {
            val appThemeColor by SettingDelegate("0028", "#E4504F")
            return appThemeColor
        }

        fun getAppInstallTime(): Long {
            val appInstallTime by SettingDelegate("0010", 0L)
            return appInstallTime
        }

        fun getAppLaunchTime(): Long {
            val appLaunchTime by SettingDelegate("0011", 0L)
            return appLaunchTime
        }

        /**
         * Defaults to 1 rather than 0, so a launch count that was never stored reads as one
         * launch.
         */
        fun getAppLaunchCount(): Int {
            val appLaunchCount by SettingDelegate("0012", 1)
            return appLaunchCount
        }

        fun getAppOaid(): String? {
            val oaid by PreferenceDelegate(0, "2001", "")
            return oaid
        }

        /**
         * An empty value is still stored, but only a non-empty one is uploaded.
         */
        fun setAppOaid(value: String?) {
            value?.apply {
                PreferenceDelegate.putPreference(0, "2001", this)
                if (isNotEmpty()) {
                    WelderexAppMarketApi.uploadChannelOaid(value)
                }
            }
        }

        fun getAppEntryYear(): Int {
            val ey by PreferenceDelegate(0, "2002", 0)
            return ey
        }

        fun setAppEntryYear(value: Int) {
            PreferenceDelegate.putPreference(0, "2002", value)
        }

        /**
         * The translation pair chosen by the user as "from-to"; no screen of this version picks one.
         */
        fun getSelectedTranslationInfo(): String? = null

        /**
         * Splits a "from-to" pair at the first hyphen: "en-fr" gives "en" here and "fr" from
         * translationLangTo. Without a hyphen, both functions return the whole string.
         */
        fun translationLangFrom(translation: String): String = translation.substringBefore('-')

        fun translationLangTo(translation: String): String = translation.substringAfter('-')

        fun getAppUserType(): String? {
            val userType by PreferenceDelegate(0, "0002", "")
            return userType
        }

        fun setAppUserType(value: String?) {
            value?.apply {
                PreferenceDelegate.putPreference(0, "0002", this)
            }
        }

        /**
         * Three-level fallback: the id under "0060", else the default under "00601" set by
         * setDefaultGtypeId, else the atype id. Example: with nothing stored and atype id 7, the
         * result is 7. After setDefaultGtypeId(9) it is 9, and after setGtypeId(12) it is 12.
         */
        fun getGtypeId(): Int {
            val defaultGtypeId by SettingDelegate("00601", getAtypeId())
            val value by SettingDelegate("0060", defaultGtypeId)
            return value
        }

        /**
         * Looks up the grant that initDtypeGrantMap recorded for the current gtype id. Falls back
         * to the app grant when no mapping exists.
         */
        fun getAppMembershipGrant(): String {
            val gtypeId = getGtypeId()
            return getGrantByDtype(gtypeId.toString()) ?: getAppGrant()
        }

        /**
         * Only positive values are stored. Zero or negatives are logged and dropped, leaving the
         * earlier value or fallback in force.
         */
        fun setGtypeId(value: Int) {
            WelderexLogApi.uLog("[app] update gtypeId=$value")
            if (value > 0) {
                SettingDelegate.putValue("0060", value)
            }
        }

        /**
         * Records the mapping in both directions so either side can be looked up. Example: dtype
         * "5" with grant "g" stores "1206_5" → "g" and "1207_g" → "5". Null or empty input on
         * either side writes nothing.
         */
        fun initDtypeGrantMap(dtype: String?, grant: String?) {
            if (dtype.isNullOrEmpty() || grant.isNullOrEmpty()) {
                return
            }
            val dict = LinkedHashMap<String, String>()
            dict["1206_$dtype"] = grant
            dict["1207_$grant"] = dtype
            PreferenceDelegate.putPreferences(0, dict)
        }

        /**
         * Same two-way storage for many pairs, in two batched writes. If two dtypes share a grant,
         * associate keeps the later entry. The reverse lookup for that grant then returns the last
         * dtype in iteration order.
         */
        fun initDtypeGrantMap(dtypeGrantMap: Map<String, String>) {
            if (dtypeGrantMap.isEmpty()) {
                return
            }

            // keyed by dtype
            val mapGrantDict = dtypeGrantMap.mapKeys { entry -> "1206_${entry.key}" }
            PreferenceDelegate.putPreferences(0, mapGrantDict)

            // keyed by grant
            val mapDtypeDict = dtypeGrantMap.entries.associate { entry -> "1207_${entry.value}" to entry.key }
            PreferenceDelegate.putPreferences(0, mapDtypeDict)
        }

        /**
         * An empty stored value is reported as null, so "no mapping" and "mapped to empty" look
         * the same to callers.
         */
        fun getDtypeByGrant(grant: String): String? {
            val dtype by PreferenceDelegate(0, "1207_$grant", "")
            return if (dtype.isEmpty()) null else dtype
        }

        fun getGrantByDtype(dtype: String): String? {
            val grant by PreferenceDelegate(0, "1206_$dtype", "")
            return if (grant.isEmpty()) null else grant
        }

        fun setExtraOpenId(value: String?) {
            if (null != value) {
                SettingDelegate.putValue("0039", value)
            }
        }

        fun getExtraOpenId(): String? {
            val value by SettingDelegate("0039", "")
            if (value.isEmpty()) {
                WelderexLogApi.dLog("getExtraOpenId() failed extraOpenId=$value isNullOrEmpty!")
            }
            return value
        }

        /**
         * Authorization holds only while the stored auth time plus the validity window is at or
         * after current server time. At least one of the two stored device tokens must also be
         * non-empty. Example: outside debug, with authorization at time T, the check passes until
         * server time exceeds T + 63,072,000,000 ms.
         */
        fun isEducationalDevicesAuthSuccess(): Boolean {
            val deviceAuthTime by PreferenceDelegate(1, "1104", 0L)
            val isDebug by SettingDelegate("0050", false)
            WelderexLogApi.debug(
                TAG,
                "isEducationalDevicesAuthSuccess() isDebug=$isDebug" +
                    " deviceAuthTime=$deviceAuthTime" +
                    " servertime=${getServertime()}"
            )
            // valid for 30 days in debug, otherwise 730 days
            return if (deviceAuthTime + (if (isDebug) 2592000000L else 63072000000L) >= getServertime()) {
                val deviceTokenAse = PreferenceDelegate.getPreference(1, "1102", "") as String
                val deviceToken = PreferenceDelegate.getPreference(1, "1103", "") as String
                deviceTokenAse.isNotEmpty() || deviceToken.isNotEmpty()
            } else {
                false
            }
        }

        /**
         * Non-educational channels never count as free. With no stored atype name, the name is
         * derived from the package: "a.b.name_x_y" gives "name_x_y", then the part before its last
         * underscore, "name_x". The name must appear in the whitelist resource. A missing resource
         * or a failed derivation gives false.
         */
        fun isEducationalDevicesFreeApp(): Boolean {
            if (!isEducationalDevices()) {
                return false
            }
            var atypeName: String? = getAtypeName()
            if (atypeName.isNullOrEmpty()) {
                try {
                    val packageName = AppBaseApplication.getInstance().packageName
                    atypeName = packageName.substring(packageName.lastIndexOf(".") + 1)
                    if (atypeName.contains("_")) {
                        atypeName = atypeName.substring(0, atypeName.lastIndexOf("_"))
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(TAG, e)
                    atypeName = null
                }
            } else {
                atypeName = getAtypeName()
            }
            return educationalDevicesCdspWhitelistAppArray?.contains(atypeName) ?: false
        }

        internal fun getCdspSystemPartDataAppArray(): Array<String>? = cdspSystemPartDataAppArray

        internal fun getCdspProductPartDataAppArray(): Array<String>? = cdspProductPartDataAppArray

        /**
         * The channel is re-read for each comparison; any of the three values counts.
         */
        fun isEducationalDevices(): Boolean {
            return "cdsp" == getChannel() || "moaansmart" == getChannel()
                || "kyd" == getChannel()
        }

        fun getMetaValueData(metaDataKey: String): String? {
            return AppMetaDataApi.getMetaData(metaDataKey)
        }

        fun getChannel(): String? {
            return AppMetaDataApi.getMetaData("UMENG_CHANNEL")
        }

        /**
         * Device wall clock, unlike getServertime, which follows the server.
         */
        fun getSystemTime(): Long {
            return System.currentTimeMillis()
        }

        fun getDateFormat(
            milis: Long,
            pattern: String? = null
        ): String {
            return AppTimeApi.formatDate(milis, pattern)
        }

        /**
         * Formats the device clock, not server time, using the default locale and the pattern
         * "yyyy-MM-dd" when none is given. A new formatter is created on each call.
         */
        fun getDateFormat(pattern: String? = null): String {
            val simpleDateFormat = SimpleDateFormat(
                /* pattern = */ pattern ?: "yyyy-MM-dd",
                /* locale = */ Locale.getDefault()
            )
            val date = Date(System.currentTimeMillis())
            return simpleDateFormat.format(date)
        }

        /**
         * A null or empty package name returns null, and so does a package that is not installed,
         * because the not-found exception is swallowed.
         */
        fun getOtherAppVersion(appPackageName: String?): String? {
            if (appPackageName == null || appPackageName.isEmpty()) {
                return null
            }
            var packageInfo: PackageInfo? = null
            try {
                packageInfo = AppBaseApplication.getInstance().packageManager.getPackageInfo(appPackageName, 0)
            } catch (_: PackageManager.NameNotFoundException) {
            }
            return packageInfo?.versionName
        }

        /**
         * Reads the full long version code on API 28 and later; older releases widen the int
         * versionCode.
         */
        fun getOtherAppVersionCode(appPackageName: String?): Long? {
            if (appPackageName == null || appPackageName.isEmpty()) {
                return null
            }
            var packageInfo: PackageInfo? = null
            try {
                packageInfo = AppBaseApplication.getInstance().packageManager.getPackageInfo(appPackageName, 0)
            } catch (_: PackageManager.NameNotFoundException) {
            }
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo?.longVersionCode
            } else {
                packageInfo?.versionCode?.toLong()
            }
        }

        fun getPublicIp(): String {
            return AppPreferenceDao.getPublicIp(AppBaseApplication.getInstance())
        }

        /**
         * Walks every network interface and skips those with no hardware address. Each address is
         * formatted as two upper-case hex digits per byte, joined by colons, with the trailing
         * colon removed. Only the interface named "wlan0" is returned. If none is found, or any
         * exception occurs, the result is null.
         */
        fun getDeviceMacAddress(): String? {
            try {
                val all: Enumeration<NetworkInterface> = NetworkInterface.getNetworkInterfaces()
                while (all.hasMoreElements()) {
                    val nif = all.nextElement() as NetworkInterface
                    val macBytes = nif.hardwareAddress ?: continue
                    if (macBytes.isEmpty()) {
                        continue
                    }
                    val res1 = StringBuilder()
                    for (b in macBytes) {
                        res1.append(String.format("%02X:", b))
                    }
                    if (res1.isNotEmpty()) {
                        res1.deleteCharAt(res1.length - 1)
                    }
                    val macAddress: String = res1.toString()
                    if (nif.name == "wlan0") return macAddress
                }
            } catch (ex: Exception) {
                // no readable interface
            }
            return null
        }

        /**
         * Splits seconds into fields for colon display. Example: 42 gives "00:" plus 42, and 75
         * gives minutes 1 and seconds 15. For 3725 it gives hours 1, minutes 2 and seconds 3725 −
         * 3600 − 120 = 5. Zero or negative input returns "00:00".
         */
        fun secondToTime(time: Int): String {
            if (time <= 0) {
                return "00:00"
            }
            val minutes = time / 60
            return if (minutes == 0) {
                "00:" + AppTimeApi.padTwoDigits(time)
            } else if (minutes < 60) {
                AppTimeApi.padTwoDigits(minutes) + ":" + AppTimeApi.padTwoDigits(time % 60)
            } else {
                val hours = minutes / 60
                val restMinutes = minutes % 60
                AppTimeApi.padTwoDigits(hours) + ":" + AppTimeApi.padTwoDigits(restMinutes) + ":" +
                    AppTimeApi.padTwoDigits(time - hours * 3600 - restMinutes * 60)
            }
        }

        /**
         * Same split as secondToTime, but with h, ' and '' markers instead of colons. For example,
         * 3725 yields hours 1, minutes 2 and seconds 5, each followed by its marker. Zero or
         * negative input returns "00''".
         */
        fun secondToTimePoint(time: Int): String {
            if (time <= 0) {
                return "00''"
            }
            val minutes = time / 60
            return if (minutes == 0) {
                AppTimeApi.padTwoDigits(time) + "''"
            } else if (minutes < 60) {
                AppTimeApi.padTwoDigits(minutes) + "'" + AppTimeApi.padTwoDigits(time % 60) + "''"
            } else {
                val hours = minutes / 60
                val restMinutes = minutes % 60
                AppTimeApi.padTwoDigits(hours) + "h" + AppTimeApi.padTwoDigits(restMinutes) + "'" +
                    AppTimeApi.padTwoDigits(time - hours * 3600 - restMinutes * 60) + "''"
            }
        }

        /**
         * 累计签到天数
         */
        fun getTotalCheckInDays(vararg type: Int): Int {
            // With no type arguments, type 0 is passed. Otherwise all given types are spread into
            // the DAO call for the current user.
            return if (type.isEmpty()) AppDaoPageDuringImpl.getTotalCheckInDays(WelderexAppAccountApi.getCurrentLoginUserUid(), 0) else AppDaoPageDuringImpl.getTotalCheckInDays(WelderexAppAccountApi.getCurrentLoginUserUid(), *type)
        }

        /**
         * Counts consecutive days ending today. Rows are distinct day starts in seconds, newest
         * first, excluding state 3 and days after today, and each must equal today minus dayIndex
         * days. Example: rows for today, today − 86,400 and today − 259,200 give 2, since the
         * third breaks the run. With no entry for today the result is 0. Type 0 counts all types.
         * Errors are logged and the count so far is returned.
         */
        fun getContinuousCheckInDays(type: Int = 0): Int {
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            var continuousCheckInDays = 0
            var dayIndex = 0
            try {
                val zeroTimeCurrently = getZeroTime() / 1000
                val database = AppDBApi.getDatabase(false)
                val cursor = if (type == 0) {
                    database?.rawQuery(
                        "select distinct zero_time from table_page_during_info where uid=? and zero_time<=? and state!=? order by zero_time DESC;",
                        arrayOf(uid, zeroTimeCurrently.toString(), "3")
                    )
                } else {
                    database?.rawQuery(
                        "select distinct zero_time from table_page_during_info where uid=? and zero_time<=? and type=? and state!=? order by zero_time DESC;",
                        arrayOf(uid, zeroTimeCurrently.toString(), type.toString(), "3")
                    )
                }
                WelderexAppDBApi.safeQuery(cursor) { result ->
                    // count the days following one another back from today
                    while (result.moveToNext()) {
                        if (result.getLong(0) != zeroTimeCurrently - dayIndex * 86400L) {
                            break
                        }
                        dayIndex++
                        continuousCheckInDays++
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
            return continuousCheckInDays
        }

        /**
         * Sums durations of the given type for the current user up to and including today,
         * skipping rows in state 3. zero_time is compared in seconds, matching getZeroTime() /
         * 1000. Failures are logged and 0 is returned.
         */
        fun getTotalPageDuration(type: Int): Long {
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            var totalDuration = 0L
            try {
                val zeroTimeCurrently = getZeroTime() / 1000
                val database = AppDBApi.getDatabase(false)
                val cursor = database?.rawQuery(
                    "select sum(duration) from table_page_during_info where uid=? and zero_time<=? and type=? and state!=?;",
                    arrayOf(uid, zeroTimeCurrently.toString(), type.toString(), "3")
                )
                WelderexAppDBApi.safeQuery(cursor) { result ->
                    if (result.moveToFirst()) {
                        totalDuration = result.getLong(0)
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
            return totalDuration
        }

        /**
         * Same sum, restricted to one day. dateZeroTime must be a day start in the seconds unit
         * the other queries use for zero_time.
         */
        fun getTotalPageDurationForDate(type: Int, dateZeroTime: Long): Long {
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            var totalDuration = 0L
            try {
                val database = AppDBApi.getDatabase(false)
                val cursor = database?.rawQuery(
                    "select sum(duration) from table_page_during_info where uid=? and zero_time=? and type=? and state!=?;",
                    arrayOf(uid, dateZeroTime.toString(), type.toString(), "3")
                )
                WelderexAppDBApi.safeQuery(cursor) { result ->
                    if (result.moveToFirst()) {
                        totalDuration = result.getLong(0)
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
            return totalDuration
        }

        /**
         * 是否只允许序列号登陆的设备
         */
        fun isLoginBySerialAuthDevices(): Boolean {
            return "mituwear" == getChannel()
        }

        fun isLiteOs(): Boolean {
            return WelderexAppUiApi.isWearDevice()
        }

        fun getWxAppId(): String {
            val appWxAppId by PreferenceDelegate(1, "1000", "")
            return appWxAppId
        }

        fun getWxAppSecret(): String {
            val appWxAppSecret by PreferenceDelegate(1, "1001", "")
            return appWxAppSecret
        }

        /**
         * AccessToken是否可用
         */
        fun getAliyunToken(): String? {
            // Returns the stored access token only while it is non-empty and its expiry, compared
            // in seconds, is at or after current server seconds. Otherwise it returns null.
            val aliyunAccessToken by SettingDelegate("00371", String())
            val aliyunAccessTokenExpireTime by SettingDelegate("0038", 0L)
            WelderexLogApi.nLog(
                "isAliyunTokenAvailable() hasAliyunAccessToken=${aliyunAccessToken.isNotEmpty()}" +
                    " aliyunAccessTokenExpireTime=$aliyunAccessTokenExpireTime ts=${getServertime() / 1000}"
            )
            return if (aliyunAccessToken.isNotEmpty() && aliyunAccessTokenExpireTime >= getServertime() / 1000) {
                aliyunAccessToken
            } else {
                null
            }
        }

        /**
         * Defaults to true, so the mall stays enabled unless false has been stored.
         */
        fun isWelderexMallEnable(): Boolean {
            val enableAse by SettingDelegate("006770", true)
            WelderexLogApi.nLog("[ms] isWelderexMallEnable($enableAse)")
            return enableAse
        }

        fun getWelderexMallCustomerQrcode(): String {
            val qrCodeUrl by SettingDelegate("006771", "")
            WelderexLogApi.nLog("[ms] welderex mall customer qrcode($qrCodeUrl)")
            return qrCodeUrl
        }

        fun getWelderexMallDisableTips(): String {
            val tips by SettingDelegate("006772", "")
            return tips
        }

        /**
         * Identifies mall orders purely by the "11" prefix; null never counts.
         */
        fun isWelderexMallOrder(orderId: String?): Boolean {
            return orderId != null && orderId.startsWith("11")
        }

        fun isUserDiscountUpgrade(): Boolean {
            val userDiscountUpgrade by PreferenceDelegate(0, "1204", false)
            return userDiscountUpgrade
        }

        /**
         * 赋予使用App授权
         */
        fun doAgreeWelderexProtocol() {
            // apply() updates the in-memory preferences at once and writes to disk asynchronously,
            // so isAgreeWelderexProtocol sees the change immediately.
            val editor: SharedPreferences.Editor = AppBaseApplication.getInstance()
                .getSharedPreferences("100000", Context.MODE_PRIVATE).edit()
            editor.putBoolean("100001", true)
            editor.apply()
        }

        /**
         * 是否使用App授权
         */
        fun isAgreeWelderexProtocol(): Boolean {
            val appSp = AppBaseApplication.getInstance().getSharedPreferences(
                "100000",
                Context.MODE_PRIVATE
            )
            // False until doAgreeWelderexProtocol() has been called.
            return appSp?.getBoolean("100001", false) ?: true
        }

        /**
         * 限时优惠切换
         */
        fun isLimitedTimeDiscountSupported(): Boolean {
            // Only atype 8027 can turn the discount off. It is off when the order for the
            // membership grant is authorized with ettl 0, or when an unlimited payment certificate
            // exists. Every other atype returns true.
            if (getAtypeId() == 8027) {
                val securityCertificate = WelderexAppAuthApi.getUserPaymentUnlimitedCert()
                val orderInfo: AppOrderInfo? = WelderexAppAuthApi.getOrderInfo(getAppMembershipGrant())
                return !(WelderexAppAuthApi.isAuthorize(orderInfo, false) && orderInfo?.ettl == 0L
                    || securityCertificate.isNotEmpty())
            }
            return true
        }

        fun getSystemProperties(key: String, defaultValue: String): String? {
            return AppMetaDataApi.getSystemProperty(key, defaultValue)
        }

        /**
         * Takes the segment after the last dot, or the whole id when there is no dot, and shifts
         * that number right by 8 bits. Example: "x.y.1281" gives 1281 shr 8 = 5. Non-numeric
         * segments and null ids return null.
         */
        fun resolveDtypeByProductId(productId: String?): String? {
            if (productId != null) {
                try {
                    val sku = productId.substring(productId.lastIndexOf(".") + 1)
                    val int = sku.toIntOrNull()
                    if (int != null) {
                        return (int shr 8).toString()
                    }
                } catch (e: Exception) {
                    WelderexLogApi.wLog("$TAG->resolveDtypeByProductId() failed productId=$productId")
                }
            }
            return null
        }

        /**
         * Compares dot-separated parts numerically from the left; a positive result means version1
         * is higher. Example: "1.10" vs "1.9" gives 10 − 9 = 1. "1.2" vs "1.2.0" gives 0 because
         * the missing third part counts as "0". A non-numeric part throws inside the loop, is
         * logged, and yields 0.
         */
        fun compareVersion(version1: String, version2: String): Int {
            try {
                val parts1 = version1.split(".")
                val parts2 = version2.split(".")
                val count = if (parts1.size > parts2.size) parts1.size else parts2.size
                for (i in 0 until count) {
                    // missing or empty parts count as "0"
                    val part1 = if (parts1.size > i && parts1[i].isNotEmpty()) parts1[i] else "0"
                    val part2 = if (parts2.size > i && parts2[i].isNotEmpty()) parts2[i] else "0"
                    if (part1 != part2) {
                        return part1.toInt() - part2.toInt()
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
            return 0
        }

        /**
         * On first use, a random UUID is generated and stored under "00003", so later calls read
         * back that same identifier.
         */
        fun getWelderexDeviceUUID(): String {
            val uuid by SettingDelegate("00003", "")
            if (uuid.isEmpty()) {
                SettingDelegate.putValue("00003", UUID.randomUUID().toString())
            }
            return uuid
        }
    }
}
