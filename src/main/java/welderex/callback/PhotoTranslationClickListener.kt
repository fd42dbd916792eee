/*
 * Handles clicks on the photo translation screen, with mTarget choosing the action. 0 acts as
 * back, and any other value only logs.
 */
package welderex.callback

import android.view.View
import com.welderex.lib.ocr.PhotoHmsTranslationActivity
import com.welderex.log.api.WelderexLogApi

class PhotoTranslationClickListener(
    private val activity: PhotoHmsTranslationActivity, private val mTarget: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mTarget) {
            0 -> {
                // A null cameraMode counts as false, so the user returns to the camera instead of
                // the screen finishing.
                val isCameraActive = activity.viewModel.cameraMode.value ?: false
                if (isCameraActive) {
                    activity.finish()
                } else {
                    // The shown bitmap is cleared before resetToCamera is called.
                    activity.dataBinding.photoEditorView.setImageBitmap(null)
                    activity.resetToCamera()
                }
            }

            else -> {
                WelderexLogApi.info(activity.tag, "click loading anim when loading...")
            }
        }
    }
}
