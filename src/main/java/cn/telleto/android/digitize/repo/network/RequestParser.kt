/*
 * Turns server responses into stored app state and builds the HTML for web-view pages. The sync
 * and apply methods write several kinds of data into preferences and database tables: server time,
 * free-usage limits, resource pages and update settings. handlerUpdateData also decides whether to
 * show an upgrade dialog. It saves maintenance info as JSON under "update_maintain_json", and
 * handlerUpdateMaintainInfo reads that value back, so the maintenance check depends on an update
 * response having been handled first. The page builders decode HTML bytes as UTF-8 and replace the
 * quoted '##BASEOPTENVPARAM##' placeholder with a JSON object built from their arguments and
 * stored preferences.
 */
package cn.telleto.android.digitize.repo.network

import android.os.Build
import android.text.TextUtils
import android.util.Base64
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.constant.CommonConstant
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.pojo.FreeLimitsList
import cn.telleto.android.digitize.pojo.LimitListInfo
import cn.telleto.android.digitize.pojo.PricePageBean
import cn.telleto.android.digitize.pojo.ServerMaintainInfo
import cn.telleto.android.digitize.pojo.UpdateBean
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.repo.database.api.DBCollectionApi
import cn.telleto.android.digitize.repo.database.api.DBDictWordApi
import cn.telleto.android.digitize.repo.database.api.DBResourceApi
import cn.telleto.android.digitize.repo.database.api.DBWebStorageApi
import cn.telleto.android.digitize.repo.database.impl.DaoDictImpl
import cn.telleto.android.digitize.repo.io.FileStorageApi
import cn.telleto.android.digitize.repo.system.DBOpenPreferenceApi
import cn.telleto.android.digitize.repo.system.DBPreferenceApi
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi
import cn.telleto.android.digitize.repo.system.VersionApi
import cn.telleto.android.digitize.repo.tool.LocalTimeUtil
import cn.telleto.android.digitize.repo.tool.StringTool
import cn.telleto.android.digitize.repo.user.UserAuthApi
import cn.telleto.android.digitize.widgets.dialog.DialogFactory
import com.google.gson.Gson
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.framework.repo.db.api.AppDBPreferenceApi
import com.welderex.framework.repo.db.pojo.AppUserLabelInfo
import com.welderex.framework.repo.io.api.AppResourceBuilder
import com.welderex.log.api.WelderexLogApi
import welderex.callback.ComposeHelpers
import welderex.callback.MixedHelpers
import java.io.File
import java.io.FileInputStream
import java.math.BigInteger
import java.security.MessageDigest
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import org.sqlite.database.sqlite.SQLiteDatabase
import unnamed.ComposeNodeHelpers

/**
 * Every member is in the companion object, so callers use these methods as static helpers and
 * never create an instance.
 */
class RequestParser {

