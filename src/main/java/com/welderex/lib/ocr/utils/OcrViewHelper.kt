/*
 * Helpers for view code. One maps bitmap-space rectangles onto an ImageView by shifting them by
 * centring offsets. The others debounce calls on a coroutine scope, so only the last call within
 * the wait window runs.
 */
package com.welderex.lib.ocr.utils

import android.graphics.Bitmap
import android.graphics.Rect
import android.widget.ImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * ImageViewの座標を指定した座標に変換します
 * Bitmapの情報がImageViewに表示されているので、その座標に変換します
 * ImageViewが表示された後に、ImageViewの座標を取得し変換するようにします
 */
fun mapRectsToView(view: ImageView, rects: List<Rect>, bitmap: Bitmap?): List<Rect> {
    // 戻り値
    val mappedRects = ArrayList<Rect>()
    val viewWidth = view.width
    val viewHeight = view.height
    var viewOffsetY = 0
    var viewOffsetX = 0
    // Offsets centre the bitmap at its native size, with no scaling. For a 1080x1920 view and a
    // 1000x1500 bitmap, the offsets are x 40 and y 210, so rect (10,20,110,120) becomes
    // (50,230,150,330). A bitmap larger than the view gives negative offsets, and a null bitmap
    // gives zero.
    if (bitmap != null) {
        // 表示位置のY軸の差分
        viewOffsetY = (viewHeight - bitmap.height) / 2
        // 表示位置のX軸の差分
        viewOffsetX = (viewWidth - bitmap.width) / 2
    }
    // ImageViewのサイズが決まっている場合のみ変換します
    return if (viewWidth > 0 && viewHeight > 0) {
        rects.forEach { origin: Rect ->
            mappedRects.add(
                Rect(
                    (origin.left * 1.0F).toInt() + viewOffsetX,
                    (origin.top * 1.0F).toInt() + viewOffsetY,
                    (origin.right * 1.0F).toInt() + viewOffsetX,
                    (origin.bottom * 1.0F).toInt() + viewOffsetY
                )
            )
        }
        mappedRects
    } else {
        // Before layout (width or height 0) the same input list is returned unshifted.
        rects
    }
}

/*
最後の呼び出しから waitMs 経ったら destinationFunction を実行するデバウンス処理だよ
 */
fun debounce(
    waitMs: Long,
    scope: CoroutineScope,
    destinationFunction: () -> Unit
): () -> Unit {
    // Each returned lambda has its own job variable, and every call cancels the pending job and
    // restarts the delay. With waitMs 300, calls at 0 and 200 ms run the function once, near 500
    // ms.
    var debounceJob: Job? = null
    return {
        debounceJob?.cancel()
        debounceJob = scope.launch {
            delay(waitMs)
            destinationFunction()
        }
    }
}

/*
引数付きのデバウンス処理だよ
 */
fun <T> debounce(
    waitMs: Long,
    scope: CoroutineScope,
    destinationFunction: (T) -> Unit
): (T) -> Unit {
    var debounceJob: Job? = null
    // Only the latest call's param reaches destinationFunction; earlier params are dropped along
    // with their cancelled jobs.
    return { param: T ->
        debounceJob?.cancel()
        debounceJob = scope.launch {
            delay(waitMs)
            destinationFunction(param)
        }
    }
}
