/*
 * Toasts the gallery-save outcome for images saved from a URL: success when the callback gets
 * true, failure otherwise.
 */
package cn.telleto.android.digitize.repo.web.js

import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import com.welderex.framework.api.WelderexAppUiApi

internal object SaveNetworkImageResultToast : ((Boolean) -> Unit) {
    override fun invoke(result: Boolean) {
        if (result) {
            WelderexAppUiApi.showToast(R.string.picture_save_to_gallery_success)
        } else {
            WelderexAppUiApi.showToast(R.string.picture_save_to_gallery_fail)
        }
    }
}
