/*
 * Handles two buttons on the voice translation screen: caseIndex 0 dismisses the camera guide and
 * opens photo translation, and any other value finishes the activity.
 */
package welderex.callback

import android.view.View

import com.welderex.lib.ocr.VoiceTranslationActivity
import com.welderex.lib.ocr.api.WelderexOcrPpModule

class VoiceTranslationClickListener(val activity: VoiceTranslationActivity, val caseIndex: Int): View.OnClickListener {
	override fun onClick(v: View?) {
		when (caseIndex) {
			0 -> {
				skipToCamera(activity)
			}
			
			else -> {
				close(activity)
			}
		}
	}
	
	
	private fun skipToCamera(activity: VoiceTranslationActivity) {
		// The guide image is hidden and cameraBtnGuide is set to true before the photo translation
		// screen is opened.
		activity.mDataBinding.ivCameraGuide.visibility = View.GONE
		saveCameraGuidePrompt(activity)
		WelderexOcrPpModule.openPhotoHmsTranslation(activity)
	}
	
	private fun saveCameraGuidePrompt(activity: VoiceTranslationActivity) {
		activity.cameraBtnGuide = true
	}
	
	private fun close(activity: VoiceTranslationActivity) {
		activity.finish()
	}
}
