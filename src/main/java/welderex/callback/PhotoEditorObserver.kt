/*
 * Observer for Boolean LiveData on the photo editor screen, where kind chooses which part of the
 * layout the value controls. The three parts are the scanning loader, the set of capture and
 * preview views, and the failure hint. Each branch writes visibilities on activity.binding
 * directly.
 */
package welderex.callback

import android.view.View
import androidx.lifecycle.Observer
import androidx.transition.TransitionManager
import com.welderex.lib.ocr.PhotoEditorActivity
import com.welderex.lib.ocr.api.WelderexOcrPpModule

class PhotoEditorObserver(val activity: PhotoEditorActivity, val kind: Int) : Observer<Boolean> {
    override fun onChanged(t: Boolean) {
        when (kind) {
            0 -> {
                activity.binding.scanLoading.run {
                    // The animation is cancelled and restarted on every change, even when t is
                    // false and the loader is then hidden.
                    animator?.cancel()
                    startAnimation()
                }
                activity.binding.scanLoading.visibility = if (t) View.VISIBLE else View.GONE
            }
            1 -> {
                activity.binding.run {
                    // true shows the preview, guide lines, flashlight and ivTakePicture and hides
                    // the capture button and text hint. false does the reverse and may also show
                    // the tutorial.
                    if (t) {
                        ivTakePicture.visibility = View.VISIBLE
                        btnCapturePhoto.visibility = View.GONE
                        tvTextHint.visibility = View.GONE
                        previewView.visibility = View.VISIBLE
                        clGuideLines.visibility = View.VISIBLE
                        ivFlashlight.visibility = View.VISIBLE
                    } else {
                        ivTakePicture.visibility = View.GONE
                        btnCapturePhoto.visibility = View.VISIBLE
                        tvTextHint.visibility = View.VISIBLE
                        previewView.visibility = View.GONE
                        clGuideLines.visibility = View.GONE
                        ivFlashlight.visibility = View.GONE
                        // The tutorial overlay appears only until it is tapped once, because the
                        // tap sets tutorialShown. Until then, each false value sets the click
                        // listener again, replacing the previous one.
                        if (activity.tutorialShown.not()) {
                            flTutorial.visibility = View.VISIBLE
                            // If no listener is set or it returns no bitmap, ivTutorial keeps
                            // whatever image it had before.
                            WelderexOcrPpModule.photoTextSearchListener?.onToturialImage()?.let {
                                ivTutorial.setImageBitmap(it)
                            }
                            flTutorial.setOnClickListener {
                                activity.tutorialShown = true
                                clTutorialDialog.visibility = View.VISIBLE
                                flTutorial.visibility = View.GONE
                            }
                        }
                    }
                }
            }
            else -> {
                // The delayed transition starts before the changes, so the drawing view appearing
                // and the hint changing are animated within rootView.
                TransitionManager.beginDelayedTransition(activity.binding.rootView)
                activity.binding.photoEditorView.drawingView.visibility = View.VISIBLE
                activity.binding.tvFailHint.visibility = if (t) View.VISIBLE else View.GONE
            }
        }
    }
}
