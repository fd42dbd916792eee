package cn.telleto.android.digitize.repo.network

import android.database.Cursor
import android.text.TextUtils
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.CikuBaoBean
import cn.telleto.android.digitize.pojo.ProductResourceInfo
import cn.telleto.android.digitize.repo.database.api.DBOfflinePackageApi
import cn.telleto.android.digitize.repo.database.api.DBResourceApi
import cn.telleto.android.digitize.repo.database.impl.DaoOfflinePackageInfoImpl
import cn.telleto.android.digitize.repo.database.impl.DaoProductImpl
import cn.telleto.android.digitize.repo.system.DBOpenPreferenceApi
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi
import cn.telleto.android.digitize.repo.system.VersionApi
import com.welderex.framework.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.framework.repo.network.api.AppRequestApi
import com.welderex.framework.repo.network.api.AppRequestUrlApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import welderex.callback.HubUtils
import org.json.JSONObject
import unnamed.ComposeNodeHelpers

class RequestApi private constructor() {
    companion object {
        val TAG: String by lazy { RequestApi::class.java.simpleName }

        /**
         * 请求词库宝
         */
        fun fetchCikuBao(): CikuBaoBean {
            val url = HubUtils.buildRequestUrl(WelderexAppEnvApi, AppRequestUrlApi, "cms.", "cikubao.php?")
            val bean: CikuBaoBean = run {
                try {
                    WelderexLogApi.debug(
                        AppRequestApi.TAG,
                        "jsonBeanRequest() T::class.java=${CikuBaoBean::class.java}" +
                            " must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                    )
                    val loginUserInfo = WelderexAppAccountApi.loginUserInfo
                    val cdataJson = JSONObject()
                    if (loginUserInfo != null) {
                        val uid = loginUserInfo.uid
                        // A uid of "0" is treated like no login, so no account fields are sent.
                        if (!uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                            cdataJson.put("uid", loginUserInfo.uid)
                            cdataJson.put("auth", loginUserInfo.auth)
                            cdataJson.put("mob", loginUserInfo.mobile)
                        }
                    }
                    val cid = AppRequestApi.getCid()
                    // Without a cid no request is sent at all.
                    if (!cid.isNullOrEmpty()) {
                        cdataJson.put("cid", cid)
                        AppRequestUrlApi.appendCommonParams(cdataJson)
                        val cdata = cdataJson.toString()
                        val response: CikuBaoBean? = if (url.isNullOrEmpty()) {
                            null
                        } else if (!AppRequestApi.onApiCallLimitedCheck(url)) {
                            WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                            null
                        } else if (WelderexAppEnvApi.isAgreeWelderexProtocol) {
                            val result: CikuBaoBean? =
                                if (CikuBaoBean::class.java.equals(ByteArray::class.java)) {
                                    val bytes = WelderexRequestClient.requestNetBuffer(url, cdata, true, true)
                                    bytes as? CikuBaoBean
                                } else {
                                    val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
                                    if (!sdata.isNullOrEmpty() && !CikuBaoBean::class.java.equals(String::class.java)) {
                                        try {
                                            if (sdata.isNotEmpty()) {
                                                val parsed = runCatching {
                                                    WelderexAppJsonApi.moshi.adapter(CikuBaoBean::class.java)
                                                        .nullSafe()
                                                        .fromJson(sdata)
                                                }
                                                parsed.exceptionOrNull()?.let {
                                                    WelderexLogApi.exception(
                                                        "WelderexAppJsonApi",
                                                        it,
                                                        "fromJson() jsonStr=$sdata type=${CikuBaoBean::class.java}"
                                                    )
                                                }
                                                parsed.getOrNull()
                                            } else {
                                                null
                                            }
                                        } catch (e: Exception) {
                                            WelderexLogApi.eLog(
                                                AppRequestApi.TAG + "->requestServerData() url=" + url +
                                                    " cdata=" + cdata + " sdata=" + sdata
                                            )
                                            WelderexLogApi.exception(AppRequestApi.TAG, e)
                                            null
                                        }
                                    } else {
                                        null
                                    }
                                }
                            // The call is recorded only when a bean was parsed, so failed or empty
                            // responses do not count toward the limit checked above.
                            if (result != null) {
                                AppRequestApi.recordApiCall(url)
                            }
                            result
                        } else {
                            WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                            null
                        }
                        if (response != null) {
                            if (response.state != -1) {
                                return@run response
                            }
                            // 本地时间异常时以服务器时间校准
                            WelderexAppEnvApi.servertime = response.servertime?.toLongOrNull() ?: 0L
                            WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                        }
                    }
                } catch (e: Exception) {
                    HubUtils.logRequestException(AppRequestApi, WelderexLogApi, e)
                }
                // 请求失败时返回无网络提示
                CikuBaoBean::class.java.newInstance().apply {
                    state = -17
                    msg = AppBaseApplication.getInstance().getString(R.string.hub_prompt_no_network)
                }
            }

            //非已知正常时返回
            if (bean.state != 1) return bean

            //非离线包时返回
            if (bean.packages.isNullOrEmpty()) return bean
            val packages = bean.packages ?: return bean

            //更新数据库中的ver属性值
            synchronized(DaoOfflinePackageInfoImpl) {
                if (packages.isNotEmpty()) {
                    BaseApplication.getInstance()
                    val database = AppDBApi.getDatabase(true)
                    var cursor: Cursor? = null
                    try {
                        database?.beginTransaction()
                        for (info in packages) {
                            // id and packagename together identify a row, so entries missing
                            // either are skipped, not written.
                            if (info.id.isNullOrEmpty() || info.packagename.isNullOrEmpty()) continue
                            cursor = database?.rawQuery(
                                "select * from table_offline_package_info where id=? and packagename=?;",
                                arrayOf(info.id!!, info.packagename!!)
                            )
                            if (!WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                                // A new row gets the server version as ver and "1.0.0" as
                                // localver.
                                database?.execSQL(
                                    "insert into table_offline_package_info (id,packagename,word,summary,ver,localver,size) values (?,?,?,?,?,?,?);",
                                    arrayOf(
                                        info.id, info.packagename, info.word,
                                        info.summary, info.v, "1.0.0", info.size
                                    )
                                )
                            } else {
                                // For an existing row only ver is changed, so localver keeps the
                                // version the user actually has, and the comparison below relies
                                // on that.
                                database?.execSQL(
                                    "update table_offline_package_info set ver=? where id=? and packagename=?;",
                                    arrayOf(info.v, info.id, info.packagename)
                                )
                            }
                            // cursor is reassigned on every pass, so it is closed here. The
                            // finally block only covers the last one.
                            WelderexAppDBApi.closeCursor(cursor)
                        }
                        // Reached only if every row was written without an exception.
                        database?.setTransactionSuccessful()
                    } catch (e: Exception) {
                        WelderexLogApi.exception(DaoOfflinePackageInfoImpl.TAG, e)
                    } finally {
                        WelderexAppDBApi.closeCursor(cursor)
                        WelderexAppDBApi.commitTransaction(database)
                    }
                }
            }

            // 是否需要提醒用户更新离线包：
            // 本地已下载离线包，且服务端的最新版>本地用户已下载的离线包版本时，
            // 再与已记录的更新提醒版本比较，服务器最新版本>已记录的提醒版本则提醒
            for (info in packages) {
                if (info.packagename.isNullOrEmpty() || info.id.isNullOrEmpty()) continue
                if (!DBOfflinePackageApi.isPackageDownloaded(info.packagename!!)) continue
                val localVer = DBOfflinePackageApi.getLocalVer(info.id!!, info.packagename!!)
                if (TextUtils.isEmpty(info.v) || TextUtils.isEmpty(localVer) || info.v == null || localVer == null) {
                    continue
                }
                //服务端的离线包最新版<=本地用户已下载的离线包版本，不会更新
                if (VersionApi.compareVersion(info.v!!, localVer) <= 0) continue

                // The key is per package id and defaults to an empty string, which means no
                // reminder has been recorded yet.
                var packageUpdateVersion by DBOpenPreferenceApi("offline_pkg_version_${info.id}", String())
                //提醒列表中已有这条记录，且最新版不比记录的版本高时不提醒
                if (packageUpdateVersion.isNotEmpty() &&
                    VersionApi.compareVersion(info.v!!, packageUpdateVersion) <= 0
                ) {
                    // This returns rather than continuing, so later packages are never checked
                    // once a downloaded package with a newer server version is found. Example:
                    // server 2.1.0, local 2.0.0, recorded 2.1.0 gives no reminder and stops the
                    // loop.
                    return bean
                }
                //设置是否更新离线词包的更新值
                SharedPreferenceApi.put("086_1", true)
                //最新版提醒时记录
                packageUpdateVersion = info.v!!
                // At most one reminder is raised per call; the first qualifying package decides
                // it.
                return bean
            }
            return bean
        }

        /**
         * 下载相应产品相应的资源文件
         *
         * @param dtypeId 产品类型id
         */
        fun downloadProductResources3(dtypeId: String) {
            val gson = ComposeNodeHelpers.getGson()
            val list: ArrayList<String> = ArrayList()

            val productInfo = DaoProductImpl.getProductResourceByDtype(dtypeId)

            // 把数据放到列表里
            if (productInfo != null && !TextUtils.isEmpty(productInfo.data)) {
                val productResources = gson.fromJson<ProductResourceInfo>(
                    productInfo.data,
                    ProductResourceInfo::class.java
                )
                if (productResources != null) {
                    // 遍历下载其他资源
                    if (productResources.others != null && productResources.others!!.isNotEmpty()) {
                        for (key in productResources.others!!) {
                            // Each tag packs the type id and resource key, e.g. "12####img/a.png",
                            // and the loop below splits it back into ["12", "img/a.png"].
                            val resourceTag = dtypeId + "####" + key
                            list.add(resourceTag)
                        }
                    }

                    // 遍历下载图片资源
                    if (productResources.images != null && productResources.images!!.isNotEmpty()) {
                        for (key in productResources.images!!) {
                            val resourceTag = dtypeId + "####" + key
                            list.add(resourceTag)
                        }

                    }
                }
            }
            WelderexLogApi.error(TAG, "downloadProductResources size: " + list.size)

            for (key in list) {
                if (!key.contains("####"))
                    continue

                val keyArr = key.split("####")

                // A key that itself contains "####" splits into more than two parts and is
                // skipped, so it is never downloaded.
                if (keyArr.size != 2)
                    continue

                // This shadows the parameter; it always holds the same value, because every tag
                // was built from it.
                val dtypeId = keyArr[0]
                val imageUrl = keyArr[1]

                // A resource already stored with non-empty data is never downloaded again.
                val data = DBResourceApi.getResourceData(dtypeId, imageUrl)
                if (data == null || data.isEmpty()) {
                    val downImgBytes = downloadFileBytes(imageUrl)

                    if (downImgBytes != null && downImgBytes.isNotEmpty()) {
                        DBResourceApi.saveProductResource(dtypeId, imageUrl, downImgBytes)
                    } else {
                        // A failed download leaves nothing stored, so the next call tries this
                        // resource again.
                        WelderexLogApi.uLog("资源更新失败:$imageUrl")
                        val tip = "$imageUrl : download failed"
                        WelderexLogApi.error(TAG, tip)
                    }
                }
            }
        }
    }
}
