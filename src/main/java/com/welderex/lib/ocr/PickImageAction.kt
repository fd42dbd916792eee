package com.welderex.lib.ocr

import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.welderex.lib.ocr.api.WelderexOcrPpModule
import com.welderex.lib.ocr.bean.TranslationRequestType

/**
 * Turns off the flashlight and, if the user passes the auth check, opens the system image picker.
 */
class PickImageAction(
    private val activity: PhotoHmsTranslationActivity,
) : (View) -> Unit {
    override fun invoke(it: View) {
        // The torch is switched off before the picker is shown.
        activity.turnOffFlashlight()
        val check = WelderexOcrPpModule.translationListener?.onUserAuthCheck(activity, TranslationRequestType.PICTURE)
        // A null listener or a false check both leave the picker closed; only an explicit true
        // opens it.
        if (check == true) {
            activity.pickImageLauncher.launch(
                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
            )
        }
    }
}
