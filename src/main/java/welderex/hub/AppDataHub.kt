/*
 * Turns server responses into local app state and builds the HTML pages shown in web views. Server
 * time, per-feature free quotas and cached resource pages are written into stores such as
 * MembershipChecker.Quota, PreferenceDelegate and CacheStore. handleUpdateData walks an update
 * response: it saves settings, clears word data when the dictionary version rises, and decides
 * whether to show an update prompt. doCheckUpdate writes maintenance JSON under the key name
 * "update_maintain_json", which handleMaintainInfo later reads and compares against the server
 * time that applyServerTime records. Each build*Html method decodes a UTF-8 template and replaces
 * its quoted '##BASEOPTENVPARAM##' token with a JSON object built from its arguments and stored
 * preferences.
 */
package welderex.hub

import android.os.Build
import android.text.TextUtils
import android.util.Base64
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.pojo.FreeLimitsList
import cn.telleto.android.digitize.pojo.LimitListInfo
import cn.telleto.android.digitize.pojo.PricePageBean
import cn.telleto.android.digitize.pojo.ServerAppInfo
import cn.telleto.android.digitize.pojo.ServerMaintainInfo
import cn.telleto.android.digitize.pojo.UpdateBean
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import com.google.gson.Gson
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.db.pojo.AppUserLabelInfo
import com.welderex.log.api.WelderexLogApi
import java.io.File
import java.io.FileInputStream
import java.math.BigInteger
import java.security.MessageDigest
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.sqlite.database.sqlite.SQLiteDatabase
import cn.telleto.android.digitize.repo.system.DBPreferenceApi
import cn.telleto.android.digitize.repo.system.VersionApi

/**
 * Has no members outside the companion object, so callers use everything here as static-style
 * calls on AppDataHub.
 */
class AppDataHub {

