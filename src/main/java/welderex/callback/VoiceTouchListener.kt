/*
 * Touch handler shared by three screens and chosen by mode. callback and extra are cast to the
 * types each mode expects, so a mismatch throws ClassCastException. Mode 0 reports touches as a
 * pressed flag plus a copied event. Mode 1 crops the OCR canvas to a one-finger trace and starts
 * recognition. Any other mode drives Chinese voice input from press to release.
 */
package welderex.callback

import android.graphics.Bitmap
import android.graphics.Point
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.ActivityOcrRecognitionBinding
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.ActivityTranslationHomeBinding
import com.welderex.lib.ocr.OcrRecognitionActivity
import com.welderex.lib.ocr.VoiceTranslationActivity
import com.welderex.log.api.WelderexLogApi
import kotlin.jvm.functions.Function2
import kotlin.math.max
import kotlin.math.min

class VoiceTouchListener(val callback: KeyEvent.Callback, val extra: Any, val mode: Int) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (mode) {
            0 -> {
                val imageView = callback as ImageView
                val function = extra as Function2<Boolean, MotionEvent, Unit>
                val location = IntArray(2)
                imageView.getLocationOnScreen(location)
                val x = event.rawX
                val y = event.rawY
                WelderexLogApi.info("TouchVoice", "x:$x,y:$y")
                // The copy carries the raw screen coordinates as its x and y, so the receiver sees
                // a position on the screen rather than inside the view. It keeps the original
                // times, action and meta state.
                val ev = MotionEvent.obtain(event.downTime, event.eventTime, event.action, x, y, event.metaState)
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> function.invoke(true, ev)
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> function.invoke(false, ev)
                    else -> {
                        function.invoke(true, ev)
                        return false
                    }
                }
            }
            1 -> {
                val activityBinding = extra as ActivityOcrRecognitionBinding
                val recognitionActivity = callback as OcrRecognitionActivity
                val marks = recognitionActivity.marks
                //触摸点个数
                val pointerCount = event.pointerCount
                WelderexLogApi.error(recognitionActivity.getLogTag(), "触摸点个数：" + pointerCount)
                // Two pointers are handed whole to the canvas for scaling. While the canvas
                // reports scaling, single-finger events are not consumed, so a trace cannot start
                // mid-zoom.
                if (pointerCount == 2) {
                    activityBinding.fullCanvas.onTouchEvent(event)
                } else {
                    if (activityBinding.fullCanvas.scaling)
                        return false
                    val x = (event.x - activityBinding.fullCanvas.left).toInt()
                    val y = (event.y - activityBinding.fullCanvas.top).toInt()

                    when (event.action) {
                        // A new press clears the last trace, so marks holds only the current
                        // stroke.
                        MotionEvent.ACTION_DOWN -> {
                            marks.clear()
                            marks.add(Point(x, y))
                        }
                        MotionEvent.ACTION_MOVE -> marks.add(Point(x, y))
                        MotionEvent.ACTION_UP -> {
                            marks.add(Point(x, y))
                            if (recognitionActivity.mDataBinding.fullCanvas.getScaledBitmap() != null) {
                                // runCatching swallows any exception from the crop, such as
                                // createBitmap rejecting an area outside the bitmap, so the
                                // previous selection stays.
                                runCatching {
                                    var minX = Int.MAX_VALUE
                                    var minY = Int.MAX_VALUE
                                    var maxX = Int.MIN_VALUE
                                    var maxY = Int.MIN_VALUE
                                    marks.forEach {
                                        minX = min(minX, it.x)
                                        minY = min(minY, it.y)
                                        maxX = max(maxX, it.x)
                                        maxY = max(maxY, it.y)
                                    }
                                    // widen the selected area and keep it inside the bitmap
                                    val padding = 60
                                    val minEdge = 10
                                    // Example: a trace from (30, 200) to (400, 500) on an 800 by
                                    // 600 bitmap gives minX 10 (30-60 clamps to 0 and is then
                                    // raised to 10), minY 140, maxX 460 and maxY 560, which crops
                                    // a 450 by 420 area.
                                    minX -= padding
                                    minX = max(0, minX)
                                    if (minX < minEdge) minX = minEdge
                                    minY -= padding
                                    if (minY < minEdge) minY = minEdge
                                    minY = max(0, minY)
                                    maxX += padding
                                    maxX = min(recognitionActivity.mDataBinding.fullCanvas.getScaledBitmap()?.width
                                        ?: 0,
                                        maxX)
                                    if (maxX < minEdge) maxX = minEdge
                                    maxY += padding
                                    maxY = min(
                                        recognitionActivity.mDataBinding.fullCanvas.getScaledBitmap()?.height
                                            ?: 0,
                                        maxY)
                                    if (maxY < minEdge) maxY = minEdge

                                    recognitionActivity.mDataBinding.fullCanvas.getScaledBitmap()?.let { scaledBitmap ->
                                        val bitmap = Bitmap.createBitmap(
                                            scaledBitmap,
                                            minX,
                                            minY,
                                            (maxX - minX).coerceAtLeast(1),
                                            (maxY - minY).coerceAtLeast(1))

                                        // The crop becomes the selection and is shown in the
                                        // preview, and only then does recognition start.
                                        recognitionActivity.selectedBitmap = bitmap
                                        recognitionActivity.mDataBinding.ivCropedImage.setImageBitmap(bitmap)
                                        recognitionActivity.syncStartRecognize()
                                    }
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                val translationHomeBinding = extra as ActivityTranslationHomeBinding
                val voiceTranslationActivity = callback as VoiceTranslationActivity
                when (event.action) {
                    // Pressing starts voice input with the zh_cn code, the Chinese button's
                    // current text and the press_down_cn event name.
                    MotionEvent.ACTION_DOWN ->
                        voiceTranslationActivity.startVoiceInput("zh_cn", translationHomeBinding.btnTranslateCn.text.toString(), "press_down_cn")
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        // Release and cancel share one teardown and differ only in the event name
                        // passed to logging, stopping and ending the session.
                        val eventName = if (event.action == MotionEvent.ACTION_UP) "press_release_cn" else "press_cancel_cn"
                        voiceTranslationActivity.logEvent(eventName)
                        voiceTranslationActivity.stopVoiceInputSafely(eventName)
                        voiceTranslationActivity.endVoiceSession(eventName)
                    }
                }
            }
        }
        // Every path without an early return marks the event as consumed.
        return true
    }
}
