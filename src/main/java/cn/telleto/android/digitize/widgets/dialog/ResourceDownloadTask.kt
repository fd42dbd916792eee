/*
 * Requests an offline data package for the resource-download dialog and installs it. run builds a
 * JSON body from the dialog's package name, version and type, plus login, cid and order details.
 * It posts that body to the pkgdl endpoint on the IO dispatcher and parses the reply into a
 * PkgdlBean. Only state 1 with a parsable dsd builds and saves an offline ciku and yields a
 * state-1 result; every other path yields state -17 with the no-network message. After await, any
 * result other than state 1 is shown as a toast.
 */
package cn.telleto.android.digitize.widgets.dialog

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.BaseRequestBean
import cn.telleto.android.digitize.pojo.DsdBean
import cn.telleto.android.digitize.pojo.PkgdlBean
import cn.telleto.android.digitize.repo.network.ApiRequests
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import cn.telleto.android.digitize.repo.network.RequestUrlFactory
import welderex.hub.AppDataHelperUpdate
import com.welderex.framework.repo.network.api.AppRequestApi
import welderex.hub.DsdHelper
import welderex.hub.OfflineCikuManager
import welderex.hub.ResourceStrings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.json.JSONObject

/**
 * 下载资源辅助类-任务
 */
internal class ResourceDownloadTask(private val download: DialogResourceDownload) {

