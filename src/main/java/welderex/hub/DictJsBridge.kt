/*
 * Exposes native actions to a web page through @JavascriptInterface methods, each taking the
 * page's cdata string. Some methods start an in-app screen by an implicit action limited to this
 * package. login and getCode parse cdata as JSON to read a successCallback name. login answers at
 * once through callJsMethod when signed in and otherwise keeps the name in loginCallback; getCode
 * keeps it in scanCallback. Each method catches Throwable and only logs it, so the page gets no
 * error back.
 */
package welderex.hub

import android.Manifest
import android.content.Intent
import android.webkit.JavascriptInterface
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppLearningApi
import com.welderex.framework.api.WelderexAppPermissionApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.framework.repo.web.js.AppBaseJsInterface
import com.welderex.log.api.WelderexLogApi
import org.json.JSONObject

// 手机端的 js 桥对象，用于被网页端调用 通过注入到网页端
class DictJsBridge(activity: AppDispatcherActivity?) : AppBaseJsInterface(activity) {
    companion object {
        /**
         * Request code used when the QR scanning screen is started for a result.
         */
        const val REQUEST_CODE_GET_CODE = 1002
        const val REQUEST_CODE_PERMISSION = 1004
    }

    var loginCallback: String? = ""
    var scanCallback: String? = null

    /**
     * 处理网页端调用：打卡
     * 已登记打卡营且新词未学完时，跳转到考试概览页
     */
    @JavascriptInterface
    fun clockin(cdata: String?) {
        try {
            val listId = WelderexAppLearningApi.getCheckInCampRegisterInfo()?.optString("list_id")
            WelderexLogApi.error(TAG, "clockin() cdata=$cdata textbookId=$listId")
            // optString gives an empty string when list_id is absent, and the safe call gives null
            // when there is no register info; in both cases nothing opens.
            if (!listId.isNullOrEmpty()) {
                // When the camp's new words are learned, the call only logs; the exam overview
                // opens only while words remain.
                if (WelderexAppLearningApi.isCheckinCampNewWordsLearned()) {
                    WelderexLogApi.uLog("[bdc] clockin() isCheckinCampNewWordsLearned=true")
                } else {
                    activity?.let {
                        val intent = Intent()
                        // setPackage stops the implicit action from resolving to a screen outside
                        // this app.
                        intent.setPackage(it.packageName)
                        intent.action = "action.dict.bdc.exam.overview"
                        intent.putExtra("extra_textbook_id", listId)
                        it.startActivity(intent)
                    }
                }
            }
        } catch (e: Throwable) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * 意见反馈
     */
    @JavascriptInterface
    fun feedback(cdata: String?) {
        LogHelper.log("feedback() cdata=", cdata, WelderexLogApi, TAG)
        try {
            activity?.let {
                val intent = Intent()
                intent.setPackage(it.packageName)
                intent.action = "action.dict.feedback.input"
                it.startActivity(intent)
            }
        } catch (e: Throwable) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * 获取二维码：检查相机权限后打开扫码页
     */
    @JavascriptInterface
    fun getCode(cdata: String) {
        WelderexLogApi.dLog("$TAG->getCode() cdata=$cdata")
        try {
            // A missing key gives an empty string, and malformed cdata throws into the catch below
            // before any permission check.
            scanCallback = JSONObject(cdata).optString("successCallback")

            activity?.let {act->
                val permission = Manifest.permission.CAMERA
                val permissionRequestCode = REQUEST_CODE_PERMISSION
                WelderexAppPermissionApi.doSomethingWithCheckPermissionInActivity(act, permission, permissionRequestCode, {
                    val scananIntent = Intent()
                    scananIntent.setPackage(act.packageName)
                    scananIntent.action = "action.dict.qrcode.scanning"
                    // The scanner is started for a result under REQUEST_CODE_GET_CODE, so its
                    // result comes back to this activity with that code.
                    act.startActivityForResult(scananIntent, REQUEST_CODE_GET_CODE)
                }, null)

            }
        } catch (e: Throwable) {
            WelderexLogApi.error(TAG, "getCode: onFailure $e")
        }
    }

    /**
     * 跳转登录界面登录，已登录时直接回调 successCallback
     */
    @JavascriptInterface
    fun login(cdata: String) {
        WelderexLogApi.dLog("$TAG->login() cdata=$cdata")
        try {
            val params = JSONObject(cdata)
            val sCallback = params.optString("successCallback")
            if (WelderexAppAccountApi.isLogin()) {
                val json = JSONObject()
                // isLogin is sent as the string "1", not as a number or a boolean.
                json.put("isLogin", "1")
                callJsMethod(sCallback, json)
            } else {
                // When the user is not signed in, the account module opens and the callback is
                // only saved; nothing is sent to the page here.
                AppBaseApplication.holder.requireApplication().openWelderexAccountModule2(activity)
                loginCallback = sCallback
            }
        } catch (e: Throwable) {
            WelderexLogApi.exception(TAG, e)
        }
    }
}
