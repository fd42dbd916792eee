package cn.telleto.android.digitize.repo.network

import android.text.TextUtils
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.BaseRequestBean
import cn.telleto.android.digitize.pojo.DictData
import cn.telleto.android.digitize.pojo.OffLineCiku
import cn.telleto.android.digitize.pojo.PkgdlBean
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.repo.database.api.DBDictWordApi
import cn.telleto.android.digitize.repo.database.api.DBOfflinePackageApi
import cn.telleto.android.digitize.repo.download.api.DownloadBuilder
import cn.telleto.android.digitize.repo.download.api.DsdDownloadParser
import cn.telleto.android.digitize.repo.user.UserAuthApi
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.repo.network.api.AppRequestApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import org.json.JSONException
import org.json.JSONObject

class RequestApi {
  companion object {
    val TAG by lazy { RequestApi::class.java.simpleName }

    /**
     * 请求翻译数据(动态)
     */
    @JvmStatic
    fun requestWord(info: WordExtraInfo): BaseRequestBean? {
      // A null uwid is looked up as an empty string.
      val wordData = DBDictWordApi.queryWordData(info.word_uwid ?: "", "10010")
      var cacheDataMd5: String? = null
      //本地缓存数据有效就直接返回
      wordData?.let {
        cacheDataMd5 = it.md5
        WelderexLogApi.nLog("缓存查词:${info.word_uwid} md5:${it.md5}")
        // A cached entry is returned only while it is not overdue and has data. Otherwise its md5
        // is kept and sent to the server, so the server can answer with an empty detail when the
        // cache is still current.
        if (!it.cacheDataOverdue && !it.wordData.isNullOrEmpty()) {
          it.state = 1
          return it
        }
      }
      //请求网络
      val requestApi = WelderexAppRequestApi
      var resultStr: BaseRequestBean? = null
      if (requestApi.isNetworkAvailable(BaseApplication.getApplication2())) {
        //请求参数
        val accountInfo = WelderexAppAccountApi.getLoginUserInfo()
        val cdata = JSONObject()
        accountInfo?.let {
          // A uid of "0" counts as not logged in, so uid and auth are sent only for a real user.
          if (!it.uid.isNullOrEmpty() && !it.uid.equals("0")) {
            cdata.put("uid", accountInfo.uid)
            cdata.put("auth", accountInfo.auth)
          }
        }
        val cid = requestApi.cid
        if (cid != null && cid.isNotEmpty()) {
          cdata.put("cid", cid)
          cdata.put("q", info.word_uwid)
          cdata.put("dtype", "10010")
          cdata.put("style", "dict")
          if (!TextUtils.isEmpty(cacheDataMd5)) {
            cdata.put("md5", cacheDataMd5)
          }
          val authApi = WelderexAppAuthApi
          val wordOrderInfo = authApi.getOrderInfo("2562560")
          val hasValidWordOrderInfo = authApi.isAuthorize(wordOrderInfo, true)
          var url: String? = null
          if (hasValidWordOrderInfo) {
            WelderexLogApi.nLog("有权限网络查词(多字):${info.word_uwid}")
            cdata.put("grant", "2562560")
            cdata.put("cert", wordOrderInfo!!.cert)
          } else {
            WelderexLogApi.nLog("无权限网络查词(多字):${info.word_uwid}")
          }
          RequestUrlFactory.addCommonParams(cdata)
          val envApi = WelderexAppEnvApi
          // Requests with a valid order go to the paid endpoint and carry grant and cert. All
          // others go to the center endpoint without them.
          url = if (hasValidWordOrderInfo) {
            RequestUrlFactory.buildCmsUrl("paydict.php?", envApi.ts)
          } else {
            RequestUrlFactory.buildCcmsUrl("centerdict.php?", envApi.ts)
          }
          val cdataString = cdata.toString()
          //请求服务器数据（受调用限次与隐私协议约束）
          var sdata: String? = null
          if (!url.isNullOrEmpty()) {
            if (!AppRequestApi.onApiCallLimitedCheck(url)) {
              WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
            } else if (envApi.isAgreeWelderexProtocol()) {
              // The call is counted against the limit only when a non-empty response comes back.
              val netData = WelderexRequestClient.requestNetData(url, cdataString, true, true)
              if (!netData.isNullOrEmpty()) {
                sdata = netData
                AppRequestApi.recordApiCall(url)
              }
            } else {
              WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
            }
          }
          if (sdata != null && sdata.isNotEmpty()) {
            try {
              val jsonObject = JSONObject(sdata)
              val md5 = jsonObject.optString("md5")
              val state = jsonObject.optInt("state")
              val detail = jsonObject.optJSONObject("detail")
              val msg = jsonObject.optString("msg")
              val servertime = jsonObject.optString("servertime")
              // States 2 to 6 map to codes -12 to -16; for example, state 3 gives -13. State -1
              // only resyncs the clock and does not retry, so it ends as -17. Unknown states also
              // end as -17.
              when (state) {
                // 查询结果数据
                1 -> {
                  //用户每天查词限次如果设置了，就更新限次
                  if (jsonObject.has("daily_limits")) {
                    val dailyLimit = jsonObject.optInt("daily_limits")
                    UserAuthApi.setFreeLimit(103, dailyLimit)
                  }
                  if (detail != null && detail.length() > 0) {
                    val detailStr = detail.toString()
                    val dictData = DictData()
                    dictData.wordData = detailStr
                    dictData.uwid = info.word_uwid
                    dictData.key = ""
                    dictData.dataVer = ""
                    dictData.md5 = md5
                    // The row is saved with info.gtype as its type, while the cache lookup above
                    // always uses "10010".
                    dictData.dtypeId = info.gtype
                    DBDictWordApi.saveWordData(dictData)
                    if (!TextUtils.isEmpty(dictData.wordData)) {
                      dictData.state = 1
                      resultStr = dictData
                      return resultStr
                    }
                  } else {
                    // An empty detail with state 1 is used only when the server md5 equals the
                    // cached md5. The cached row is then saved again and returned. On an md5
                    // mismatch it falls through to the -17 result.
                    wordData?.let {
                      if (it.md5 != null && it.md5 == md5) {
                        val dictData = it
                        DBDictWordApi.saveWordData(dictData)
                        val cacheWordData = dictData.wordData
                        if (cacheWordData != null && cacheWordData.isNotEmpty()) {
                          dictData.wordData = cacheWordData
                          dictData.state = 1
                          resultStr = dictData
                          return resultStr
                        }
                      }
                    }
                  }
                }
                2 -> {
                  resultStr = BaseRequestBean(-12, msg)
                  return resultStr
                }
                3 -> {
                  resultStr = BaseRequestBean(-13, msg)
                  return resultStr
                }
                4 -> {
                  resultStr = BaseRequestBean(-14, msg)
                  return resultStr
                }
                5 -> {
                  resultStr = BaseRequestBean(-15, msg)
                  return resultStr
                }
                6 -> {
                  resultStr = BaseRequestBean(-16, msg)
                  return resultStr
                }
                -1 -> {
                  RequestParser.syncServerTime(servertime)
                  WelderexLogApi.nLog("本地时间偏差较大，校准时间重新请求")
                }
              }
            } catch (e: JSONException) {
              WelderexLogApi.exception(TAG, e)
            }
          }
        }
      }
      // Every path without a result ends here as -17 with the no-network text. This includes no
      // network, no cid, a refused call limit, no protocol consent, bad JSON and unmatched states.
      if (resultStr == null) {
        resultStr = BaseRequestBean(-17, BaseApplication.getApplication2().getString(R.string.no_network))
      }
      return resultStr
    }

    /**
     * 请求包下载
     *
     * @pkgId 包ID
     * @packageName 包名
     * @dataVer 数据版本
     */
    @JvmStatic
    fun requestPackageDownload(dtypeId: String, pkgId: String, packageName: String, dataVer: String?, filePackageType: Int): BaseRequestBean {
      var baseRequestBean: BaseRequestBean? = null
      try {
        // Local state is cleared before any request. If the request then fails, the old version or
        // installed game stays removed.
        when(filePackageType) {
          0 -> {
            DBOfflinePackageApi.clearLocalVer(packageName, pkgId)
          }
          //游戏包
          5 -> {
            val fileName = packageName + ".game"
            WelderexAppLexiconApi.deleteInstalledLexicon(fileName)
          }
        }
        val accountInfo = WelderexAppAccountApi.getLoginUserInfo()
        val cdata = JSONObject()
        accountInfo?.let {
          if(!accountInfo.uid.isNullOrEmpty() && !accountInfo.uid.equals("0")) {
            cdata.put("uid", accountInfo.uid)
            cdata.put("auth", accountInfo.auth)
          }
        }
        val cid = WelderexAppRequestApi.cid
        if(cid == null || cid.isEmpty()){
          baseRequestBean = BaseRequestBean(-17, BaseApplication.getApplication2().getString(R.string.no_network))
          return baseRequestBean
        }
        cdata.put("cid", cid)
        cdata.put("grant", "2562560")
        val packageOrderInfo = WelderexAppAuthApi.getOrderInfo("2562560")
        // In org.json, putting a null value removes the key, so cert is simply absent when there
        // is no order.
        cdata.put("cert", packageOrderInfo?.cert)
        cdata.put("pkg", pkgId)
        if(!dataVer.isNullOrEmpty()) {
          cdata.put("dataVer", dataVer)
        }
        RequestUrlFactory.addCommonParams(cdata)
        // This is put after addCommonParams, so it replaces any dtype the common params set.
        cdata.put("dtype", dtypeId)
        val url = RequestUrlFactory.buildCmsUrl("pkgdl.php?", WelderexAppEnvApi.ts)
        val cdataString = cdata.toString()
        //请求服务器数据并解析为PkgdlBean（受调用限次与隐私协议约束）
        var pkgDlRequestBean: PkgdlBean? = null
        if (!url.isNullOrEmpty()) {
          if (!AppRequestApi.onApiCallLimitedCheck(url)) {
            WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
          } else if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
            val sdata = WelderexRequestClient.requestNetData(url, cdataString, true, true)
            if (!sdata.isNullOrEmpty()) {
              try {
                val result = runCatching {
                  WelderexAppJsonApi.moshi.adapter(PkgdlBean::class.java).nullSafe().fromJson(sdata)
                }
                result.exceptionOrNull()?.let {
                  WelderexLogApi.exception("WelderexAppJsonApi", it, "fromJson() jsonStr=$sdata type=${PkgdlBean::class.java}")
                }
                pkgDlRequestBean = result.getOrNull()
              } catch (e: Exception) {
                WelderexLogApi.eLog("${AppRequestApi.TAG}->requestServerData() url=$url sdata=$sdata")
                WelderexLogApi.exception(AppRequestApi.TAG, e)
              }
            }
            // The limit counter grows only when the response parsed into a PkgdlBean.
            if (pkgDlRequestBean != null) {
              AppRequestApi.recordApiCall(url)
            }
          } else {
            WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
          }
        }
        if (pkgDlRequestBean != null) {
          val state = pkgDlRequestBean.state
          when (state) {
          1 -> {
            val dsdBean = DsdDownloadParser.getDsdBeanForData(filePackageType, pkgDlRequestBean.dsd, pkgId)
            if (dsdBean != null) {
              if(filePackageType == 5){
                // Game downloads are named pkgId + ".game.adgz", whereas the earlier delete used
                // packageName + ".game".
                dsdBean.fileName = pkgId + ".game.adgz"
              }
              val offlineCiku = OffLineCiku()
              offlineCiku.package_name = dsdBean.fileName
              offlineCiku.id = pkgId
              offlineCiku.name = offlineCiku.package_name
              // A dtypeId that is not numeric throws here. The outer catch turns that into -17.
              offlineCiku.dtypeId = dtypeId.toInt()
              offlineCiku.size = dsdBean.length.toString()
              offlineCiku.package_type = filePackageType
              offlineCiku.dsdBean = dsdBean
              val isGameFile:Boolean = offlineCiku.package_type == 5
              // The state is refreshed before the item is queued, so the queue sees the updated
              // state.
              DownloadBuilder.getBuilder().refreshCikuState(offlineCiku, isGameFile)
              //加入下载队列
              DownloadBuilder.getBuilder().enqueueDownLoad(offlineCiku)
              baseRequestBean = BaseRequestBean(1, null)
              return baseRequestBean
            }
          }
        //服务器时间误差太大，校准时间重新请求
        -1 -> {
          // The clock is only resynced here; the caller has to request again.
          val servertime = pkgDlRequestBean.servertime
          RequestParser.syncServerTime(servertime)
          WelderexLogApi.nLog("本地时间偏差较大，校准时间重新请求")
        }
      }
        }
      } catch (e: Exception) {
        WelderexLogApi.exception(TAG, e)
      }
      if (baseRequestBean == null) {
        baseRequestBean = BaseRequestBean(-17, BaseApplication.getApplication2().getString(R.string.no_network))
      }
      return baseRequestBean
    }

  }
}