    /**
     * 执行下载任务
     */
    suspend fun run(scope: CoroutineScope) {

        // The async block produces a BaseRequestBean, and run suspends on await so that the toast
        // check below sees the final outcome.
        scope.async(Dispatchers.IO) {
            val packageName = download.packageName
            val packageVer = download.packageVer
            // A null package type counts as 0, which skips the deletion of installed game data.
            val packageType = download.packageType ?: 0
            try {
                // 游戏数据包(类型 5)先删除已安装的数据
                if (packageType != 0)
                    if (packageType == 5)
                        WelderexAppLexiconApi.deleteInstalledLexicon(packageName + ".game")

                val userInfo = WelderexAppAccountApi.getLoginUserInfo()
                val param = JSONObject()
                if (userInfo != null) {
                    val uid = userInfo.uid
                    // uid and auth are sent only for a logged-in user whose uid is non-empty and
                    // not "0"; otherwise the body carries neither field.
                    if (!uid.isNullOrEmpty() && uid != "0") {
                        param.put("uid", userInfo.uid)
                        param.put("auth", userInfo.auth)
                    }
                }

                val cid = ApiRequests.Api.getCid()
                // Without a cid no request is made at all, and a -17 no-network result is returned
                // at once.
                if (cid.isNullOrEmpty()) {
                    return@async BaseRequestBean(
                        -17,
                        BaseApplication.getInstance().getString(R.string.no_network)
                    )
                }

                param.put("cid", cid)
                param.put("grant", "2562560")

                // Order info is looked up with the same grant value sent in the body; if it is
                // null, putting a null cert removes the key, so no cert field is sent.
                val orderInfo = WelderexAppAuthApi.getOrderInfo("2562560")
                param.put("cert", orderInfo?.cert)

                param.put("pkg", packageName)
                // dataVer is sent only when the dialog knows a version.
                if (!packageVer.isNullOrEmpty())
                    param.put(
                        "dataVer",
                        packageVer
                    )

                RequestUrlFactory.addCommonParams(param)
                // dtype is put after the common params, so this value replaces any dtype they may
                // have set.
                param.put("dtype", "10010")
                val ts = WelderexAppEnvApi.getTs()
                val url = RequestUrlFactory.buildCmsUrl("pkgdl.php?", ts)

                val postData = param.toString()

                // 请求服务器数据: 调用限制检查、隐私协议检查、请求并解析为 PkgdlBean
                val resultData: PkgdlBean? = if (!url.isNullOrEmpty()) {
                    // A call rejected by the limit check is logged and yields null, which ends in
                    // the generic -17 result.
                    if (!AppRequestApi.onApiCallLimitedCheck(url)) {
                        WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=" + url)
                        null
                    } else if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                        val data: PkgdlBean? = if (PkgdlBean::class.java == ByteArray::class.java) {
                            val buffer = WelderexRequestClient.requestNetBuffer(url, postData, true, true)
                            buffer as? PkgdlBean
                        } else {
                            val sdata = WelderexRequestClient.requestNetData(url, postData, true, true)
                            if (!sdata.isNullOrEmpty()) {
                                if (PkgdlBean::class.java == String::class.java) {
                                    sdata as? PkgdlBean
                                } else {
                                    try {
                                        val jsonApi = WelderexAppJsonApi
                                        if (!sdata.isNullOrEmpty()) {
                                            val adapter = jsonApi.moshi.adapter(PkgdlBean::class.java)
                                            try {
                                                // A malformed reply is logged under the JSON API tag
                                                // and becomes null instead of throwing out of the
                                                // download.
                                                adapter.fromJson(sdata)
                                            } catch (e: Exception) {
                                                WelderexLogApi.exception(jsonApi.TAG, e)
                                                null
                                            }
                                        } else {
                                            null
                                        }
                                    } catch (e: Exception) {
                                        // Other failures in this block are logged with the URL and
                                        // the raw reply text, and also yield null.
                                        WelderexLogApi.eLog(
                                            AppRequestApi.tag + "->requestServerData() url=" + url +
                                                    " sdata=" + sdata
                                        )
                                        WelderexLogApi.exception(AppRequestApi.tag, e)
                                        null
                                    }
                                }
                            } else {
                                null
                            }
                        }
                        if (data != null) {
                            // Only a reply that parsed to a non-null bean is recorded against the
                            // call limit.
                            AppRequestApi.recordApiCall(url)
                        }
                        data
                    } else {
                        // Without agreement to the privacy protocol no request is sent, and the
                        // result is null.
                        WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=" + url)
                        null
                    }
                } else {
                    null
                }

                val dictData = resultData
                if (dictData != null) {
                    // State 1 installs the package, state -1 adjusts the clock, and any other
                    // state returns -17 right away.
                    when (dictData.state) {
                        1 -> {
                            val dsd = dictData.dsd
                            val dsdBean: DsdBean? =
                                DsdHelper.DsdParser.parse(packageType, dsd, packageName)
                            // A null parse result leaves the when and falls through to the -17
                            // result at the end.
                            if (dsdBean != null) {
                                if (packageType == 5) {
                                    // For example, package "abc" gets the file name
                                    // "abc.game.adgz", which uses the same ".game" prefix as the
                                    // lexicon deleted above.
                                    val fileName = packageName + ".game.adgz"
                                    dsdBean.fileName = fileName
                                }

                                val ciku = OfflineCikuManager.OfflineStore.get().buildOffLineCiku(
                                    packageName,
                                    dsdBean,
                                    packageType
                                )

                                // Whether the package is a game is read back from the built ciku's
                                // package_type, not from the local packageType.
                                val isGamePkg = ciku.package_type == 5
                                OfflineCikuManager.OfflineStore.get().saveCiku(ciku, isGamePkg)

                                OfflineCikuManager.OfflineStore.get().removeCiku(ciku)

                                // This is the only path that returns state 1.
                                return@async BaseRequestBean(1, null)

                            }
                        }

                        -1 -> {// 本地时间偏差较大，校准时间重新请求
                            val serverTime = dictData.servertime
                            // The server time is applied, but no second request is made here; the
                            // branch falls through to the -17 result, so a new run is needed to
                            // request again.
                            AppDataHelperUpdate.applyServerTime(serverTime)

                            WelderexLogApi.nLog("本地时间偏差较大，校准时间重新请求")
                        }

                        else -> return@async BaseRequestBean(
                            -17,
                            BaseApplication.getInstance().getString(R.string.no_network)
                        )
                    }
                }


            } catch (e: Exception) {
                // Any exception, whether from the request, parsing or saving, is logged and ends
                // in the -17 result below.
                WelderexLogApi.exception(ApiRequests.Api.getLogTag(), e)
            }

            // Reached by every path without an earlier return, such as a null reply, state -1, an
            // unparsable dsd or a caught exception; this message comes from ResourceStrings.
            return@async BaseRequestBean(
                -17,
                ResourceStrings.getStringFromApp(BaseApplication.application, R.string.no_network)
            )
        }.await().apply {
            // Every non-success result shows its message as a toast, and success shows nothing
            // here.
            if (this.state != 1) {
                WelderexAppUiApi.showToast(this.msg)
            }
        }
    }

}
