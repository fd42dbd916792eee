/*
 * Drives a press-and-hold recognition button on a TextRecognitionFragment. A down event starts
 * recognition and switches the UI into its pressing state, and an up event hands off to
 * onPressedEnd. All state, including the last press time, the pressing flag and the counter, lives
 * on the fragment.
 */
package welderex.hub

import android.view.MotionEvent
import android.view.View
import cn.telleto.android.digitize.module.camera.ui.TextRecognitionFragment
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R

class OcrPressTouchListener(
    private val fragment: TextRecognitionFragment
) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Presses within one second of the previous one are ignored
                val currentTimeMillis = System.currentTimeMillis()
                val lastPressTime = fragment.lastPressTime
                // A non-positive lastPressTime means there has been no press yet. Example: after a
                // press at 5000 ms, a new one at 5600 ms is only 600 ms later and is ignored.
                if (lastPressTime <= 0L || currentTimeMillis - lastPressTime >= 1000L) {
                    fragment.lastPressTime = currentTimeMillis
                    fragment.isPressing = true
                    fragment.pressCounter = 0
                    fragment.hintView?.visibility = View.GONE
                    fragment.prepareRecognition()
                    val binding = fragment.dataBinding
                    binding.tvPress.text = fragment.getString(R.string.ocr_pressing)
                    binding.tvPress.setTextColor(fragment.getColorCompat(R.color.base_white))
                    binding.imgPress.setCardBackgroundColor(fragment.getColorCompat(R.color.theme_color))
                    binding.ivFlash.visibility = View.GONE
                    binding.selectView.setImageResource(R.drawable.ic_add_white_24dp)
                    fragment.showTip(fragment.getString(R.string.ocr_2_lock), false)
                    binding.tvTarget.visibility = View.VISIBLE
                    binding.ivBack.visibility = View.GONE
                }
            }
            // Runs on every release, including a release that follows an ignored press.
            MotionEvent.ACTION_UP -> fragment.onPressedEnd()
            else -> return false
        }
        // Down and up events are consumed, while other actions return false above and are left to
        // the view.
        return true
    }
}