    companion object {

        private val TAG by lazy { RequestParser::class.simpleName }

        /**
         * Null or empty input leaves the stored server time untouched. Other text goes through
         * toLong, which throws NumberFormatException for non-numeric text such as "12a".
         * handlerUpdateMaintainInfo divides the stored value by 1000 before comparing it with
         * maintenance start and end.
         */
        fun syncServerTime(serverTime: String?) {
            if (!serverTime.isNullOrEmpty()) {
                val temp = serverTime.toLong()
                WelderexAppEnvApi.setServertime(temp)
            }
        }

        /**
         * 将limit-list下面的某一项limitInfo保存起来
         */
        private fun applyFreeLimits(limitType: Int, key: String, limitInfo: FreeLimitsList) {
            // Only limited == 1 uses the server quota. Any other value sets 2000, so limited = 0
            // with daily_limits = 5 still stores 2000.
            if (limitInfo.limited == 1) {
                UserAuthApi.setFreeLimit(limitType, limitInfo.daily_limits)
            } else {
                UserAuthApi.setFreeLimit(limitType, 2000)
            }
            // Tips are written only when non-empty, so an empty or missing tips field keeps the
            // text stored earlier under the same key.
            val tips = limitInfo.tips
            if (!tips.isNullOrEmpty()) {
                SharedPreferenceApi.saveValue(key, tips)
            }
        }

        /**
         * Each present sub-entry is paired with a fixed limit type and preference key and passed
         * to applyFreeLimits. Absent entries are skipped, so their earlier limits and tips stay in
         * place. A null argument does nothing.
         */
        fun applyLimitInfo(limitInfo: LimitListInfo?) {
            limitInfo?.let { limit ->
                limit.dict?.let { applyFreeLimits(103, "014_01", it) }
                limit.audio?.let { applyFreeLimits(104, "014_02", it) }
                limit.bishun?.let { applyFreeLimits(105, "014_03", it) }
                limit.worddaily_cn?.let { applyFreeLimits(106, "014_04", it) }
                limit.worddaily_en?.let { applyFreeLimits(107, "014_05", it) }
                limit.course?.let { applyFreeLimits(101, "012", it) }
                limit.reading?.let { applyFreeLimits(102, "013", it) }
                limit.bianxi?.let { applyFreeLimits(108, "015_01", it) }
                limit.view?.let { applyFreeLimits(140, "015_25", it) }
                limit.jinfan?.let { applyFreeLimits(109, "015_02", it) }
                limit.geshici?.let { applyFreeLimits(110, "015_03", it) }
                limit.jielong?.let { applyFreeLimits(11, "015_04", it) }
                limit.zuci?.let { applyFreeLimits(112, "015_05", it) }
                limit.bushou?.let { applyFreeLimits(113, "015_06", it) }
                limit.shipinweike?.let { applyFreeLimits(120, "015_08", it) }
                limit.didaobiaoda?.let { applyFreeLimits(117, "015_09", it) }
                limit.yufajujiao?.let { applyFreeLimits(116, "015_10", it) }
                limit.ciyubianxi?.let { applyFreeLimits(114, "015_07", it) }
                limit.ciyudapei?.let { applyFreeLimits(118, "015_12", it) }
                limit.wenhuabaike?.let { applyFreeLimits(121, "015_13", it) }
                limit.duanyudaquan?.let { applyFreeLimits(122, "015_14", it) }
                limit.dictation?.let { applyFreeLimits(1110, "017_01", it) }
            }
        }

        /**
         * 将各种资源页的信息保存
         *
         * @param pricePageBean 资源页信息
         */
        fun saveResourcePages(pricePageBean: PricePageBean) {
            // One Gson instance serializes the entries of both maps below.
            val gson = ComposeNodeHelpers.gson()
            // For each notice entry with non-empty html, the whole entry is saved to the product
            // list as JSON with its md5, and the html is stored as "ad_detail.html". url_prefix
            // and rules are stored only when non-empty. An entry with null or empty html stores
            // nothing at all, not even its md5.
            pricePageBean.notice_page_feedback?.let { noticePageFeedback ->
                if (noticePageFeedback.isNotEmpty()) {
                    noticePageFeedback.keys.forEach { key ->
                        val productResourceInfo = noticePageFeedback[key]
                        productResourceInfo?.let { it ->
                            it.html?.let { html ->
                                if (html.isNotEmpty()) {
                                    DBResourceApi.saveProductList(key, it.md5!!, gson.toJson(noticePageFeedback[key]))
                                    DBResourceApi.saveProductResource(key, "ad_detail.html", html.toByteArray(Charsets.UTF_8))
                                    it.url_prefix?.let { url_prefix ->
                                        if (url_prefix.isNotEmpty()) {
                                            DBResourceApi.saveProductResource(key, "url_prefix", url_prefix.toByteArray(Charsets.UTF_8))
                                        }
                                    }
                                    it.rules?.let { rules ->
                                        if (rules.isNotEmpty()) {
                                            DBResourceApi.saveProductResource(key, "rules", rules.toByteArray(Charsets.UTF_8))
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Price pages follow the same steps as notice pages but store the html as
            // "index.html". toByteArray() with no argument also encodes UTF-8, so both maps store
            // the same bytes for the same text.
            pricePageBean.page_feedback?.let { pageFeedback ->
                if (pageFeedback.isNotEmpty()) {
                    for (key in pageFeedback.keys) {
                        val pricePageInfo = pageFeedback[key]
                        pricePageInfo?.let { it ->
                            it.html?.let { html ->
                                if (html.isNotEmpty()) {
                                    DBResourceApi.saveProductList(key, it.md5, gson.toJson(pricePageInfo))
                                    DBResourceApi.saveProductResource(key, "index.html", html.toByteArray())
                                    it.url_prefix?.let { urlPrefix ->
                                        if (urlPrefix.isNotEmpty()) {
                                            DBResourceApi.saveProductResource(key, "url_prefix", urlPrefix.toByteArray())
                                        }
                                    }
                                    it.rules?.let { rules ->
                                        if (rules.isNotEmpty()) {
                                            DBResourceApi.saveProductResource(key, "rules", rules.toByteArray())
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * 如果更新请求得到的version比pkgVersion大, 表示有新版本要更新.
         */
        fun handlerUpdateData(activity: BaseActivity?, updateBean: UpdateBean) {
            // Nothing happens when app is null. Otherwise the order is: plain settings, the
            // dictionary-version check, the upgrade decision, and last the maintenance JSON that
            // handlerUpdateMaintainInfo reads.
            updateBean.app?.let { serverAppInfo ->
                val pkgVersion = VersionApi.getVersionName()
                val version = serverAppInfo.version

                SharedPreferenceApi.saveValue("092", serverAppInfo.jycs)

                // 主页不需要重启
                DBOpenPreferenceApi.putPreferenceValueOrEmpty(false, "need_restart_main_page")
                SharedPreferenceApi.saveValue("109", serverAppInfo.jyctz)
                SharedPreferenceApi.saveValue("110", serverAppInfo.bsdhtz)
                SharedPreferenceApi.saveValue("111", serverAppInfo.ccjgyzc)
                SharedPreferenceApi.saveValue("112", serverAppInfo.xxtg)
                serverAppInfo.xxtg_details?.let {
                    AppDBPreferenceApi.putPreference(0, "00421", ComposeNodeHelpers.gson().toJson(it))
                }


                WelderexLogApi.debug(TAG, "handlerUpdateData homepage_update_ttl = ${serverAppInfo.homepage_update_ttl}")
                // A missing homepage_update_ttl falls back to 0x708L, which is 1800.
                SharedPreferenceApi.saveValue("099", serverAppInfo.homepage_update_ttl ?: 0x708L)
                serverAppInfo.questionnaire?.let {
                    if (it.isNotEmpty()) {
                        DBPreferenceApi.putPreferenceOrEmpty(it, "auth_dialog_close_times")
                    }
                }

                // The five market-score values are written only when market_score is present;
                // otherwise the values stored under "019" to "023" are kept.
                val marketScoreInfo = serverAppInfo.market_score
                if (marketScoreInfo != null) {
                    SharedPreferenceApi.saveValue(
                        "019",
                        marketScoreInfo.nd_play_sound
                    )
                    SharedPreferenceApi.saveValue(
                        "020",
                        marketScoreInfo.nd_play_bihua
                    )
                    SharedPreferenceApi.saveValue(
                        "021",
                        marketScoreInfo.voice_evaluation
                    )
                    SharedPreferenceApi.saveValue(
                        "022",
                        marketScoreInfo.game_clearance
                    )
                    SharedPreferenceApi.saveValue(
                        "023",
                        marketScoreInfo.after_buy
                    )
                }

                val dictDataVersion = updateBean.app?.dict_ver
                if (!dictDataVersion.isNullOrEmpty()) {
                    var dictDataVer by SharedPreferenceApi("076", "1")
                    // Versions are compared segment by segment, as numbers (VersionApi.compareVersion).
                    // The stored value defaults to "1" when "076" has never been written.
                    if (VersionApi.compareVersion(dictDataVersion, dictDataVer) > 0) {
                        // 词典数据版本更新，清空字词表
                        synchronized(DaoDictImpl) {
                            // The delete of table_word runs while holding the DaoDictImpl lock. A
                            // null database skips the delete. An exception is only logged, so
                            // clearSentenceTable below still runs.
                            try {
                                BaseApplication.getApplication()
                                val database: SQLiteDatabase? = AppDBApi.getDatabase(true)
                                database?.execSQL("DELETE FROM table_word")
                            } catch (e: Exception) {
                                WelderexLogApi.exception(DaoDictImpl.TAG, e)
                            }
                        }
                        DBDictWordApi.clearSentenceTable()
                    }
                    // The server value is stored whether or not it was newer. For example, a
                    // stored "3" with server "2" becomes "2" without clearing the tables, and a
                    // later "3" would then clear them.
                    dictDataVer = dictDataVersion
                }

                // The URL and prefix below are stored only when non-empty, so a missing value
                // keeps the earlier one under "077" or "078".
                updateBean.app?.fulu_url?.let {
                    if (it.isNotEmpty()) {
                        SharedPreferenceApi.saveValue("077", it)
                    }
                }
                updateBean.app?.fulu_url_prefix?.let {
                    if (it.isNotEmpty()) {
                        SharedPreferenceApi.saveValue("078", it)
                    }
                }

                //听写分享数据
                updateBean.app?.share_info.let {
                    // 存储分享数据信息
                    if (it != null) DBPreferenceApi.putPreference(
                        ComposeNodeHelpers.gson().toJson(serverAppInfo.share_info),
                        "dictation_share_info"
                    )
                }

                // The suggestion version is stored only when the server sends a non-empty
                // sugg_modified_at.
                if (!TextUtils.isEmpty(serverAppInfo.sugg_modified_at)) {
                    DBOpenPreferenceApi.putPreferenceValueOrEmpty(
                        serverAppInfo.sugg_modified_at,
                        "suggestion_data_version"
                    )
                }

                // market_popup is stored as JSON only when non-empty; otherwise the earlier value
                // stays.
                serverAppInfo.market_popup?.let {
                    if (it.isNotEmpty()) {
                        DBOpenPreferenceApi.putPreferenceValueOrEmpty(
                            ComposeNodeHelpers.gson().toJson(serverAppInfo.market_popup),
                            "market_popup"
                        )
                    }
                }
                // The resource package list is handed to DBResourceApi as received, before the
                // upgrade decision is made.
                DBResourceApi.saveAppResources(serverAppInfo.res_packages)
                // Check version info
                if (!version.isNullOrEmpty() && VersionApi.compareVersion(version, pkgVersion) > 0 && !updateBean.app?.durl.isNullOrEmpty()) {
                    // Reached only when version is non-empty, compares greater than the installed
                    // version name segment by segment, and durl is non-empty. For example "2.3.1" >
                    // "2.3.0".
                    var lastUpdateTime by SharedPreferenceApi("018", 0L)
                    // A dialog is due once lastUpdateTime plus 86,400,000 ms is before now. For
                    // example, last = 1,000 and now = 86,401,001 passes, while now = 86,401,000
                    // does not.
                    val oneDayMillis = 24 * 60 * 60 * 1000L // 24 hours
                    val currentTime = System.currentTimeMillis()
                    // A single entry is used as is. Several entries are numbered and joined with
                    // <br>, so ["Fix", "New"] gives "1：Fix<br>2：New<br>". An empty or null list
                    // gives "".
                    val updateInfo = if (!serverAppInfo.ac.isNullOrEmpty()) {
                        if (serverAppInfo.ac!!.size == 1) {
                            serverAppInfo.ac!![0]
                        } else {
                            val tempInfo = StringBuilder()
                            for (pos in 0 until serverAppInfo.ac!!.size) {
                                tempInfo.append(pos + 1)
                                tempInfo.append("：")
                                tempInfo.append(serverAppInfo.ac!![pos])
                                tempInfo.append("<br>")
                            }
                            tempInfo.toString()
                        }
                    } else {
                        ""
                    }

                    // 全角字符转半角
                    val charArray = updateInfo.toCharArray()
                    // U+3000 becomes a plain space, and U+FF01..U+FF5E shift down by 0xFEE0 to
                    // ASCII 0x21..0x7E. The full-width colon U+FF1A added above becomes ':'
                    // (0x3A), so the example turns into "1:Fix<br>2:New<br>".
                    for (i in charArray.indices) {
                        val charValue = charArray[i]
                        if (charValue.code == 0x3000) {
                            charArray[i] = 0x20.toChar()
                        } else if (charValue.code in 0xFF01..0xFF5E) {
                            charArray[i] = (charValue.code - 0xFEE0).toChar()
                        }
                    }
                    val retString = String(charArray)
                    // The small-version package is checked first. This branch is taken only when
                    // sv and svmd5 are both non-empty and sv is newer than the installed version;
                    // otherwise the full-version path below runs.
                    val svStr = serverAppInfo.sv
                    // 如果存在小版本更新，先检查小版本更新包
                    if (!svStr.isNullOrEmpty() && !serverAppInfo.svmd5.isNullOrEmpty() &&
                        VersionApi.compareVersion(serverAppInfo.sv ?: "0", pkgVersion) > 0
                    ) {
                        // The small-version package is looked for as 10010.apk in the app's
                        // download storage directory.
                        val svApkPath = ComposeNodeHelpers.joinPath(ComposeHelpers.getStoragePath(BaseApplication, "download/"), "10010.apk")
                        if (File(svApkPath).exists()) {
                            val svFile = File(svApkPath)
                            // A path that exists but is not a regular file, such as a directory,
                            // yields null. A null hash counts as a mismatch and leads to deletion
                            // below.
                            val svOrgMd5: String? = if (!svFile.isFile) {
                                null
                            } else {
                                try {
                                    val digest = MessageDigest.getInstance("MD5")
                                    val stream = FileInputStream(svFile)
                                    val buffer = ByteArray(1024)
                                    var read = stream.read(buffer)
                                    while (read > 0) {
                                        digest.update(buffer, 0, read)
                                        read = stream.read(buffer)
                                    }
                                    stream.close()
                                    // BigInteger drops leading zero digits, so padStart restores
                                    // the 32-character MD5 hex. For example, a digest starting
                                    // with byte 0x0a would otherwise begin with "a" and be only 31
                                    // characters long.
                                    BigInteger(1, digest.digest()).toString(16).padStart(32, '0')
                                } catch (e: Exception) {
                                    WelderexLogApi.exception(StringTool.TAG, e)
                                    null
                                }
                            }
                            // A matching hash (compared case-insensitively) shows a non-forced
                            // dialog at most once per 24 hours. A mismatch or read failure deletes
                            // the file. When the file does not exist, no dialog is shown and the
                            // full-version branch is not tried.
                            if (!svOrgMd5.isNullOrEmpty() && svOrgMd5.equals(serverAppInfo.svmd5, ignoreCase = true)) {
                                if (lastUpdateTime + oneDayMillis < currentTime) {
                                    lastUpdateTime = currentTime
                                    // The dialog is built inside activity.launch; a null activity
                                    // shows nothing. Non-empty server texts take the place of the
                                    // resource strings.
                                    activity?.launch {
                                        val title =
                                            if (!serverAppInfo.update_title.isNullOrEmpty()) serverAppInfo.update_title else ComposeNodeHelpers.getString(BaseApplication, R.string.update_dialog_title)
                                        val positiveText =
                                            if (!serverAppInfo.positiveText.isNullOrEmpty()) serverAppInfo.positiveText else ComposeNodeHelpers.getString(BaseApplication, R.string.upgrade_sure)
                                        val negativeText =
                                            if (!serverAppInfo.negativeText.isNullOrEmpty()) serverAppInfo.negativeText else ComposeNodeHelpers.getString(BaseApplication, R.string.next_again)
                                        DialogFactory.showAppUpgradeDialog(activity, false, title, retString, positiveText, negativeText)
                                    }
                                }
                            } else {
                                FileStorageApi.deleteFiles(svApkPath)
                            }
                        }
                    } else {
                        val vlimit = serverAppInfo.vlimit
                        // Forced only when vlimit is non-empty and is newer than the installed
                        // version name. In that case the texts are stored under the *_force_update
                        // keys for later use.
                        val isForceUpdate = !TextUtils.isEmpty(vlimit) && VersionApi.compareVersion(vlimit!!, pkgVersion) > 0
                        if (isForceUpdate) {
                            DBOpenPreferenceApi.putPreferenceValueOrEmpty(vlimit, "version_force_update")
                            DBOpenPreferenceApi.putPreferenceValueOrEmpty(retString, "content_force_update")
                            DBOpenPreferenceApi.putPreferenceValueOrEmpty(serverAppInfo.update_title, "title_force_update")
                            DBOpenPreferenceApi.putPreferenceValueOrEmpty(serverAppInfo.negativeText, "negative_force_update")
                            DBOpenPreferenceApi.putPreferenceValueOrEmpty(serverAppInfo.positiveText, "positive_force_update")
                        }

                        // A forced update ignores the 24-hour throttle and shows on every call.
                        // Its negative button defaults to the exit text instead of next_again.
                        if (lastUpdateTime + oneDayMillis < System.currentTimeMillis() || isForceUpdate) {
                            lastUpdateTime = currentTime
                            activity?.launch {
                                val title =
                                    if (!serverAppInfo.update_title.isNullOrEmpty()) serverAppInfo.update_title else ComposeNodeHelpers.getString(BaseApplication, R.string.update_dialog_title)
                                val positiveText =
                                    if (!serverAppInfo.positiveText.isNullOrEmpty()) serverAppInfo.positiveText else ComposeNodeHelpers.getString(BaseApplication, R.string.upgrade_sure)
                                val negativeText =
                                    if (!serverAppInfo.negativeText.isNullOrEmpty()) serverAppInfo.negativeText else if (isForceUpdate) BaseApplication.getApplication().getString(
                                        R.string.exit_app
                                    ) else BaseApplication.getApplication().getString(R.string.next_again)
                                DialogFactory.showAppUpgradeDialog(activity, isForceUpdate, title, retString, positiveText, negativeText)
                            }
                        }
                    }
                } else {
                    // version有错错误处理
                    val retString = MixedHelpers.getString(BaseApplication, R.string.check_update_success_has_no_version, "getString(...)")
                    // Also reached when the server version is not newer or durl is empty, not only
                    // when version is missing. The force-update keys are then reset to an empty
                    // version and content with default texts, which clears any earlier forced
                    // state.
                    WelderexLogApi.error(TAG, retString)

                    DBOpenPreferenceApi.putPreferenceValueOrEmpty(
                        "",
                        "version_force_update"
                    )
                    DBOpenPreferenceApi.putPreferenceValueOrEmpty(
                        "",
                        "content_force_update"
                    )
                    DBOpenPreferenceApi.putPreferenceValueOrEmpty(
                        BaseApplication.getApplication().getString(R.string.update_dialog_title),
                        "title_force_update"
                    )
                    DBOpenPreferenceApi.putPreferenceValueOrEmpty(
                        BaseApplication.getApplication().getString(R.string.exit_app),
                        "negative_force_update"
                    )
                    DBOpenPreferenceApi.putPreferenceValueOrEmpty(
                        BaseApplication.getApplication().getString(R.string.upgrade_sure),
                        "positive_force_update"
                    )
                }

                // handlerUpdateMaintainInfo treats the empty string as "no maintenance", so a
                // response without maintain removes the earlier window.
                if (serverAppInfo.maintain != null) {
                    val gson = ComposeNodeHelpers.gson()
                    DBPreferenceApi.putPreference(gson.toJson(serverAppInfo.maintain), "update_maintain_json")
                } else {
                    DBPreferenceApi.putPreference("", "update_maintain_json")
                }
            }
        }

        /**
         * Reads the JSON stored by handlerUpdateData. An empty value, or JSON that parses to null,
         * shows nothing.
         */
        fun handlerUpdateMaintainInfo(activity: BaseActivity?) {
            // warningShown keeps the last warning text shown in one-time mode. lastShowTs keeps
            // the start of the day of the last warning shown.
            var warningShown by SharedPreferenceApi("104_", "")
            var lastShowTs by SharedPreferenceApi("update_maintain_shown_ts", 0L)
            val maintainJson by DBPreferenceApi("update_maintain_json", "")

            if (maintainJson.isNotEmpty()) {
                val gson = ComposeNodeHelpers.gson()
                gson.fromJson(maintainJson, ServerMaintainInfo::class.java)?.let {
                    // 当前时间戳
                    val currentTime = WelderexAppEnvApi.getServertime() / 1000
                    // A missing start or end becomes 0. With both missing the window is 0..0,
                    // which never holds a positive time, and an end before the start gives an
                    // empty range.
                    val startTime = it.start ?: 0L
                    val endTime = it.end ?: 0L
                    // 维护升级时间段内
                    if (currentTime in startTime..endTime) {
                        // Both dialogs are forced. "exit" shows content with the button as the
                        // only negative choice. Any other action shows warningContent with the
                        // button as the positive choice.
                        if (it.action == "exit") {
                            activity?.launch {
                                DialogFactory.showAppUpgradeDialog(activity, true, it.title, it.content, null, it.button)
                            }
                        } else {
                            activity?.launch {
                                DialogFactory.showAppUpgradeDialog(activity, true, it.title, it.warningContent, it.button, null)
                            }
                        }
                        // Inside the window the method stops here, so the pre-maintenance warning
                        // below is never shown during maintenance.
                        return
                    }

                    // 非维护时间段
                    val warningContent = it.warningContent
                    if (!warningContent.isNullOrEmpty()) {
                        // 为true，表示同一内容只提醒一次，否则每天提醒一次
                        if (it.warningOneTime == true) {
                            if (warningShown == warningContent) {
                                return
                            } else {
                                warningShown = warningContent
                            }
                        } else {
                            if (lastShowTs == LocalTimeUtil.getTodayStartMillis()) {
                                return
                            }
                        }

                        DialogFactory.showAlertDialog(activity, it.title, warningContent, it.button, null, { _, _ ->
                        }, null)

                        // Set in both modes after the dialog, so switching from one-time to daily
                        // mode still respects today's display.
                        lastShowTs = LocalTimeUtil.getTodayStartMillis()
                    }
                }
            }
        }

        /**
         * 由cdata生成课程详情的html内容
         */
        fun initLessonHtmlWithCdata(htmlBytes: ByteArray, cdata: JSONObject?): String? {
            // A null cdata returns null without decoding the bytes.
            if (cdata == null) {
                WelderexLogApi.eLog("initLessonData failed htmlBytes length=${htmlBytes.size} is null or cdata=$cdata is null!")
                return null
            }
            var lessonHtml = String(htmlBytes, Charsets.UTF_8)
            // The placeholder includes its single quotes, so the quotes are removed and a JSON
            // object literal is left. For example, var p = '##BASEOPTENVPARAM##'; becomes var p =
            // {...};. Every occurrence is replaced, and HTML without the placeholder is returned
            // unchanged.
            if (lessonHtml.contains("'##BASEOPTENVPARAM##'")) {
                val tempParamsString = cdata.toString()
                lessonHtml = lessonHtml.replace("'##BASEOPTENVPARAM##'", tempParamsString)
            }
            return lessonHtml
        }

        /**
         * 由currentid生成课程详情的html内容
         */
        fun initLessonHtmlWithId(currentId: String, htmlBytes: ByteArray?): String? {
            // Null bytes return null. Otherwise the placeholder becomes {"currentid":currentId}.
            if (htmlBytes == null) {
                WelderexLogApi.eLog("initLessonData failed htmlBytes length=${0} is null or cdata=${currentId} is null!")
                return null
            }
            var lessonHtml = String(htmlBytes, Charsets.UTF_8)
            if (lessonHtml.contains("'##BASEOPTENVPARAM##'")) {
                val editor = JSONObject()
                editor.put("currentid", currentId)
                val tempParamsString = editor.toString()
                lessonHtml = lessonHtml.replace("'##BASEOPTENVPARAM##'", tempParamsString)
            }
            return lessonHtml
        }

        fun initWordHtmlByKey(wordKey: String, htmlBytes: ByteArray?): String? {
            // The injected object holds only the word key, e.g. {"key":"abc"}. The object is built
            // before the null check, but with null bytes it is only logged.
            val cdata = JSONObject()
            cdata.put("key", wordKey)
            if (htmlBytes == null) {
                WelderexLogApi.eLog("initLessonData failed htmlBytes length=${0} is null or cdata=${cdata} is null!")
                return null
            }
            var lessonHtml = String(htmlBytes, Charsets.UTF_8)
            if (lessonHtml.contains("'##BASEOPTENVPARAM##'")) {
                val tempParamsString = cdata.toString()
                lessonHtml = lessonHtml.replace("'##BASEOPTENVPARAM##'", tempParamsString)
            }
            return lessonHtml
        }

        fun buildWordPageHtml(jsonObject: JSONObject, extraInfo: WordExtraInfo?): String? {
            // optString yields "" when htmlData is missing, and optJSONArray yields null when
            // exampleUwid is missing or not an array.
            val htmlData = jsonObject.optString("htmlData")
            val scbList = jsonObject.optJSONArray("exampleUwid")

            val decodeBytes = Base64.decode(htmlData, Base64.DEFAULT)
            if (decodeBytes == null) {
                return null
            }
            var wordHtml = String(decodeBytes, Charsets.UTF_8)

            // The font size defaults to 20 when nothing is stored under "word_font_size_eng".
            val fontSize by DBPreferenceApi("word_font_size_eng", 20)
            WelderexLogApi.error(TAG, "fontSize: $fontSize")
            if (wordHtml.contains("'##BASEOPTENVPARAM##'")) {
                val tempParams = JSONObject()
                tempParams.put("env", "appwebview")
                tempParams.put("env_version", Build.VERSION.SDK_INT.toString())
                tempParams.put("initFontSize", fontSize)
                // JSONObject.put with a null value removes the key, so with a null extraInfo the
                // auto_senseIndex, auto_wordFinder, currentid and aimtype keys are absent, not
                // null.
                tempParams.put("auto_senseIndex", extraInfo?.senseIndex)
                tempParams.put("auto_wordFinder", extraInfo?.wordfinder)
                tempParams.put("currentid", extraInfo?.word_uwid)
                tempParams.put("aimtype", extraInfo?.aimtype)
                // aimsense takes precedence. aimuwid is sent only when aimsense is null or empty.
                if (!extraInfo?.aimsense.isNullOrEmpty()) {
                    tempParams.put("aimsense", extraInfo?.aimsense)
                } else {
                    tempParams.put("aimuwid", extraInfo?.auto_uwid)
                }
                val userTagData = WelderexAppEnvApi.getUserTagData()
                AppResourceBuilder.getInstance()
                // The role comes from the user tag JSON. A null parse result sends 0.
                val userLabel = Gson().fromJson(userTagData, AppUserLabelInfo::class.java)
                tempParams.put("role", userLabel?.childRoleLevelWeb ?: 0)
                // A value containing "[" is passed through as a string, taken to be an array
                // already. Any other value is wrapped, so "u1" becomes ["u1"]. Nothing is sent
                // when auto_uwid is null or empty.
                if (!extraInfo?.auto_uwid.isNullOrEmpty()) {
                    val auto_uwid = extraInfo?.auto_uwid
                    if (extraInfo == null || auto_uwid == null) {
                        val jsonArray = JSONArray()
                        jsonArray.put(extraInfo?.auto_uwid)
                        tempParams.put("auto_uwid", jsonArray)
                    } else {
                        // 只要出现了[，就认为是数组，直接传
                        if (auto_uwid.contains("[")) {
                            tempParams.put("auto_uwid", extraInfo.auto_uwid)
                        } else {
                            val jsonArray = JSONArray()
                            jsonArray.put(extraInfo.auto_uwid)
                            tempParams.put("auto_uwid", jsonArray)
                        }
                    }
                }
                // gtype is the default dtype; a non-empty activeDtype replaces it.
                tempParams.put("dtype", extraInfo?.gtype)
                if (!extraInfo?.activeDtype.isNullOrEmpty()) {
                    tempParams.put("dtype", extraInfo?.activeDtype)
                }

                tempParams.put("serverTime", WelderexAppEnvApi.getTs())
                // _userConfig
                val userConfigJson = JSONObject()
                userConfigJson.put("fontSize", fontSize)
                // The recording score is read from web storage under a key that embeds word_uwid.
                // It is sent in both _userConfig and _other, and only when non-empty.
                val recorderScore =
                    DBWebStorageApi.getItem(
                        "sw_gjxhdzd_10010",
                        String.format("key_word_recoder_score_%s", extraInfo?.word_uwid)
                    )
                if (recorderScore.isNotEmpty()) {
                    userConfigJson.put("score", recorderScore)
                }
                // Stored values are turned into strings for the page. Defaults apply when nothing
                // is stored: speed "1", auto "0", playAgain "0", showContent "1".
                val voiceSpeed by SharedPreferenceApi("057", "1")
                userConfigJson.put("video_speed", voiceSpeed)
                val videoAuto by SharedPreferenceApi("055", 0)
                userConfigJson.put("video_auto", videoAuto.toString())
                val videoPlayAgain by SharedPreferenceApi("056", 0)
                userConfigJson.put("video_playAgain", videoPlayAgain.toString())
                val showContent by SharedPreferenceApi("053", 1)
                userConfigJson.put("showContent", showContent.toString())
                val wordThemeZici by SharedPreferenceApi("043_02", 0)
                val wordThemeGushici by SharedPreferenceApi("044_02", 0)
                val wordThemeYanyu by SharedPreferenceApi("045", 0)
                // theme_type comes only from "043_02".
                val wordTheme = wordThemeZici.toString()
                userConfigJson.put("theme_type", wordTheme)

                // 是否显示重音提示，默认显示
                val wordHideDef by SharedPreferenceApi("046", true)
                // true sends "1" and false sends "0". The default is true, so the tilde shows
                // until switched off.
                if (wordHideDef) {
                    userConfigJson.put("showTilde", "1")
                } else {
                    userConfigJson.put("showTilde", "0")
                }

                // 是否显示字级词语划分
                val showHf by SharedPreferenceApi("111", true)
                // Key "111" is also written from ccjgyzc in handlerUpdateData.
                if (showHf) {
                    userConfigJson.put("zuci", "1")
                } else {
                    userConfigJson.put("zuci", "0")
                }

                tempParams.put("_userConfig", userConfigJson)
                // _other
                val otherJson = JSONObject()
                if (recorderScore.isNotEmpty()) {
                    otherJson.put("score", recorderScore)
                }
                tempParams.put("_other", otherJson)
                // content
                val wordWebChineseConfig by SharedPreferenceApi("098_1", "1")
                val wordWebEnglishConfig by SharedPreferenceApi("098_2", "1")
                val wordWebExpConfig by SharedPreferenceApi("098_3", "1")
                val wordWebMeansConfig by SharedPreferenceApi("098_4", "1")
                val wordWebStudentConfig by SharedPreferenceApi("098_5", "0")
                // The default set holds "059" to "071", so with nothing stored every flag in the
                // loop below becomes "1".
                val wordDefCongfig by SharedPreferenceApi(
                    "058",
                    setOf("059", "060", "061", "062", "063", "064", "065", "066", "067", "068", "069", "070", "071")
                )
                val bre = wordWebEnglishConfig
                val exp = wordWebExpConfig
                val means = wordWebMeansConfig
                val student = wordWebStudentConfig
                val effectNames = wordDefCongfig

                val contentJson = JSONObject()

                // "chinese" is taken from CommonConstant.WORD_PAGE_BOOK_SORT_CHINESE (the same
                // "098_1" preference), not from the value read above.
                contentJson.put("chinese", CommonConstant.WORD_PAGE_BOOK_SORT_CHINESE)
                contentJson.put("english", bre)
                contentJson.put("exp", exp)
                contentJson.put("means", means)
                contentJson.put("student", student)

                // Every flag starts at "0". The "exp" put here replaces the value read from
                // "098_3", so exp ends as "1" only when "061" is in the set.
                contentJson.put("BrE", "0")
                contentJson.put("NAmE", "0")
                contentJson.put("exp", "0")
                contentJson.put("ifg", "0")
                contentJson.put("idiom", "0")
                contentJson.put("phraseVerb", "0")
                contentJson.put("sound", "0")
                contentJson.put("illustration", "0")
                contentJson.put("syn", "0")
                contentJson.put("reference", "0")
                contentJson.put("help", "0")
                contentJson.put("origin", "0")
                contentJson.put("splitPoint", "0")

                // Each code in the stored set switches its flag to "1"; unknown codes are ignored.
                for (effectName in effectNames) {
                    when (effectName) {
                        "090" -> contentJson.put("chinese", "1")
                        "059" -> contentJson.put("BrE", "1")
                        "060" -> contentJson.put("NAmE", "1")
                        "061" -> contentJson.put("exp", "1")
                        "062" -> contentJson.put("ifg", "1")
                        "063" -> contentJson.put("idiom", "1")
                        "064" -> contentJson.put("phraseVerb", "1")
                        "065" -> contentJson.put("sound", "1")
                        "066" -> contentJson.put("illustration", "1")
                        "067" -> contentJson.put("syn", "1")
                        "068" -> contentJson.put("reference", "1")
                        "069" -> contentJson.put("help", "1")
                        "070" -> contentJson.put("origin", "1")
                        "071" -> contentJson.put("splitPoint", "1")
                    }
                }

                tempParams.put("content", contentJson)
                // Only uwids found in the collection appear, each mapped to the string "1". The
                // key is omitted when the array is missing or empty.
                if (scbList != null && scbList.length() > 0) {
                    val scbResult = JSONObject()
                    for (i in 0 until scbList.length()) {
                        val uwid = scbList.getString(i)
                        val isInCollection = DBCollectionApi.isWordInCollection(uwid)
                        if (isInCollection) {
                            scbResult.put(uwid, "1")
                        }
                    }
                    tempParams.put("wordPageScbStatus", scbResult)
                }
                val briefInterpretation by SharedPreferenceApi("072", 1)
                val langType = briefInterpretation
                // 0 sends "ecn", 1 (the default) sends "cn", and any other value sends "en".
                tempParams.put("lang", if (langType == 0) "ecn" else if (langType == 1) "cn" else "en")
                // Defaults to "1" when hasTabs is null or empty.
                tempParams.put("hasTabs", if (extraInfo?.hasTabs.isNullOrEmpty()) "1" else extraInfo?.hasTabs)
                val tempParamsString = tempParams.toString()
                wordHtml = wordHtml.replace("'##BASEOPTENVPARAM##'", tempParamsString)
            }
            // This placeholder has no quotes and is replaced by the theme number as bare text,
            // e.g. "0".
            if (wordHtml.contains("##BASETHEMEENVPARAM##")) {
                val wordThemeZici by SharedPreferenceApi("043_02", 0)
                val wordThemeGushici by SharedPreferenceApi("044_02", 0)
                val wordThemeYanyu by SharedPreferenceApi("045", 0)
                val wordTheme = wordThemeZici.toString()
                wordHtml = wordHtml.replace("##BASETHEMEENVPARAM##", wordTheme)
            }
            return wordHtml
        }

        /**
         * Fills a dict page with its page data, which replaces '##BASEOPTENVPARAM##'. Null when
         * there is no page.
         */
        fun fillDictPageHtml(pageData: String, htmlBytes: ByteArray?): String? {
            if (htmlBytes == null) return null
            // The quotes around the placeholder are consumed, so pageData is inserted as raw text.
            return String(htmlBytes, Charsets.UTF_8).replace("'##BASEOPTENVPARAM##'", pageData)
        }

        /**
         * 简单页面，只需要传入字体大小等信息
         */
        fun buildWordPageHtmlSimple(byteArray: ByteArray, uwid: String): String {
            var wordHtml = String(byteArray, Charsets.UTF_8)
            // The simple page gets the font size as a string, e.g. "20", not as a number.
            val fontSize by DBPreferenceApi("word_font_size_eng", 20)
            val fontSizeStr = fontSize.toString()
            if (wordHtml.contains("'##BASEOPTENVPARAM##'")) {
                val tempParams = JSONObject()
                tempParams.put("env", "appwebview")
                tempParams.put("initFontSize", fontSizeStr)
                tempParams.put("hasChaju", 0)
                tempParams.put("hasStatistic", 0)

                val wordUwid = ""
                if (!TextUtils.isEmpty(wordUwid)) {
                    if (wordUwid.contains("[")) {
                        tempParams.put("auto_uwid", wordUwid)
                    } else {
                        val jsonArray = JSONArray()
                        jsonArray.put(wordUwid)
                        tempParams.put("auto_uwid", jsonArray)
                    }
                }
                tempParams.put("currentid", uwid)
                // _userConfig
                val userConfigJson = JSONObject()
                if (!TextUtils.isEmpty(fontSize.toString())) {
                    userConfigJson.put("fontSize", fontSizeStr)
                }
                // These settings are always sent as empty strings, not read from preferences.
                userConfigJson.put("show_zhuyin", "")
                userConfigJson.put("style_type", "")
                userConfigJson.put("showTilde", "")
                userConfigJson.put("showPjump", "")
                val wordThemeZici by SharedPreferenceApi("043_02", 0)
                val wordTheme = wordThemeZici.toString()
                userConfigJson.put("theme_type", wordTheme)
                val voiceSpeed by SharedPreferenceApi("057", "1")
                userConfigJson.put("video_speed", voiceSpeed)
                val videoPlayAgain by SharedPreferenceApi("056", 0)
                userConfigJson.put("video_playAgain", videoPlayAgain.toString())

                tempParams.put("_userConfig", userConfigJson)
                val tempParamsString = tempParams.toString()
                wordHtml = wordHtml.replace("'##BASEOPTENVPARAM##'", tempParamsString)
            }
            return wordHtml
        }

        /**
         * 附录和辨析页面的html内容
         * 1. q: 字词的Uwid
         * 2. aimUwid: 默认与q相同
         */
        fun initWordPageHtmlWithFuluBianxi(
            byteArray: ByteArray,
            q: String,
            exampleList: JSONArray?,
            aimUwid: String? = q
        ): String {
            // Builds the page for a word q. aimUwid defaults to q, and a null or empty aimUwid
            // leaves aimuwid out.
            WelderexLogApi.error(TAG, "initWordPageHtmlDataFuluAndBianxi()")
            var wordHtml = String(byteArray, Charsets.UTF_8)

            if (wordHtml.contains("'##BASEOPTENVPARAM##'")) {
                val tempParams = JSONObject()
                tempParams.put("env", "appwebview")
                tempParams.put("q", q)
                if (!aimUwid.isNullOrEmpty()) {
                    tempParams.put("aimuwid", aimUwid)
                }
                tempParams.put("currentid", q)
                tempParams.put("hasChaju", 0)
                tempParams.put("hasStatistic", 0)
                val briefInterpretation by SharedPreferenceApi("072", 1)
                val langType = briefInterpretation
                // Same language mapping as buildWordPageHtml: 0 sends "ecn", 1 sends "cn", and any
                // other value sends "en".
                tempParams.put("lang", if (langType == 0) "ecn" else if (langType == 1) "cn" else "en")
                // 添加Role参数
                val userTagData = WelderexAppEnvApi.getUserTagData()
                AppResourceBuilder.getInstance()
                val userLabel = Gson().fromJson(userTagData, AppUserLabelInfo::class.java)
                tempParams.put("role", userLabel?.childRoleLevelWeb ?: 0)

                // _userConfig
                val userConfigJson = JSONObject()
                val voiceSpeed by SharedPreferenceApi("057", "1")
                userConfigJson.put("video_speed", voiceSpeed)
                val videoPlayAgain by SharedPreferenceApi("056", 0)
                userConfigJson.put("video_playAgain", videoPlayAgain.toString())
                tempParams.put("_userConfig", userConfigJson)

                if (exampleList != null && exampleList.length() > 0) {
                    val scbResult = JSONObject()
                    for (i in 0 until exampleList.length()) {
                        val uwid = exampleList.getString(i)
                        val isInCollection = DBCollectionApi.isWordInCollection(uwid)
                        if (isInCollection) {
                            // Unlike buildWordPageHtml, collected uwids map to the number 1, not
                            // the string "1".
                            scbResult.put(uwid, 1)
                        }
                    }
                    tempParams.put("wordPageScbStatus", scbResult)
                }

                val tempParamsString = tempParams.toString()
                wordHtml = wordHtml.replace("'##BASEOPTENVPARAM##'", tempParamsString)
            }
            return wordHtml
        }
    }
}
