/*
 * Boolean LiveData observer that maps one flag onto views of the activity's data binding, chosen
 * by kind: kind 0 animates the failure hint in or out, kind 1 restarts the scan loading animation
 * and shows or hides it, and other kinds switch between the camera layout and the compare layout.
 * The compare layout also shows the tutorial overlay while tutorialShown is false, with its click
 * handled by ClickDispatcher3 code 26.
 */
package welderex.callback

import android.view.View
import androidx.lifecycle.Observer
import androidx.transition.TransitionManager
import com.welderex.lib.ocr.PhotoTranslationActivity

class PhotoTranslationVisibilityObserver(
        private val activity: PhotoTranslationActivity,
        private val kind: Int
) : Observer<Boolean> {
    override fun onChanged(shown: Boolean) {
        val c = activity
        when(kind) {
            0 -> {
                c.mDataBinding.run {
                    // beginDelayedTransition must run before the visibility change so the
                    // transition captures both states and animates between them.
                    TransitionManager.beginDelayedTransition(rootView)
                    tvFailHint.visibility = if (shown) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
            }
            1 -> {
                c.mDataBinding.scanLoading.run {
                    // The animator is cancelled and the animation restarted on every change,
                    // including when the view is being hidden.
                    animator?.cancel()
                    startAnimation()
                    visibility = if (shown) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
            }
            else -> {
                c.mDataBinding.run {
                    // true is the camera mode: capture button, camera texture, guide lines and
                    // flashlight show and the compare switch hides; false flips each of these.
                    if (shown) {
                        ivTakePicture.visibility = View.VISIBLE
                        ivSwitchCompare.visibility = View.GONE
                        textureCamera.visibility = View.VISIBLE
                        clGuideLines.visibility = View.VISIBLE
                        ivFlashlight.visibility = View.VISIBLE
                    } else {
                        ivTakePicture.visibility = View.GONE
                        ivSwitchCompare.visibility = View.VISIBLE
                        textureCamera.visibility = View.GONE
                        clGuideLines.visibility = View.GONE
                        ivFlashlight.visibility = View.GONE
                        val hasShowed = c.tutorialShown
                        if (!hasShowed) {
                            //首次进入,展示教程
                            flTutorial.visibility = View.VISIBLE
                            // Inside run, this is the data binding, so the dispatcher receives the
                            // activity and the binding.
                            flTutorial.setOnClickListener(ClickDispatcher3(26, c, this))
                        }
                    }
                }
            }
        }
    }
}
