package com.welderex.framework.repo.network.api

import com.welderex.framework.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.api.WelderexAppLearningApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.framework.repo.db.api.AppDBDataSyncApi
import com.welderex.framework.repo.db.api.AppDBOrderApi
import com.welderex.framework.repo.db.api.AppDBPreferenceApi
import com.welderex.framework.repo.db.impl.AppDaoDataVersionImpl
import com.welderex.framework.repo.db.impl.AppDaoPageDuringImpl
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import com.welderex.framework.repo.io.api.AppSharedPreferenceApi
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import com.welderex.framework.repo.network.pojo.VerifyRequestBean
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import org.json.JSONArray
import org.json.JSONObject
import org.sqlite.database.sqlite.SQLiteDatabase
import java.util.concurrent.ConcurrentHashMap

class AppRequestApi {
    companion object {
    private val TAG: String by lazy { AppRequestApi::class.java.simpleName }

    private val cache = ConcurrentHashMap<Any, Any>()

    /**
     * Runs only for a logged-in user. It applies the server's learning-duration section to
     * table_page_during_info, then passes one more section to WelderexAppLearningApi. A null or
     * empty response ends the sync without writing anything.
     */
    fun appDataSync(){
        if(!WelderexAppAccountApi.isLogin()){
            WelderexLogApi.info(getTag(),"appDataSync() failed isLogin=false")
            return
        }

        var sData = requestApi("datacenter.","user.php?") { } ?: return
        if(sData.isEmpty()){
            return
        }

        val sDataObj = run {
            try {
                return@run JSONObject(sData).getJSONObject("sdata")
            }catch (e:Exception){
                WelderexLogApi.exception(getTag(), e)
            }
            return@run null
        }

        if(sDataObj != null) {
            // On wear devices the section tag gets "_" plus the device type appended.
            val dataTag = AppDBDataSyncApi.getUserTag("learningduration" +
                    if (WelderexAppUiApi.isWearDevice()) "_" + WelderexAppUiApi.getDeviceType() else "")
            // A missing section becomes an empty object. The cleanup statements below still run.
            val durationProtocol = sDataObj.let { it.optJSONObject(dataTag) } ?: JSONObject()
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            // The version check, the writes and the cleanup all run under the lock on
            // AppDaoPageDuringImpl, so another sync that locks the same object cannot interleave
            // with them.
            synchronized(AppDaoPageDuringImpl) {
                var db: SQLiteDatabase? = null
                try {
                    // a stored version that is not older than the server's skips the sync
                    runCatching {
                        val oldVer = AppDaoDataVersionImpl.getDataVersionByTag(uid, dataTag)?.toIntOrNull() ?: 0
                        // The server version is the text after the last "|", so "a|b|42" gives
                        // "42". A value without "|" is used whole.
                        val newVer = durationProtocol.optString("_ver").let {
                            it.substring(it.lastIndexOf("|") + 1)
                        }
                        if (oldVer > 0 && oldVer >= newVer.toInt()) {
                            WelderexLogApi.eLog("${AppDaoPageDuringImpl.tag}->handlerHistorySyncData() dataTag=$dataTag oldVer=$oldVer more than newVer=$newVer")
                            // This leaves only the locked block. db is still null, so finally gets
                            // null, and the wrongset/training section below still runs.
                            return@synchronized
                        }
                    }.onFailure {
                        WelderexLogApi.exception(AppDaoPageDuringImpl.tag, it)
                    }

                    // If no database is returned, every db?. call does nothing and nothing is
                    // written.
                    db = AppDBApi.getDatabase(true)
                    db?.beginTransaction()
                    durationProtocol.keys().forEach { key ->
                        val item = durationProtocol.getString(key)
                        if (key.isEmpty() || null == item || item.isEmpty()) {
                            return@forEach
                        }

                        if (key == "_ver") {
                            val version = item.substring(item.lastIndexOf("|") + 1)
                            AppDaoDataVersionImpl.saveDataVersion(uid, dataTag, version)
                            return@forEach
                        }

                        if (WelderexAppStringApi.isNumber(key)) {//zerotime
                            // A value ending in "|" means the server removed this day.
                            if (item.endsWith("|")) {//delete()
                                db?.execSQL(
                                    "delete from table_page_during_info where uid=? and zero_time=?;",
                                    arrayOf(uid, key)
                                )
                                return@forEach
                            }

                            val mt = item.substring(item.lastIndexOf("|") + 1)
                            // The value reads "duration|...|modifyTime". For "90|x|1700", duration
                            // is 90 * 1000 = 90000 and modify_time is "1700". A value without "|"
                            // throws here. The catch below then skips setTransactionSuccessful for
                            // the whole batch.
                            val duration = item.substring(0, item.indexOf("|", 0)).toLong() * 1000
                            db?.execSQL(
                                "replace into table_page_during_info(uid,duration,zero_time,modify_time,state,type) values (?,?,?,?,?,?);",
                                arrayOf(uid, duration, key, mt, 0, 0)
                            )
                        } else if (key.contains("_")) {
                            // A key of the form "zeroTime_type" such as "1700000000_2" gives
                            // zero_time "1700000000" and type "2". Only the first two parts are
                            // read.
                            val data = key.split("_")
                            val zt = data[0]//zerotime
                            val type = data[1]
                            // This delete matches on uid and zero_time only, so it removes the
                            // rows of every type for that day.
                            if (item.endsWith("|")) {//delete()
                                db?.execSQL(
                                    "delete from table_page_during_info where uid=? and zero_time=?;",
                                    arrayOf(uid, zt)
                                )
                            } else {
                                val mt = item.substring(item.lastIndexOf("|") + 1)
                                val duration = item.substring(0, item.indexOf("|", 0)).toLong() * 1000
                                db?.execSQL(
                                    "replace into table_page_during_info(uid,duration,zero_time,modify_time,state,type) values (?,?,?,?,?,?);",
                                    arrayOf(uid, duration, zt, mt, 0, type)
                                )
                            }
                        }
                    }
                    // After the server data is applied, this user's rows in state 3 are removed
                    // and every other row goes back to state 0. Both statements share the
                    // transaction with the writes above.
                    db?.execSQL(
                        "delete from table_page_during_info where uid=? and state=?;",
                        arrayOf(uid, 3)
                    )
                    db?.execSQL(
                        "update table_page_during_info set state=? where uid=? and state!=?;",
                        arrayOf(0, uid, 0)
                    )//修改每次的更新状态

                    // This is reached only when no step threw.
                    db?.setTransactionSuccessful()
                } catch (e: Exception) {
                    WelderexLogApi.exception(AppDaoPageDuringImpl.tag, e)
                } finally {
                    WelderexAppDBApi.commitTransaction(db)
                }
            }

            // The atype id "9201" selects the cbs_wrongset section. Any other id selects training.
            // A missing section is passed on as an empty object.
            if("9201" == WelderexAppEnvApi.getAtypeId().toString()){
                val dataTag = AppDBDataSyncApi.getUserTag("cbs_wrongset")
                val databaseProtocol = sDataObj.let { it.optJSONObject(dataTag) } ?: JSONObject()
                WelderexAppLearningApi.handlerLearningDataSyncData(databaseProtocol,dataTag)
            }else {
                val dataTag = AppDBDataSyncApi.getUserTag("training")
                val databaseProtocol = sDataObj.let { it.optJSONObject(dataTag) } ?: JSONObject()
                WelderexAppLearningApi.handlerLearningDataSyncData(databaseProtocol,dataTag)
            }
        }
    }

    /**
     * Returns true only when the server answers with state 1 and the results are stored. An empty
     * array sends no request. Any exception returns false.
     */
    fun authenticate(bodyDataArray : JSONArray):Boolean{
        if(bodyDataArray.length() != 0) {
            try {
                val httpResult: (JSONObject) -> Unit = { cdata -> cdata.put("data", bodyDataArray) }
                val url = AppRequestUrlApi.getRequestUrl("grant.", "verify.php?", WelderexAppEnvApi.getTs())
                val result = run request@{
                    try {
                        WelderexLogApi.debug(getTag(),
                            "jsonBeanRequest() T::class.java=${VerifyRequestBean::class.java} must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]")
                        val loginUserInfo: AppAccountInfo? = WelderexAppAccountApi.getLoginUserInfo()
                        val cdataJson = JSONObject()
                        if (loginUserInfo != null) {
                            val uid = loginUserInfo.uid
                            // Account fields are sent only for a uid that is non-empty and not
                            // "0".
                            if (!uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                                cdataJson.put("uid", loginUserInfo.uid)
                                cdataJson.put("auth", loginUserInfo.auth)
                                cdataJson.put("mob", loginUserInfo.mobile)
                            }
                        }
                        val cid = fetchClientId()
                        // Without a client id no request is made, and the result is the state -17
                        // bean.
                        if (!cid.isNullOrEmpty()) {
                            cdataJson.put("cid", cid)
                            AppRequestUrlApi.appendCommonParams(cdataJson)
                            httpResult(cdataJson)
                            val cdata = cdataJson.toString()
                            val bean: VerifyRequestBean? = if (url.isNullOrEmpty()) {
                                null
                            } else if (!checkCallLimit(url)) {
                                WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                                null
                            } else if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                                val data = if (VerifyRequestBean::class.java.equals(ByteArray::class.java)) {
                                    val bs = WelderexRequestClient.requestNetBuffer(url, cdata, true, true)
                                    bs as? VerifyRequestBean
                                } else {
                                    val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
                                    if (!sdata.isNullOrEmpty() && !VerifyRequestBean::class.java.equals(String::class.java)) {
                                        try {
                                            if (sdata.isNotEmpty()) {
                                                runCatching {
                                                    WelderexAppJsonApi.moshi.adapter(VerifyRequestBean::class.java)
                                                        .nullSafe().fromJson(sdata)
                                                }.onFailure {
                                                    WelderexLogApi.exception("WelderexAppJsonApi", it,
                                                        "fromJson() jsonStr=$sdata type=${VerifyRequestBean::class.java}")
                                                }.getOrNull()
                                            } else {
                                                null
                                            }
                                        } catch (e: Exception) {
                                            WelderexLogApi.eLog("${getTag()}->requestServerData() url=$url cdata=$cdata sdata=$sdata")
                                            WelderexLogApi.exception(getTag(), e)
                                            null
                                        }
                                    } else {
                                        null
                                    }
                                }
                                if (data != null) {
                                    recordApiCall(url)
                                }
                                data
                            } else {
                                WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                                null
                            }
                            if (bean != null) {
                                // State -1 recalibrates server time from the response (0 when
                                // unparsable) and then falls through to the state -17 bean. The
                                // request is not retried.
                                if (bean.state != -1) {
                                    return@request bean
                                }
                                WelderexAppEnvApi.setServertime(bean.servertime?.toLongOrNull() ?: 0L)
                                WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                            }
                        }
                    } catch (e: Exception) {
                        WelderexLogApi.exception(getTag(), e)
                    }
                    // no usable response: report as no network
                    val failedBean = VerifyRequestBean::class.java.newInstance() as AppBaseRequestBean
                    failedBean.state = -17
                    failedBean.msg = AppBaseApplication.getInstance().getString(R.string.hub_prompt_no_network)
                    failedBean
                }
                val verifyBean = result as VerifyRequestBean
                if (verifyBean.state == 1) {
                    // 云端订单信息
                    val openIdRequester = AppSharedPreferenceApi
                    // Only the map values are saved as orders. The keys are dropped.
                    verifyBean.sdata?.run {
                        val array = mutableListOf<yy.libcommon.apimodel.MyOrderBean>()
                        this.forEach { item ->
                            array.add(item.value)
                        }
                        AppDBOrderApi.saveOrderInfos(array)
                    }
                    // A null or empty openId leaves the stored value unchanged.
                    if(verifyBean.openId != null && verifyBean.openId != ""){
                        openIdRequester.putValue("0039",verifyBean.openId!!)
                    }
                    // Null fields are stored as false, 0 or "".
                    AppDBPreferenceApi.putPreference(0,"1204",verifyBean.upcouponLimit ?: false)
                    WelderexAppAuthApi.setUserPaymentSignStatus(verifyBean.signstatus ?: 0)
                    WelderexAppAuthApi.setUserPaymentSignType(verifyBean.signtype ?: 0)
                    WelderexAppAuthApi.setUserPaymentUpcouponCert(verifyBean.upcouponCert ?: "")
                    WelderexAppAuthApi.setUserPaymentUnlimitedCert(verifyBean.unlimitedCert ?: "")
                    WelderexAppAuthApi.setUserUnlimitedCertLastTs(verifyBean.unlimitedCertlastts ?: "")
                    WelderexAppAuthApi.setUserLegacyDictionaryAuth(verifyBean.upcouponCertList)
                    WelderexAppAuthApi.setOneYearMembershipFromBookScan(verifyBean.oneYearMembership ?: false)
                    WelderexAppAuthApi.setLimitedPurchaseQuantityList(verifyBean.hadbuyquantityList)
                    WelderexAppAuthApi.setComposeMaxTimes(verifyBean.composeMaxtimes)
                    return true
                }
            }catch (e: Exception){
                WelderexLogApi.exception(getTag(), e)
            }
        }
        return false
    }
    }
}
