/*
 * Extension that uploads a new avatar for WelderexUserCenterActivity. It compresses the bitmap to
 * JPEG bytes on the IO dispatcher and uploads them. On success it passes the returned URL to
 * loadUserIcon, which saves the URL, shows the image and marks the activity result OK.
 */
package com.welderex.account.ui

import android.graphics.Bitmap
import com.welderex.account.R
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

fun WelderexUserCenterActivity.uploadUserIcon(
    bitmap: Bitmap
) {
    launch {
        showLoading(R.string.user_image_uploading)
        val requestBean = async(Dispatchers.IO) {
            val bytes = WelderexAppFileApi.getBitmapBytes(
                bitmap,
                Bitmap.CompressFormat.JPEG, true
            )
            // Null or empty bytes skip the request and yield null, which leads to the
            // upload-failed message.
            if (bytes == null || bytes.isEmpty()) {
                null
            } else {//上传用户的头像
                WelderexAppRequestApi.uploadFileRequest(
                    true, bytes,
                    WelderexAppEnvApi.getAtypeId().toString(), 1
                )
            }
        }.await()
        // Every branch dismisses the loading dialog. State 1 is success; any other state shows the
        // server message.
        if (requestBean != null) {
            if (requestBean.state == 1) {
                dismissLoadingDialog()
                loadUserIcon(requestBean.url, true)
            } else {
                dismissLoadingDialog()
                WelderexAppUiApi.showSnackbar(window, requestBean.msg)
            }
        } else {
            dismissLoadingDialog()
            WelderexAppUiApi.showSnackbar(window, R.string.upload_failed)
        }
    }
}
