/*
 * Observes Boolean state for the photo translation screen, with kind choosing the target: 0 drives
 * the failure hint, 1 the scanning indicator, and any other kind switches the layout between
 * camera capture and result comparison. A null value throws at the non-null assertion in every
 * branch.
 */
package welderex.callback

import android.view.View

import androidx.lifecycle.Observer
import androidx.transition.TransitionManager

import com.welderex.lib.ocr.PhotoHmsTranslationActivity

public class PhotoTranslationObserver(public val activity: PhotoHmsTranslationActivity, public val kind: Int) : Observer<Any?> {
    public override fun onChanged(value: Any?) {
        val shown = value as Boolean?
        if (kind == 0) {
            // Starting a delayed transition before the visibility change animates the hint in or
            // out.
            TransitionManager.beginDelayedTransition(activity.dataBinding.rootView)
            activity.dataBinding.tvFailHint.visibility = if (shown!!) View.VISIBLE else View.GONE
            return
        }
        if (kind == 1) {
            activity.dataBinding.scanLoading.apply {
                // The animation is cancelled and restarted on every change, whether the indicator
                // is about to show or hide.
                this.animator?.cancel()
                this.startAnimation()
            }
            activity.dataBinding.scanLoading.visibility = if (shown!!) View.VISIBLE else View.GONE
            // The compare button only appears once loading stops and camera mode is not true.
            activity.dataBinding.ivSwitchCompare.visibility = if (!shown && activity.viewModel.cameraMode.value != true) View.VISIBLE else View.GONE
            return
        }
        activity.dataBinding.apply {
            if (shown!!) {
                pointsTextView.visibility = View.GONE
                ivTakePicture.visibility = View.VISIBLE
                ivSwitchCompare.visibility = View.GONE
                textureCamera.visibility = View.VISIBLE
                clGuideLines.visibility = View.VISIBLE
                ivFlashlight.visibility = View.VISIBLE
                ivGallery.visibility = View.VISIBLE
                cvCheckOriginal.visibility = View.GONE
                ivHistory.visibility = View.VISIBLE
            } else {
                ivTakePicture.visibility = View.GONE
                ivSwitchCompare.visibility = View.VISIBLE
                textureCamera.visibility = View.GONE
                clGuideLines.visibility = View.GONE
                ivFlashlight.visibility = View.GONE
                ivGallery.visibility = View.GONE
                cvCheckOriginal.visibility = View.VISIBLE
                ivHistory.visibility = View.GONE
            }
        }
    }
}
