/*
 * Packs three deferred jobs into one Runnable whose four untyped slots mean different things per
 * kind. Kinds 0 and 1 forward a capture, its output options, an executor and a saved callback to a
 * static helper. Any other kind resizes a word index row so its key column and spacer share the
 * row width.
 */
package welderex.callback

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.camera.core.ImageCapture
import androidx.camera.core.VideoCapture
import cn.telleto.android.digitize.module.lesson.adapter.WordIndexAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.util.concurrent.Executor

/** Runnable that saves a capture or sizes a word index row, selected by [kind]. */
class MultiTaskRunnable(val target: Any, val source: Any, val view: Any?, val extra: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // Slot order matters: view carries the Executor and extra carries the callback, and
            // both are passed on unchanged.
            0 -> { val imageCapture = target as ImageCapture; val outputFileOptions = source as ImageCapture.OutputFileOptions; val executor = view as Executor; val imageSavedCallback = extra as ImageCapture.OnImageSavedCallback; ImageCapture.h(imageCapture, outputFileOptions, executor, imageSavedCallback) }
            1 -> { val videoCapture = target as VideoCapture; val outputFileOptions = source as VideoCapture.OutputFileOptions; val executor = view as Executor; val videoSavedCallback = extra as VideoCapture.OnVideoSavedCallback; VideoCapture.c(videoCapture, outputFileOptions, executor, videoSavedCallback) }
            else -> {
                val c = target as BaseViewHolder; val adapter = source as WordIndexAdapter; val key = view as LinearLayout; val spacing = extra as TextView
                // Usable width is the item's measured width minus lazyMargin24; measured widths
                // stay zero until a layout pass has run, so this branch relies on running after
                // measurement.
                val keyValueSpacing = c.itemView.measuredWidth - adapter.lazyMargin24.value
                val keyWidth = key.measuredWidth
                // The key part may take at most two thirds of the available width
                val maxKeyWidth = keyValueSpacing * 2 / 3
                // Example: usable width 900 caps the key at 600; a 700-wide key is clamped to 600
                // and the spacer gets 900 - 600 - lazyPosMargin, while a 500-wide key stays
                // wrap_content and the spacer gets 900 - 500 - lazyPosMargin.
                if (keyWidth > maxKeyWidth) {
                    val keyParams = key.layoutParams; keyParams.width = maxKeyWidth; keyParams.height = ViewGroup.LayoutParams.WRAP_CONTENT; key.layoutParams = keyParams
                    val spacingParams = spacing.layoutParams; spacingParams.width = keyValueSpacing - maxKeyWidth - adapter.lazyPosMargin.value; spacingParams.height = ViewGroup.LayoutParams.WRAP_CONTENT; spacing.layoutParams = spacingParams
                } else {
                    val keyParams = key.layoutParams; keyParams.width = ViewGroup.LayoutParams.WRAP_CONTENT; keyParams.height = ViewGroup.LayoutParams.WRAP_CONTENT; key.layoutParams = keyParams
                    val spacingParams = spacing.layoutParams; spacingParams.width = keyValueSpacing - keyWidth - adapter.lazyPosMargin.value; spacingParams.height = ViewGroup.LayoutParams.WRAP_CONTENT; spacing.layoutParams = spacingParams
                }
            }
        }
    }
}