    companion object AppDataHelper {

        /**
         * Resolved once, on first use, to the class's simple name and used as the tag for this
         * companion's debug and error logs.
         */
        val logTag by lazy {
            AppDataHub::class.simpleName
        }

        /**
         * 解析 server 返回的时间
         */
        fun applyServerTime(timeStr: String?) {
            // Null or empty input leaves the stored server time unchanged. A non-numeric string
            // makes toLong throw NumberFormatException to the caller. handleMaintainInfo divides
            // this stored value by 1000, so it is handled as milliseconds there.
            if (!timeStr.isNullOrEmpty()) {
                // 服务器时间
                WelderexAppEnvApi.servertime = timeStr.toLong()
            }
        }

        // 解析大项限额
        fun applyFreeLimit(limitKey: Int, webKey: String, limit: FreeLimitsList) {
            // Only limited == 1 stores the server's daily_limits. Any other value stores 2000
            // instead, e.g. limited = 0 with daily_limits = 5 saves 2000 for the key.
            if (limit.limited == 1) {
                MembershipChecker.Quota.saveFreeLimit(limitKey, limit.daily_limits)
            } else {
                MembershipChecker.Quota.saveFreeLimit(limitKey, 2000)
            }

            // Tips are saved only when present, so a missing or empty tips string writes nothing
            // under webKey.
            if (!limit.tips.isNullOrEmpty()) {
                PreferenceDelegate.saveValue(webKey, limit.tips!!)
            }
        }

        /**
         * 限额结果处理
         */
        fun applyLimitList(limitListInfo: LimitListInfo?) {
            // A null response writes nothing, so no stored quota changes.
            if (limitListInfo == null) {
                return
            }

            // Each category in the response is written under its own fixed quota key and tips key.
            // A null category is skipped and nothing is written for it. The calls are independent
            // of each other, so their order does not affect the result.
            limitListInfo.dict?.let {
                applyFreeLimit(103, "014_01", it)
            }

            limitListInfo.audio?.let {
                applyFreeLimit(104, "014_02", it)
            }

            limitListInfo.bishun?.let {
                applyFreeLimit(105, "014_03", it)
            }

            limitListInfo.worddaily_cn?.let {
                applyFreeLimit(106, "014_04", it)
            }

            limitListInfo.worddaily_en?.let {
                applyFreeLimit(107, "014_05", it)
            }

            limitListInfo.course?.let {
                applyFreeLimit(101, "012", it)
            }

            limitListInfo.reading?.let {
                applyFreeLimit(102, "013", it)
            }

            limitListInfo.bianxi?.let {
                applyFreeLimit(108, "015_01", it)
            }

            limitListInfo.view?.let {
                applyFreeLimit(140, "015_25", it)
            }

            limitListInfo.jinfan?.let {
                applyFreeLimit(109, "015_02", it)
            }

            limitListInfo.geshici?.let {
                applyFreeLimit(110, "015_03", it)
            }

            limitListInfo.jielong?.let {
                applyFreeLimit(11, "015_04", it)
            }

            limitListInfo.zuci?.let {
                applyFreeLimit(112, "015_05", it)
            }

            limitListInfo.bushou?.let {
                applyFreeLimit(113, "015_06", it)
            }

            limitListInfo.shipinweike?.let {
                applyFreeLimit(120, "015_08", it)
            }

            limitListInfo.didaobiaoda?.let {
                applyFreeLimit(117, "015_09", it)
            }

            limitListInfo.yufajujiao?.let {
                applyFreeLimit(116, "015_10", it)
            }

            limitListInfo.ciyubianxi?.let {
                applyFreeLimit(114, "015_07", it)
            }

            limitListInfo.ciyudapei?.let {
                applyFreeLimit(118, "015_12", it)
            }

            limitListInfo.wenhuabaike?.let {
                applyFreeLimit(121, "015_13", it)
            }

            limitListInfo.duanyudaquan?.let {
                applyFreeLimit(122, "015_14", it)
            }

            limitListInfo.dictation?.let {
                applyFreeLimit(1110, "017_01", it)
            }
        }

        /**
         * 缓存产品链接页面
         *
         * @throws Exception 产品链接页面缓存异常
         */
        @Throws(Exception::class)
        fun cacheResourcePages(priceBean: PricePageBean) {
            // One Gson instance from ViewHolderGson serialises every entry of both maps below.
            val gson = ViewHolderGson.get()

            // ts_notice_list
            priceBean.notice_page_feedback?.let { tsNoticePageFeedback ->
                if (tsNoticePageFeedback.isNotEmpty()) {
                    // Iterates the key set and looks each value up again by key. A null value is
                    // skipped with continue, and only entries with non-empty html are cached at
                    // all.
                    val tsNoticeItemIterator = tsNoticePageFeedback.keys.iterator()
                    while (tsNoticeItemIterator.hasNext()) {
                        val tsNoticeKey = tsNoticeItemIterator.next()
                        val tsNoticeItem = priceBean.notice_page_feedback!![tsNoticeKey] ?: continue

                        // An entry with html stores its metadata (md5 plus the entry as JSON) and
                        // writes the page as ad_detail.html under its key. md5 is asserted
                        // non-null here, so a notice entry with html but no md5 throws
                        // NullPointerException. That ends the whole call, and later entries of
                        // both maps are not cached.
                        if (!tsNoticeItem.html.isNullOrEmpty()) {
                            // 缓存ts_notice_list页面
                            CacheStore.saveResourceInfo(
                                tsNoticeKey, tsNoticeItem.md5!!,
                                gson.toJson(priceBean.notice_page_feedback!![tsNoticeKey])
                            )

                            CacheStore.saveFile(
                                tsNoticeKey, "ad_detail.html",
                                tsNoticeItem.html!!.toByteArray(Charsets.UTF_8)
                            )

                            // The optional url_prefix and rules are written as separate files
                            // beside the page only when non-empty; otherwise nothing is written
                            // for that file.
                            if (!tsNoticeItem.url_prefix.isNullOrEmpty()) {
                                CacheStore.saveFile(
                                    tsNoticeKey, "url_prefix",
                                    tsNoticeItem.url_prefix!!.toByteArray(Charsets.UTF_8)
                                )
                            }

                            if (!tsNoticeItem.rules.isNullOrEmpty()) {
                                CacheStore.saveFile(
                                    tsNoticeKey, "rules",
                                    tsNoticeItem.rules!!.toByteArray(Charsets.UTF_8)
                                )
                            }
                        }
                    }
                }
            }

            // h5_open_list
            priceBean.page_feedback?.let { h5OpenPageFeedback ->
                if (h5OpenPageFeedback.isNotEmpty()) {
                    // Walks the map the same way as the notice map, but saves pages as index.html
                    // and passes md5 through without a non-null assertion.
                    val h5OpenItemIterator = h5OpenPageFeedback.keys.iterator()
                    while (h5OpenItemIterator.hasNext()) {
                        val h5OpenKey = h5OpenItemIterator.next()
                        val h5OpenItem = priceBean.page_feedback!![h5OpenKey] ?: continue

                        if (!h5OpenItem.html.isNullOrEmpty()) {
                            // 缓存h5_open_list页面
                            CacheStore.saveResourceInfo(
                                h5OpenKey, h5OpenItem.md5,
                                gson.toJson(h5OpenItem)
                            )

                            CacheStore.saveFile(
                                h5OpenKey, "index.html",
                                h5OpenItem.html!!.toByteArray(Charsets.UTF_8)
                            )

                            if (!h5OpenItem.url_prefix.isNullOrEmpty()) {
                                CacheStore.saveFile(
                                    h5OpenKey, "url_prefix",
                                    h5OpenItem.url_prefix!!.toByteArray(Charsets.UTF_8)
                                )
                            }

                            if (!h5OpenItem.rules.isNullOrEmpty()) {
                                CacheStore.saveFile(
                                    h5OpenKey, "rules",
                                    h5OpenItem.rules!!.toByteArray(Charsets.UTF_8)
                                )
                            }
                        }
                    }
                }
            }
        }

        /**
         * Private and called only from handleUpdateData with m being updateBean.app, so every
         * updateBean.app?. read below sees the same object as m. Plain settings are stored first,
         * then the dictionary check runs, then the update decision inside showUpdate. The
         * maintenance JSON is written last on every path that does not throw.
         */
        @Throws(Exception::class)
        private fun doCheckUpdate(
            baseActivity: BaseActivity?, updateBean: UpdateBean, m: ServerAppInfo
        ) {
            val localVersion = AppSettings.version
            val newVersion = m.version

            PreferenceDelegate.saveValue("092", m.jycs)

            // Resets need_restart_main_page to "false" on every update response.
            DBPreferenceApi.putValue("sw_gjxhdzd_10010", "need_restart_main_page", false.toString())

            PreferenceDelegate.saveValue("109", m.jyctz)

            PreferenceDelegate.saveValue("110", m.bsdhtz)

            PreferenceDelegate.saveValue("111", m.ccjgyzc)

            // 信息推广
            PreferenceDelegate.saveValue("112", m.xxtg)
            m.xxtg_details?.let {
                ConfigStore.save(
                    0,
                    "00421",
                    ViewHolderGson.get().toJson(m.xxtg_details)
                )
            }

            WelderexLogApi.debug(logTag, "handlerUpdateData homepage_update_ttl = ${m.homepage_update_ttl}")
            // A missing homepage_update_ttl is stored as 1800.
            PreferenceDelegate.saveValue("099", m.homepage_update_ttl ?: 1800L)

            // An empty or null questionnaire writes nothing to auth_dialog_close_times.
            if (!m.questionnaire.isNullOrEmpty()) {
                DBPreferenceApi.putValue("sw_gjxhdzd_10010", "auth_dialog_close_times", m.questionnaire ?: "")
            }

            // The five market-score fields are saved together, and only when the block is present.
            if (m.market_score != null) {
                val marketScore = m.market_score
                PreferenceDelegate.saveValue("019", marketScore!!.nd_play_sound)
                PreferenceDelegate.saveValue("020", marketScore.nd_play_bihua)
                PreferenceDelegate.saveValue("021", marketScore.voice_evaluation)
                PreferenceDelegate.saveValue("022", marketScore.game_clearance)
                PreferenceDelegate.saveValue("023", marketScore.after_buy)
            }

            if (!updateBean.app?.dict_ver.isNullOrEmpty()) {
                // Delegated property over key "076", defaulting to "1". Reading it gives the
                // stored dictionary version; assigning to it hands the new version to the
                // delegate.
                var dictDataVer by PreferenceDelegate("076", "1")

                // 词库版本有更新时清空本地词条数据
                if (VersionApi.compareVersion(updateBean.app?.dict_ver!!, dictDataVer) > 0) {
                    // Rows are deleted while holding DbHandle.lock, so the delete cannot overlap
                    // other code that synchronises on that lock. A failed delete is only logged,
                    // and WordStore.clearCache still runs. Example: stored "1", server "2" gives
                    // compareVersion > 0, so table_word is emptied.
                    synchronized(DbHandle.lock) {
                        try {
                            val database: SQLiteDatabase? = BaseApplication.application.getDatabase(true)
                            database?.execSQL("DELETE FROM table_word")
                        } catch (e: Exception) {
                            WelderexLogApi.exception(DbHandle.tag, e)
                        }
                    }

                    // After the table is cleared, the server's dict_ver is recorded below whenever
                    // it is non-empty, including when it is equal to or lower than the stored one.
                    // A lower dict_ver therefore replaces the stored value without any rows being
                    // deleted.
                    WordStore.clearCache()
                }

                // cache word info data version
                dictDataVer = updateBean.app?.dict_ver!!
            }

            // fulu_url and its prefix are each saved only when non-empty.
            if (!updateBean.app?.fulu_url.isNullOrEmpty()) {
                PreferenceDelegate.saveValue("077", updateBean.app?.fulu_url!!)
            }

            if (!updateBean.app?.fulu_url_prefix.isNullOrEmpty()) {
                PreferenceDelegate.saveValue("078", updateBean.app?.fulu_url_prefix!!)
            }

            // 听写分享信息
            if (updateBean.app?.share_info != null) {
                // The null check is on updateBean.app, which is m, so this serialises the same
                // share_info that was tested.
                DBPreferenceApi.putValue(
                    "sw_gjxhdzd_10010", "dictation_share_info",
                    ViewHolderGson.get().toJson(m.share_info)
                )
            }

            if (!TextUtils.isEmpty(m.sugg_modified_at)) {
                DBPreferenceApi.putValue("sw_gjxhdzd_10010", "suggestion_data_version", m.sugg_modified_at ?: "")
            }

            // market_popup is stored as JSON only when non-empty.
            if (!m.market_popup.isNullOrEmpty()) {
                DBPreferenceApi.putValue("sw_gjxhdzd_10010", "market_popup", ViewHolderGson.get().toJson(m.market_popup))
            }

            // 多资源包功能
            CacheStore.saveResPackages(m.res_packages)

            // isNewVersion becomes true only when a non-empty server version compares above
            // AppSettings.version.
            var isNewVersion = false
            if (!TextUtils.isEmpty(newVersion)) {
                // Versions are compared segment by segment, so 2.10.0 is newer than 2.9.0.
                if (VersionApi.compareVersion(newVersion!!, localVersion) > 0) {
                    isNewVersion = true
                }
            }

            // No newer version, or no download URL in durl, means no prompt. The force-update
            // fields are reset to an empty version and content, with default title and button
            // texts. This overwrites any force-update values stored from an earlier response.
            if (!isNewVersion || updateBean.app?.durl.isNullOrEmpty()) {
                val noVersionMsg = BaseApplication.application.getString(
                    R.string.check_update_success_has_no_version
                )
                WelderexLogApi.error(
                    logTag,
                    noVersionMsg
                )
                // 关闭强制更新
                LiPreference.put("version_force_update", String())
                LiPreference.put("content_force_update", String())
                LiPreference.put("title_force_update", BaseApplication.application.getString(R.string.update_dialog_title))
                LiPreference.put("negative_force_update", BaseApplication.application.getString(R.string.exit_app))
                LiPreference.put("positive_force_update", BaseApplication.application.getString(R.string.upgrade_sure))
            } else run showUpdate@{
                // Delegate over key "018" holding the time of the last prompt in milliseconds. It
                // defaults to 0, so the first prompt is never held back by the 24-hour checks
                // below.
                var lastUpdateTime by PreferenceDelegate("018", 0L)
                val currentTime = System.currentTimeMillis()

                // 更新说明，逐条编号
                val contentBuilder = StringBuilder()
                // Each release note becomes a numbered line, e.g. ac = ["A", "B"] gives
                // "1：A<br>2：B<br>", with a fullwidth colon and an HTML line break after each item.
                // A null or empty list leaves the dialog content empty.
                if (m.ac != null && m.ac!!.isNotEmpty()) {
                    val size = m.ac!!.size
                    for (i in 0 until size) {
                        contentBuilder.append(i + 1)
                        contentBuilder.append("\uff1a")
                        contentBuilder.append(m.ac!![i])
                        contentBuilder.append("<br>")
                    }
                }

                // 全角字符转半角
                val chars = contentBuilder.toString().toCharArray()
                // The ideographic space U+3000 becomes an ASCII space, and U+FF01..U+FF5E shift
                // down by 65248 (0xFEE0) to U+0021..U+007E. So the fullwidth colon U+FF1A added
                // above becomes ':' and the example reads "1:A<br>2:B<br>". This runs over the
                // whole text, so the release notes lose their fullwidth punctuation too.
                for (i in chars.indices) {
                    val ch = chars[i]
                    if (ch == '\u3000') {
                        chars[i] = ' '
                    } else if (ch >= '\uff01' && ch < '\uff5f') {
                        chars[i] = ch - 65248
                    }
                }
                val updateContent = String(chars)

                // 已下载的安装包
                if (!m.sv.isNullOrEmpty() && !m.svmd5.isNullOrEmpty() && VersionApi.compareVersion(m.sv ?: "0", localVersion) > 0) {
                    val apkPath = FileUtils.getDirPath(BaseApplication.application, "download/") + "10010.apk"
                    if (File(apkPath).exists()) {
                        val apkFile = File(apkPath)
                        var apkMd5: String? = null
                        if (apkFile.isFile) {
                            try {
                                // Hashes the file in 1 KB chunks. An I/O error is logged and
                                // leaves apkMd5 null, which fails the comparison below and leads
                                // to the file being deleted.
                                val digest = MessageDigest.getInstance("MD5")
                                val stream = FileInputStream(apkFile)
                                val buffer = ByteArray(1024)
                                var read = stream.read(buffer)
                                while (read > 0) {
                                    digest.update(buffer, 0, read)
                                    read = stream.read(buffer)
                                }
                                stream.close()
                                // The digest is turned into lowercase hex padded to 32 digits
                                // and compared case-insensitively below.
                                apkMd5 = String.format("%032x", BigInteger(1, digest.digest()))
                            } catch (e: Exception) {
                                WelderexLogApi.exception(StringUtils.tag, e)
                            }
                        }

                        // A verified package prompts at most once per 86,400,000 ms (24 hours),
                        // and always as a non-forced dialog. Example: last prompt at 1,000 and now
                        // 90,000,000 gives 86,401,000 < 90,000,000, so it shows. The timestamp is
                        // updated before launch, even when baseActivity is null and nothing is
                        // shown.
                        if (!apkMd5.isNullOrEmpty() && apkMd5.equals(m.svmd5, ignoreCase = true)) {
                            if (lastUpdateTime + 86400000L < currentTime) {
                                lastUpdateTime = currentTime
                                if (baseActivity != null) {
                                    // The dialog is launched on the activity's coroutine scope.
                                    // Empty server texts fall back to string resources, with
                                    // next_again as the negative button.
                                    baseActivity.launch {
                                        val title = if (m.update_title.isNullOrEmpty()) {
                                            BaseApplication.application.getString(R.string.update_dialog_title)
                                        } else {
                                            m.update_title
                                        }
                                        val positive = if (m.positiveText.isNullOrEmpty()) {
                                            BaseApplication.application.getString(R.string.upgrade_sure)
                                        } else {
                                            m.positiveText
                                        }
                                        val negative = if (m.negativeText.isNullOrEmpty()) {
                                            BaseApplication.application.getString(R.string.next_again)
                                        } else {
                                            m.negativeText
                                        }
                                        Dialogs.showConfirmDialog(baseActivity, false, title, updateContent, positive, negative)
                                    }
                                }
                            }
                            // This returns only from showUpdate, so the update_maintain_json
                            // write at the end still runs when a verified package is found.
                            return@showUpdate
                        }

                        // 安装包校验失败，删除
                        FileUtils.deleteFile(apkPath)
                    }
                    return@showUpdate
                }

                // A force update applies when vlimit compares above the local version, e.g. vlimit
                // "3.0" against local "2.5". Its texts are stored as the server sent them, without
                // the resource fallbacks the dialog uses below.
                var isForceUpdate = false
                val version = m.vlimit
                if (!TextUtils.isEmpty(version)) {
                    if (VersionApi.compareVersion(version!!, localVersion) > 0) {
                        isForceUpdate = true
                    }
                }
                if (isForceUpdate) {
                    LiPreference.put("version_force_update", version)
                    LiPreference.put("content_force_update", updateContent)
                    LiPreference.put("title_force_update", m.update_title)
                    LiPreference.put("negative_force_update", m.negativeText)
                    LiPreference.put("positive_force_update", m.positiveText)
                }
                // A non-forced prompt within 24 hours of the last one is skipped. A forced one is
                // shown every time this runs.
                if (lastUpdateTime + 86400000L >= System.currentTimeMillis() && !isForceUpdate) {
                    return@showUpdate
                }

                // 保存本次弹出时间
                lastUpdateTime = currentTime
                if (baseActivity != null) {
                    val forceUpdate = isForceUpdate
                    // A forced dialog defaults its negative button to exit_app instead of
                    // next_again and is passed true as the force flag.
                    baseActivity.launch {
                        val title = if (m.update_title.isNullOrEmpty()) {
                            BaseApplication.application.getString(R.string.update_dialog_title)
                        } else {
                            m.update_title
                        }
                        val positive = if (m.positiveText.isNullOrEmpty()) {
                            BaseApplication.application.getString(R.string.upgrade_sure)
                        } else {
                            m.positiveText
                        }
                        val negative = if (m.negativeText.isNullOrEmpty()) {
                            BaseApplication.application.getString(
                                if (forceUpdate) R.string.exit_app else R.string.next_again
                            )
                        } else {
                            m.negativeText
                        }
                        Dialogs.showConfirmDialog(baseActivity, forceUpdate, title, updateContent, positive, negative)
                    }
                }
            }
            // Runs after showUpdate, so every path through it, including its early returns,
            // rewrites the maintenance JSON. A response without maintain stores an empty string,
            // which handleMaintainInfo, reading the same key name, treats as nothing to show.
            if (updateBean.app?.maintain != null) {
                DBPreferenceApi.putValue("sw_gjxhdzd_10010", "update_maintain_json", ViewHolderGson.get().toJson(updateBean.app?.maintain))
            } else {
                DBPreferenceApi.putValue("sw_gjxhdzd_10010", "update_maintain_json", "")
            }
        }

        /**
         * 处理app更新
         *
         * @param updateBean 更新数据
         * @throws Exception 处理更新数据
         */
        @Throws(Exception::class)
        fun handleUpdateData(baseActivity: BaseActivity?, updateBean: UpdateBean) {
            // A response without app does nothing at all.
            updateBean.app?.let { m ->
                doCheckUpdate(baseActivity, updateBean, m)
            }
        }

        /**
         * 处理维护信息
         */
        fun handleMaintainInfo(baseActivity: BaseActivity?) {
            // warningShown (key "104_") holds the last one-time warning text that was shown.
            // lastShowTs holds the TimeUtils.today() value from the last time a warning was shown.
            var warningShown by PreferenceDelegate("104_", "")
            var lastShowTs by PreferenceDelegate("update_maintain_shown_ts", 0L)
            val maintainJson by SharedPreferenceDelegate("update_maintain_json", "")
            // Empty stored JSON means there is no maintenance notice to handle.
            if (maintainJson.length == 0) {
                return
            }
            // Gson returns the parsed object. Malformed JSON makes fromJson throw, and this method
            // does not catch it.
            val serverMaintainInfo: ServerMaintainInfo? = ViewHolderGson.get()
                .fromJson(maintainJson, ServerMaintainInfo::class.java)
            if (serverMaintainInfo != null) {
                // Server time is divided by 1000, so start and end are compared as seconds, both
                // ends inclusive. Example: servertime 5,000,000 gives curTs 5,000, which lies
                // inside start 4,000 .. end 6,000. A missing start or end counts as 0.
                val curTs = WelderexAppEnvApi.servertime / 1000
                val start = serverMaintainInfo.start ?: 0L
                val end = serverMaintainInfo.end ?: 0L
                if (curTs <= end && start <= curTs) {
                    // 维护期间
                    if (serverMaintainInfo.action == "exit") {
                        if (baseActivity != null) {
                            baseActivity.launch {
                                Dialogs.showConfirmDialog(
                                    baseActivity,
                                    true,
                                    serverMaintainInfo.title,
                                    serverMaintainInfo.content,
                                    null,
                                    serverMaintainInfo.button
                                )
                            }
                        }
                    } else if (baseActivity != null) {
                        baseActivity.launch {
                            Dialogs.showConfirmDialog(
                                baseActivity,
                                true,
                                serverMaintainInfo.title,
                                serverMaintainInfo.warningContent,
                                serverMaintainInfo.button,
                                null
                            )
                        }
                    }
                } else {
                    // 警告弹窗
                    if (!serverMaintainInfo.warningContent.isNullOrEmpty()) {
                        // With warningOneTime true, each distinct warning text is shown once: the
                        // same text on a later call is skipped, but a changed text shows again.
                        // Otherwise the warning shows whenever lastShowTs differs from
                        // TimeUtils.today(). Every shown warning updates lastShowTs.
                        var isShow = false
                        if (serverMaintainInfo.warningOneTime == true) {
                            if (warningShown != serverMaintainInfo.warningContent) {
                                warningShown = serverMaintainInfo.warningContent.toString()
                                isShow = true
                            }
                        } else if (lastShowTs != TimeUtils.today()) {
                            isShow = true
                        }
                        if (isShow) {
                            // Unlike the in-window dialogs, this call is made directly on the
                            // caller's thread rather than through baseActivity.launch.
                            Dialogs.showWarningDialog(
                                baseActivity,
                                serverMaintainInfo.title,
                                serverMaintainInfo.warningContent,
                                serverMaintainInfo.button,
                                MaintainDialogListener(),
                                null,
                                null
                            )
                            lastShowTs = TimeUtils.today()
                        }
                    }
                }
            }
        }

        /**
         * Returns null when cData is null. Otherwise it decodes the bytes as UTF-8 and replaces
         * every occurrence of the token, quotes included, with cData's JSON, so x =
         * '##BASEOPTENVPARAM##' becomes x = {"a":1}. A template without the token is returned
         * unchanged.
         */
        @Throws(JSONException::class)
        fun buildLessonHtml(bytes: ByteArray, cData: JSONObject?): String? {
            val htmlData: String
            if (cData != null) {
                htmlData = String(bytes, Charsets.UTF_8)
            } else {
                WelderexLogApi.eLog("initLessonData failed htmlBytes length=${bytes.size} is null or cdata=$cData is null!")
                return null
            }

            var resultData = htmlData
            // 替换动态数据
            if (resultData.contains("'##BASEOPTENVPARAM##'")) {
                resultData = resultData.replace("'##BASEOPTENVPARAM##'", cData.toString())
            }

            return resultData
        }

        @Throws(JSONException::class)
        fun buildLessonHtmlWithId(id: String?, resBytes: ByteArray?): String? {
            val htmlData: String?

            if (resBytes != null) {
                htmlData = String(resBytes, Charsets.UTF_8)
            } else {
                WelderexLogApi.eLog("initLessonData failed htmlBytes length=${resBytes?.size ?: 0} is null or cdata=$id is null!")
                return null
            }

            var resultData = htmlData
            if (resultData.contains("'##BASEOPTENVPARAM##'")) {
                val cData = JSONObject()
                // current 篇目id
                cData.put("currentid", id)
                resultData = resultData.replace("'##BASEOPTENVPARAM##'", cData.toString())
            }
            return resultData
        }

        @Throws(JSONException::class)
        fun buildWordHtml(wordKey: String, resBytes: ByteArray?): String? {
            // Uses the same substitution with {"key": wordKey} as the JSON. Missing bytes return
            // null.
            val cData = JSONObject()
            cData.put("key", wordKey)

            val htmlData: String?
            if (resBytes != null) {
                htmlData = String(resBytes, Charsets.UTF_8)
            } else {
                WelderexLogApi.eLog("initLessonData failed htmlBytes length=0 is null or cdata=$cData is null!")
                return null
            }

            var resultData = htmlData
            if (resultData.contains("'##BASEOPTENVPARAM##'")) {
                resultData = resultData.replace("'##BASEOPTENVPARAM##'", cData.toString())
            }

            return resultData
        }

        @Throws(JSONException::class)
        fun buildWordPageHtml(rd: JSONObject, wordInfo: WordExtraInfo?): String? {
            // rd carries the page as Base64 in htmlData and the example ids in exampleUwid. A
            // missing htmlData decodes to an empty page, which has no token and comes back as "".
            // Invalid Base64 makes Base64.decode throw IllegalArgumentException.
            val htmlData = rd.optString("htmlData")
            val exampleUwids = rd.optJSONArray("exampleUwid")
            val htmlArray: ByteArray? = Base64.decode(htmlData, Base64.DEFAULT)
            val html = htmlArray?.let { String(it, Charsets.UTF_8) } ?: return null

            // The font size from word_font_size_eng (default 20) goes into both initFontSize and
            // _userConfig.fontSize.
            val fontSize by SharedPreferenceDelegate("word_font_size_eng", 20)
            WelderexLogApi.error(logTag, "fontSize: $fontSize")

            var resultData = html

            // 替换动态数据
            if (resultData.contains("'##BASEOPTENVPARAM##'")) {
                val userConfig = JSONObject()
                userConfig.put("env", "appwebview")
                userConfig.put("env_version", Build.VERSION.SDK_INT.toString())
                userConfig.put("initFontSize", fontSize)
                // Each wordInfo?. value is null when wordInfo is null, and org.json drops keys put
                // with null, so those fields are simply absent from the JSON.
                userConfig.put("auto_senseIndex", wordInfo?.senseIndex)
                userConfig.put("auto_wordFinder", wordInfo?.wordfinder)

                userConfig.put("currentid", wordInfo?.word_uwid)

                userConfig.put("aimtype", wordInfo?.aimtype)

                // aimsense is sent when present; aimuwid is sent only otherwise.
                if (!wordInfo?.aimsense.isNullOrEmpty()) {
                    userConfig.put("aimsense", wordInfo?.aimsense)
                } else {
                    userConfig.put("aimuwid", wordInfo?.auto_uwid)
                }
                val userTagData = WelderexAppEnvApi.userTagData
                // Gson.fromJson returns null for a null or empty string, so role falls back to 0
                // when no user tag data is stored or childRoleLevelWeb is null.
                val userTagInfo: AppUserLabelInfo? = Gson().fromJson(userTagData, AppUserLabelInfo::class.java)
                userConfig.put("role", userTagInfo?.childRoleLevelWeb ?: 0)

                if (!TextUtils.isEmpty(wordInfo?.auto_uwid)) {
                    // An auto_uwid containing "[" is passed through as a plain string. Any other
                    // value is wrapped in a one-element JSONArray, e.g. "u1" becomes ["u1"].
                    if (wordInfo != null && wordInfo.auto_uwid?.contains("[") == true) {
                        userConfig.put("auto_uwid", wordInfo.auto_uwid)
                    } else {
                        val array = JSONArray()
                        array.put(wordInfo?.auto_uwid)
                        userConfig.put("auto_uwid", array)
                    }
                }

                // 搜索结果页传出的词典类型
                userConfig.put("dtype", wordInfo?.gtype)

                // dtype starts as gtype and is replaced by activeDtype when that is non-empty.
                if (!wordInfo?.activeDtype.isNullOrEmpty()) {
                    userConfig.put("dtype", wordInfo?.activeDtype)
                }

                // 服务器时间
                userConfig.put("serverTime", WelderexAppEnvApi.ts)

                val gsDataParams = JSONObject()
                gsDataParams.put("fontSize", fontSize)

                // With wordInfo null or no word_uwid, the key ends in "null"
                // (key_word_recoder_score_null), so all such pages read the same entry.
                val wordPageScoreKey = String.format("key_word_recoder_score_%s", wordInfo?.word_uwid)

                // The score is read per logged-in user uid. An empty result leaves score out of
                // both _userConfig and _other.
                val wordPageScore = ScoreStore.read(
                    WelderexAppAccountApi.getCurrentLoginUserUid(),
                    "sw_gjxhdzd_10010",
                    wordPageScoreKey
                )

                if (wordPageScore.isNotEmpty()) {
                    gsDataParams.put("score", wordPageScore)
                }
                // Stored numbers are sent as strings, e.g. 0 becomes "0"; voiceSpeed is already a
                // string.
                val voiceSpeed by PreferenceDelegate("057", "1")
                gsDataParams.put("video_speed", voiceSpeed)
                val videoAuto by PreferenceDelegate("055", 0)
                gsDataParams.put("video_auto", videoAuto.toString())
                val videoPlayAgain by PreferenceDelegate("056", 0)
                gsDataParams.put("video_playAgain", videoPlayAgain.toString())
                val showContent by PreferenceDelegate("053", 1)
                gsDataParams.put("showContent", showContent.toString())
                // 文本主题
                val wordThemeZici by PreferenceDelegate("043_02", 0)
                val wordThemeGushici by PreferenceDelegate("044_02", 0)
                val wordThemeYanyu by PreferenceDelegate("045", 0)
                // theme_type uses only the 043_02 value.
                gsDataParams.put("theme_type", wordThemeZici.toString())
                // 是否隐藏释义
                val wordHideDef by PreferenceDelegate("046", true)
                // showTilde is "1" when the 046 preference is true (its default) and "0"
                // otherwise.
                if (wordHideDef) {
                    gsDataParams.put("showTilde", "1")
                } else {
                    gsDataParams.put("showTilde", "0")
                }
                // Key "111" is the same preference key that doCheckUpdate fills from ccjgyzc. Here
                // it is read as a Boolean defaulting to true and sent as zuci "1" or "0".
                val showHf by PreferenceDelegate("111", true)
                if (showHf) {
                    gsDataParams.put("zuci", "1")
                } else {
                    gsDataParams.put("zuci", "0")
                }
                userConfig.put("_userConfig", gsDataParams)

                val otherConfig = JSONObject()
                if (wordPageScore.isNotEmpty()) {
                    otherConfig.put("score", wordPageScore)
                }
                userConfig.put("_other", otherConfig)

                // 词典设置
                val wordWebChineseConfig by PreferenceDelegate("098_1", "1")
                val wordWebEnglishConfig by PreferenceDelegate("098_2", "1")
                val wordWebExpConfig by PreferenceDelegate("098_3", "1")
                val wordWebMeansConfig by PreferenceDelegate("098_4", "1")
                val wordWebStudentConfig by PreferenceDelegate("098_5", "0")

                // The set of enabled content codes under key "058". By default it enables 059
                // through 071.
                val wordDefCongfig by PreferenceDelegate(
                    "058",
                    setOf(
                        "059", "060", "061", "062", "063", "064", "065", "066", "067", "068", "069",
                        "070", "071"
                    )
                )
                val prefContent = JSONObject()
                // chinese comes from WordWebSettings.chineseConfig.
                prefContent.put("chinese", WordWebSettings.chineseConfig)
                prefContent.put("english", wordWebEnglishConfig)
                prefContent.put("exp", wordWebExpConfig)
                prefContent.put("means", wordWebMeansConfig)
                prefContent.put("student", wordWebStudentConfig)
                // Every flag starts at "0". put replaces an earlier value for the same key, so exp
                // ends as "1" only when 061 is in the set.
                prefContent.put("BrE", "0")
                prefContent.put("NAmE", "0")
                prefContent.put("exp", "0")
                prefContent.put("ifg", "0")
                prefContent.put("idiom", "0")
                prefContent.put("phraseVerb", "0")
                prefContent.put("sound", "0")
                prefContent.put("illustration", "0")
                prefContent.put("syn", "0")
                prefContent.put("reference", "0")
                prefContent.put("help", "0")
                prefContent.put("origin", "0")
                prefContent.put("splitPoint", "0")

                // 已开启的释义内容项
                for (dictKey in wordDefCongfig) {
                    // Each code in the set turns one flag to "1", e.g. {"059","067"} gives BrE "1"
                    // and syn "1" with the rest "0". "090" sets chinese to "1", and unknown codes
                    // are ignored.
                    when (dictKey) {
                        "059" -> prefContent.put("BrE", "1")
                        "060" -> prefContent.put("NAmE", "1")
                        "061" -> prefContent.put("exp", "1")
                        "062" -> prefContent.put("ifg", "1")
                        "063" -> prefContent.put("idiom", "1")
                        "064" -> prefContent.put("phraseVerb", "1")
                        "065" -> prefContent.put("sound", "1")
                        "066" -> prefContent.put("illustration", "1")
                        "067" -> prefContent.put("syn", "1")
                        "068" -> prefContent.put("reference", "1")
                        "069" -> prefContent.put("help", "1")
                        "070" -> prefContent.put("origin", "1")
                        "071" -> prefContent.put("splitPoint", "1")
                        "090" -> prefContent.put("chinese", "1")
                    }
                }
                userConfig.put("content", prefContent)

                // 例句收藏状态
                if (exampleUwids != null && exampleUwids.length() > 0) {
                    // Only collected example ids appear, each with "1". A non-empty list with
                    // nothing collected sends {}.
                    val collectStatus = JSONObject()
                    val length = exampleUwids.length()
                    for (i in 0 until length) {
                        val uwid = exampleUwids.getString(i)
                        val isFav = WordBookRepository.isCollected(uwid)
                        if (isFav) {
                            collectStatus.put(uwid, "1")
                        }
                    }
                    userConfig.put("wordPageScbStatus", collectStatus)
                }

                val briefInterpretation by PreferenceDelegate("072", 1)
                // 0 maps to "ecn", 1 (the default) to "cn", and any other value to "en".
                userConfig.put(
                    "lang",
                    when (briefInterpretation) {
                        0 -> "ecn"
                        1 -> "cn"
                        else -> "en"
                    }
                )
                // hasTabs defaults to "1" when wordInfo or its hasTabs is empty.
                userConfig.put("hasTabs", if (!wordInfo?.hasTabs.isNullOrEmpty()) wordInfo?.hasTabs else "1")

                val webArgs = userConfig.toString()
                // Replaces every quoted token with the whole object. Pages without the token skip
                // all the reads above.
                resultData = resultData.replace("'##BASEOPTENVPARAM##'", webArgs)
            }

            // The theme token is unquoted, so it is replaced by a bare number such as 0. This runs
            // whether or not the env token was present.
            if (resultData.contains("##BASETHEMEENVPARAM##")) {
                val wordThemeZici by PreferenceDelegate("043_02", 0)
                val wordThemeGushici by PreferenceDelegate("044_02", 0)
                val wordThemeYanyu by PreferenceDelegate("045", 0)
                resultData = resultData.replace("##BASETHEMEENVPARAM##", wordThemeZici.toString())
            }
            return resultData
        }

        @Throws(JSONException::class)
        fun buildWordEnvHtml(bytes: ByteArray, wd: String?): String {
            // Always returns a string. The font size is sent as text, e.g. 20 becomes "20", in
            // both initFontSize and _userConfig.fontSize.
            var ecnHtmlData = String(bytes, Charsets.UTF_8)
            val fontSize by SharedPreferenceDelegate("word_font_size_eng", 20)
            val fontSizeText = fontSize.toString()

            if (ecnHtmlData.contains("'##BASEOPTENVPARAM##'")) {
                val ecnContent = JSONObject()
                ecnContent.put("env", "appwebview")
                // current font size
                ecnContent.put("initFontSize", fontSizeText)
                // hasChaju and hasStatistic are fixed at 0 here.
                ecnContent.put("hasChaju", 0)
                ecnContent.put("hasStatistic", 0)
                if (!TextUtils.isEmpty("")) {
                    if ("".contains("[")) {
                        ecnContent.put("auto_uwid", "")
                    } else {
                        val array = JSONArray()
                        array.put("")
                        ecnContent.put("auto_uwid", array)
                    }
                }

                // 当前uwid
                ecnContent.put("currentid", wd)

                val prefContent = JSONObject()
                if (!TextUtils.isEmpty(fontSize.toString())) {
                    prefContent.put("fontSize", fontSizeText)
                }

                // The display fields are sent as empty strings. Theme and video settings come from
                // the same keys buildWordPageHtml reads.
                prefContent.put("show_zhuyin", "")
                prefContent.put("style_type", "")
                prefContent.put("showTilde", "")
                prefContent.put("showPjump", "")
                val wordThemeZici by PreferenceDelegate("043_02", 0)
                prefContent.put("theme_type", wordThemeZici.toString())

                val voiceSpeed by PreferenceDelegate("057", "1")
                prefContent.put("video_speed", voiceSpeed)
                val videoPlayAgain by PreferenceDelegate("056", 0)
                prefContent.put("video_playAgain", videoPlayAgain.toString())
                ecnContent.put("_userConfig", prefContent)
                ecnHtmlData = ecnHtmlData.replace("'##BASEOPTENVPARAM##'", ecnContent.toString())
            }

            return ecnHtmlData
        }

        @Throws(JSONException::class)
        fun buildFuluBianxiPageHtml(
            bytes: ByteArray,
            auto_uwid: String?,
            exampleUwids: JSONArray?,
            aimUwid: String? = auto_uwid,
            hasChaju: Int? = 0,
            hasStatistic: Int? = 0
        ): String {
            WelderexLogApi.error(logTag, "initWordPageHtmlDataFuluAndBianxi()")
            // auto_uwid fills both q and currentid. aimuwid is sent only when non-empty and by
            // default repeats auto_uwid.
            var html = String(bytes, Charsets.UTF_8)
            if (html.contains("'##BASEOPTENVPARAM##'")) {
                val userConfig = JSONObject()
                userConfig.put("env", "appwebview")
                userConfig.put("q", auto_uwid)
                if (!aimUwid.isNullOrEmpty()) {
                    userConfig.put("aimuwid", aimUwid)
                }
                userConfig.put("currentid", auto_uwid)
                // A null hasChaju or hasStatistic drops that key from the JSON.
                userConfig.put("hasChaju", hasChaju)
                userConfig.put("hasStatistic", hasStatistic)

                val briefInterpretation by PreferenceDelegate("072", 1)
                userConfig.put(
                    "lang",
                    when (briefInterpretation) {
                        0 -> "ecn"
                        1 -> "cn"
                        else -> "en"
                    }
                )
                val userTagData = WelderexAppEnvApi.userTagData
                val userTagInfo: AppUserLabelInfo? = Gson().fromJson(userTagData, AppUserLabelInfo::class.java)
                userConfig.put("role", userTagInfo?.childRoleLevelWeb ?: 0)

                val otherParams = JSONObject()

                // Only the two video settings go into _userConfig here.
                val voiceSpeed by PreferenceDelegate("057", "1")
                otherParams.put("video_speed", voiceSpeed)
                val videoPlayAgain by PreferenceDelegate("056", 0)
                otherParams.put("video_playAgain", videoPlayAgain.toString())

                userConfig.put("_userConfig", otherParams)

                if (exampleUwids != null && exampleUwids.length() > 0) {
                    val collectStatus = JSONObject()
                    val length = exampleUwids.length()
                    for (i in 0 until length) {
                        val uwid = exampleUwids.getString(i)
                        val isFav = WordBookRepository.isCollected(uwid)
                        if (isFav) {
                            // Collection flags here are the number 1, unlike the string "1" that
                            // buildWordPageHtml sends.
                            collectStatus.put(uwid, 1)
                        }
                    }
                    userConfig.put("wordPageScbStatus", collectStatus)
                }

                val params = userConfig.toString()

                html = html.replace("'##BASEOPTENVPARAM##'", params)
            }

            return html
        }
    }
}
