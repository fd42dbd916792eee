/*
 * Builds the same success or failure toast callback, used for images that are saved after being
 * downloaded from a URL.
 */
package cn.telleto.android.digitize.repo.web.js

import com.welderex.framework.api.WelderexAppUiApi
import cn.telleto.android.digitize.R

internal fun savePictureUrlResultToast(): Function1<Boolean, Unit> = {success->
    if(success) {
        WelderexAppUiApi.showToast(R.string.picture_save_to_gallery_success)
    } else {
        WelderexAppUiApi.showToast(R.string.picture_save_to_gallery_fail)
    }
}
