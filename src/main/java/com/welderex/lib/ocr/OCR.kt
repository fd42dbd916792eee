// Stand-in (not the real thing): the Paddle-Lite OCR engine is not in the tree and no registry
// serves it, so this class loads no model and recognises nothing; see the README, "Stand-ins".
package com.welderex.lib.ocr

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import com.welderex.lib.ocr.callback.OcrInitCallback
import com.welderex.lib.ocr.callback.OcrRunCallback
import com.welderex.lib.ocr.exception.InitModelException
import com.welderex.lib.ocr.exception.RunModelException
import java.util.Vector

/**
 * Stand-in for the Paddle-Lite OCR engine: no Paddle-Lite predictor is available here, so
 * initModel reads the word labels from the assets and then reports that the model cannot be
 * loaded, and run reports that no model is loaded. Callbacks arrive on the main thread.
 */
class OCR(private val context: Context) {
    /**
     * The characters the recognition model can output, one per line of the label file; an
     * OcrResultModel's wordIndex entries index into this list.
     */
    val wordLabels = Vector<String>()

    private val mainHandler = Handler(Looper.getMainLooper())

    fun initModel(config: OcrConfig, callback: OcrInitCallback) {
        wordLabels.clear()
        runCatching {
            context.assets.open(config.labelPath).bufferedReader().useLines { lines ->
                lines.forEach { wordLabels.add(it) }
            }
        }
        mainHandler.post {
            callback.onFail(InitModelException("no Paddle-Lite engine to load ${config.modelPath}/${config.recModelFilename}"))
        }
    }

    fun run(bitmap: Bitmap, callback: OcrRunCallback) {
        mainHandler.post { callback.onFail(RunModelException("model not loaded")) }
    }
}
