/*
 * Shares a local image to QQ through the Tencent SDK, in the same order as DaoQQApi.shareImage:
 * check that QQ is installed, obtain a Tencent instance, check that the file exists and is under 5
 * MiB, then send. Every failed check shows a toast and returns early. The request differs from
 * DaoQQApi's only in cflag 0x01, and results go to this object's own listener.
 */
package com.welderex.framework.repo.share.dao

import android.app.Activity
import android.os.Bundle
import com.welderex.framework.R
import com.welderex.framework.api.WelderexAppShareApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.io.api.AppResourceBuilder
import com.welderex.framework.repo.share.impl.AppShareImpl
import com.welderex.log.api.WelderexLogApi
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import java.io.File

object DaoQQZoneApi: AppShareImpl {
    internal val TAG: String by lazy {
        DaoQQZoneApi::class.java.simpleName
    }

    /**
     * Visible within the module. Every callback logs, and all except onWarning also show a toast.
     */
    internal val tencentShareCallback = object : IUiListener {
        override fun onError(e: UiError) {
            WelderexLogApi.error(TAG, "onError() errorCode=${e.errorCode} errorMessage=${e.errorMessage}")
            WelderexAppUiApi.showToast(R.string.hub_share_error)
        }

        override fun onWarning(p0: Int) {
            WelderexLogApi.error(TAG, "onWarning() -19")
        }

        override fun onComplete(o: Any?) {
            WelderexLogApi.error(TAG, "onComplete() $o")
            WelderexAppUiApi.showToast(R.string.hub_share_success)
        }

        override fun onCancel() {
            WelderexLogApi.error(TAG, "onCancel()")
            WelderexAppUiApi.showToast(R.string.hub_share_cancle)
        }
    }

    /**
     *** 分享本地图片
     ***
     *** @param activity [Activity]
     *** @param imagePath 图片本地路径
     */
    fun shareImage(activity: Activity, imagePath: String) {
        val installed = WelderexAppShareApi.isQQInstalled()
        if (!installed) {
            WelderexAppUiApi.showToast(R.string.hub_share_qq_not_install)
            return
        }
        val initQQApi2: Tencent? = AppResourceBuilder.initQQApi()
        if (initQQApi2 == null) {
            WelderexAppUiApi.showToast(R.string.hub_share_error)
            return
        }
        val file = File(imagePath)
        if (!file.exists()) {
            WelderexAppUiApi.showToast(R.string.hub_sharing_failed_picture_exception)
            return
        }
        // A file of exactly 5 * 1024 * 1024 = 5,242,880 bytes is already rejected; only smaller
        // files are sent.
        if (file.length() >= 5L * 1024 * 1024) {
            WelderexLogApi.error(TAG, "SHARE_IMAGE_TOO_LARGE_ERROR")
            WelderexAppUiApi.showToast(R.string.hub_share_error)
            return
        }
        val params = Bundle()
        params.putString("imageLocalUrl", imagePath)
        params.putString("appName", AppBaseApplication.getInstance().getString(R.string.app_name))
        params.putInt("req_type", 5)
        // cflag 0x01 here, versus 0x02 in DaoQQApi, is the only field that differs between the two
        // image requests.
        params.putInt("cflag", 0x01)
        initQQApi2.shareToQQ(activity, params, tencentShareCallback)
    }
}
