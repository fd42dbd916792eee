/*
 * Collects the app's app-market helpers: building a deep link into a companion app, checking and
 * installing downloaded APKs, opening a promoted app or its store page, and reporting install
 * attribution. Most functions run inside AppMarketApi.run, so calls such as isAppInstalled,
 * openMarket2, startDownloadApk2 and TAG are resolved against AppMarketApi as the receiver.
 * openPromotionApp is the main path: it launches the target app if installed, otherwise it
 * downloads it, opens a market or opens tips_url, depending on spread_type. The two upload
 * functions talk to WelderexAppRequestApi; the OAID one persists a flag so a successful upload is
 * not repeated.
 */
package com.welderex.framework.api

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import androidx.annotation.WorkerThread
import com.welderex.framework.R
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.db.pojo.AppSpreadingInfo
import com.welderex.framework.repo.io.api.AppSharedPreferenceApi
import com.welderex.framework.repo.system.AppMarketApi
import com.welderex.framework.repo.system.AppMetaDataApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import welderex.callback.DownloadConfirmListener

/**
 * 应用市场推广工具函数聚合逻辑
 *
 *
 */
class WelderexAppMarketApi {
    companion object {
        /**
         * 在线助手查词跳转链接拼装
         *
         * content 可能有编码问题，解码后匹配
         *
         * @param page 模板类型，决定点词或上拉后打开应用的页
         * @param packageName   pkgname
         * @param content     打开应用传递的参数
         */
        fun assembleHanfenSchemaUrl(
            page: String = "home", packageName: String, content: String? = null
        ): String? {
            AppMarketApi.run {
                try {
                    // The schema is built from the last dot-separated segment with underscores and
                    // digits removed. For example, "com.example.app_2x" gives "app_2x", then
                    // "appx", then the head "hdappx". A name without a dot keeps its whole text,
                    // because lastIndexOf returns -1 and +1 makes it 0.
                    val pkg = packageName.substring(packageName.lastIndexOf(".") + 1)
                    val schemaHead = "hd" + pkg.replace("[_0-9]".toRegex(), "")
                    // The content is decoded before being placed in the link, so an already
                    // percent-encoded argument is inserted in readable form. Any exception in this
                    // block is logged and turns into a null result instead of a partial URL.
                    val schemaContent = Uri.decode(content)
                    val currentPkgName = AppBaseApplication.instance.packageName
                    val homeProp = if ("stroke" == page) "detail" else page
                    return "$schemaHead://z/$currentPkgName/dict/$homeProp/$schemaContent"
                } catch (e: Exception) {
                    WelderexLogApi.exception(TAG, e)
                    return null
                }
            }
        }

        /**
         * 检查apk是否合法可安装
         *
         * @param apkFilePath   [String]
         */
        fun checkApk(apkFilePath: String) = AppMarketApi.run {
            // This and the following one-line functions forward their arguments to AppMarketApi
            // and return its result unchanged, adding no checks of their own.
            isValidApk(apkFilePath)
        }

        /**
         * 应用更新下载绝对路径
         *
         * @param apkDownloadUri   [String]
         *
         * @return String
         */
        fun getApkDownloadPath(apkDownloadUri: String) = AppMarketApi.run {
            getApkDownloadPath(apkDownloadUri)
        }

        /**
         * 安装APK
         *
         * @param apkFilePath   [String]
         *
         * @return  TRUE|FALSE
         */
        fun installApk(apkFilePath: String) = AppMarketApi.run {
            installApk(apkFilePath)
        }

        /**
         * 检查其他应用是否安装
         *
         * @param appPackageName    appPackageName
         *
         * @return  TRUE|FALSE
         */
        fun isOtherAppInstalled(appPackageName: String) = AppMarketApi.run {
            isAppInstalled(appPackageName)
        }

        /**
         * 打开市场应用
         *
         * @param appPackageName    appPackageName
         * @param marketPackageName marketPackageName
         */
        fun openMarket(
            appPackageName: String? = null, marketPackageName: String? = null
        ) = AppMarketApi.run {
            openMarket2(appPackageName, marketPackageName)
        }

        /**
         * 推广应用打开
         *
         * @param context   [Context]
         * @param spreadingInfo [AppSpreadingInfo]?
         * @param progressCallback  下载进度回调
         */
        fun openPromotionApp(
            context: Context, spreadingInfo: AppSpreadingInfo?, progressCallback: ((apkPath: String, progress: Int) -> Unit)? = null
        ) {
            AppMarketApi.run {
                // The entry is logged before the null check, so a click with no spreading info
                // still leaves a trace. A null info or an empty pkgname makes the function do
                // nothing else.
                WelderexLogApi.dLog("$TAG->openPromotionApp() packageName=${spreadingInfo?.pkgname} tips_url=${spreadingInfo?.tips_url} apk_durl=${spreadingInfo?.apk_durl}")
                if (spreadingInfo != null) {
                    val pkgName = spreadingInfo.pkgname
                    if (!pkgName.isNullOrEmpty()) {
                        WelderexLogApi.uLog("[APP导流点击][$pkgName]")
                        if (isAppInstalled(pkgName)) {// 直接打开
                            WelderexLogApi.uLog("[APP导流直接打开][$pkgName]")
                            //移除资源下载队列
                            WelderexAppRequestApi.cancleDownload(spreadingInfo.apk_durl)
                            val packageManger = context.packageManager
                            val intent = packageManger.getLaunchIntentForPackage(pkgName)
                            if (intent != null) {
                                // FLAG_ACTIVITY_NEW_TASK lets the launch work when context is not
                                // an Activity. If the package has no launch intent, nothing is
                                // started.
                                intent.apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK }
                                context.startActivity(intent)
                            }
                        } else {// 动态提示, 后台下载
                            WelderexLogApi.uLog("[APP导流应用未安装][$pkgName][${spreadingInfo.spread_type}]")
                            when (spreadingInfo.spread_type) {
                                1, 2 -> {
                                    // Downloads start at once on Wi-Fi, or when this URL is
                                    // already queued, so resuming a download skips the prompt.
                                    // Otherwise the user is asked to confirm mobile data.
                                    // DownloadConfirmListener receives the same info and callback
                                    // so it can start the download itself.
                                    if (WelderexRequestClient.isWifiAvailable(AppBaseApplication.instance)
                                        || WelderexAppRequestApi.isInDownloadQueue(spreadingInfo.apk_durl)
                                    ) {
                                        WelderexAppUiApi.showToast(
                                            context.getString(
                                                R.string.hub_download_status_downloading, spreadingInfo.title
                                            )
                                        )
                                        // Passing false as the second argument means the download
                                        // is not started in download-only mode, unlike a caller
                                        // that sets onlyDownloadMode through startDownloadApk.
                                        startDownloadApk2(spreadingInfo, false, progressCallback)
                                    } else {
                                        WelderexAppUiApi.showNativeCommonDialog(
                                            context, null, context.getString(R.string.hub_prompt_download_with_mobile_data_flow),
                                            context.getString(R.string.title_confirm), DownloadConfirmListener(context, spreadingInfo, progressCallback), context.getString(
                                                R.string.title_cancel
                                            )
                                        )
                                    }
                                }

                                // The market package is chosen by channel: the per-item markets
                                // map is checked first, then the JSON map from marketMapJson. A
                                // market is opened only if its package is installed; in every
                                // other case, including an empty channel, control falls through to
                                // opening tips_url.
                                3 -> {// 打开市场，提示
                                    var marketPkgName: String? = null
                                    val channel = AppMetaDataApi.getMetaData("UMENG_CHANNEL")
                                    if (!channel.isNullOrEmpty()) {
                                        WelderexLogApi.uLog("[APP导流打开应用市场][$pkgName] chanel=$channel")
                                        val mapJsonString = marketMapJson
                                        @Suppress("UNCHECKED_CAST")
                                        val map = (if (!mapJsonString.isNullOrEmpty()) {
                                            runCatching {
                                                // A malformed JSON string is logged and yields null,
                                                // which leaves marketPkgName unset. The unchecked
                                                // cast assumes the JSON object holds string values.
                                                WelderexAppJsonApi.moshi.adapter(Map::class.java).nullSafe().fromJson(mapJsonString)
                                            }.onFailure {
                                                WelderexLogApi.exception("WelderexAppJsonApi", it, "fromJson() jsonStr=$mapJsonString type=${Map::class.java}")
                                            }.getOrNull()
                                        } else {
                                            null
                                        }) as Map<String, String>?
                                        if (!spreadingInfo.markets.isNullOrEmpty() && !spreadingInfo.markets?.get(channel).isNullOrEmpty()) {
                                            marketPkgName = spreadingInfo.markets?.get(channel)
                                        } else if (map != null) {
                                            marketPkgName = map[channel]
                                        }
                                        if (!marketPkgName.isNullOrEmpty() && isAppInstalled(marketPkgName)) {
                                            openMarket2(pkgName, marketPkgName)
                                            // Returning from run skips the tips_url fallback below
                                            // once the market has been opened.
                                            return@run
                                        }
                                    }
                                    // The URL is opened with ACTION_VIEW, so whichever app handles
                                    // that scheme receives it. spread_type values other than 1 to
                                    // 4 match no branch, and nothing happens for them.
                                    val uri = Uri.parse(spreadingInfo.tips_url)
                                    val intent = Intent(Intent.ACTION_VIEW, uri)
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    context.startActivity(intent) // 去浏览器或其他
                                }

                                4 -> { // 去浏览器或其他
                                    val uri = Uri.parse(spreadingInfo.tips_url)
                                    val intent = Intent(Intent.ACTION_VIEW, uri)
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    context.startActivity(intent)
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * 开始下载APK
         *
         * @param spreadingInfo [AppSpreadingInfo]
         * @param onlyDownloadMode   TRUE|FALSE
         * @param progressCallback  下载进度回调
         */
        fun startDownloadApk(
            spreadingInfo: AppSpreadingInfo, onlyDownloadMode: Boolean = false, progressCallback: ((apkPath: String, progress: Int) -> Unit)? = null
        ) = AppMarketApi.run {
            startDownloadApk2(spreadingInfo, onlyDownloadMode, progressCallback)
        }

        /**
         * oaid绑定渠道
         *
         * @param oaid  [String]
         */
        fun uploadChannelOaid(oaid: String?) {
            if (!oaid.isNullOrBlank()) {
                // The upload status is a boolean delegated to AppSharedPreferenceApi under key
                // "00680", so it is read from and written to storage, and it persists across
                // launches. A blank or null oaid skips everything.
                var oaidUploadStatus: Boolean by AppSharedPreferenceApi("00680", false)
                WelderexLogApi.nLog("uploadChannelOaid() oaid=$oaid oaidUploadStatus=$oaidUploadStatus")
                if (!oaidUploadStatus) {
                    // The network call runs on a background task. The flag is set only when
                    // clientAscribe returns true, so a failed upload is tried again on the next
                    // call.
                    WelderexAppThreadApi.executeTask {
                        if (WelderexAppRequestApi.clientAscribe(oaid!!)) {
                            oaidUploadStatus = true
                        }
                    }
                }
            }
        }

        /**
         * 渠道统计
         */
        @WorkerThread
        fun uploadClientAttributionTrackId() {
            // Attribution is read only when the channel equals "zhy". Because a content-provider
            // query is made, the function is marked @WorkerThread and should not be called on the
            // main thread.
            if (WelderexAppEnvApi.channel == "zhy") {
                // 从华为应用市场读取归因 trackId
                var trackId: String? = null
                var cursor: Cursor? = null
                try {
                    val uri = Uri.parse("content://com.huawei.appmarket.commondata/item/5")
                    val context = AppBaseApplication.instance
                    val contentResolver = context.contentResolver
                    // The query passes this app's package name as the only selection argument and
                    // reads the first row. Columns 1 to 4 are used, so fewer than five columns is
                    // treated as unsupported and leaves trackId null.
                    cursor = contentResolver.query(uri, null, null, arrayOf(context.packageName), null)
                    if (cursor != null) {
                        cursor.moveToFirst()
                        if (cursor.columnCount > 4) {
                            val enterAgTime = cursor.getString(1)
                            val installedFinishTime = cursor.getString(2)
                            val startDownloadTime = cursor.getString(3)
                            trackId = cursor.getString(4)
                            WelderexLogApi.nLog("getHuaweiTrackId() enterAgTime=$enterAgTime startDownloadTime=$startDownloadTime installedFinishTime=$installedFinishTime trackId=$trackId")
                        } else {
                            WelderexLogApi.wLog("getHuaweiTrackId() not support")
                        }
                    } else {
                        WelderexLogApi.wLog("getHuaweiTrackId() cursor is null")
                    }
                } catch (e: Exception) {
                    // Any query failure is logged and treated like a missing result. The finally
                    // block closes the cursor on every path.
                    WelderexLogApi.exception(AppMarketApi.TAG, e)
                } finally {
                    cursor?.close()
                }
                WelderexLogApi.nLog("uploadClientAttributionTrackId() trackId=$trackId")
                // Only a non-empty trackId is uploaded. A missing or unsupported result ends with
                // just the log line.
                if (!trackId.isNullOrEmpty()) {
                    WelderexAppRequestApi.uploadClientAttribution(trackId)
                }
            }
        }

    }
}
