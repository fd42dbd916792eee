/*
 * Builds the callback that turns a gallery save result into a success or failure toast for images
 * saved from base64 data.
 */
package cn.telleto.android.digitize.repo.web.js

import com.welderex.framework.api.WelderexAppUiApi
import cn.telleto.android.digitize.R

internal fun savePictureResultToast(): Function1<Boolean, Unit> = {success->
    if(success) {
        WelderexAppUiApi.showToast(R.string.picture_save_to_gallery_success)
    } else {
        WelderexAppUiApi.showToast(R.string.picture_save_to_gallery_fail)
    }
}
