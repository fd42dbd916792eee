package com.welderex.lib.ocr.utils

import android.util.Log
import android.util.Size
import com.welderex.lib.ocr.PhotoHmsTranslationActivity
import java.util.Collections

object CameraControlHelper {

    /**
     * appropriate sizes of supported surface. （適切なサイズのサーフェスをサポートしています。）
     * @param width The width of the source sizes.（ソース幅）
     * @param height The height of the source sizes.（ソースサイズ）
     * @param maxWidth Maximum width that can be chosen（選ぶことができる最大幅）
     * @param maxHeight Maximum height that can be chosen（選択可能な最大高さ）
     * @param aspectRatio The aspect ratio
     * @return The optimal `Size`. or an arbitrary one if none were big enough
     */
    fun chooseOptimalSize(
        choices: Array<Size>,
        width: Int,
        height: Int,
        maxWidth: Int,
        maxHeight: Int,
        aspectRatio: Size
    ): Size {
        // 適切な解像度の基準決定のためのリスト
        // Collect the supported resolutions that are at least as big as the preview Surface
        val bigEnough = ArrayList<Size>()
        // Collect the supported resolutions that are smaller than the preview Surface
        val notBigEnough = ArrayList<Size>()
        // A width of zero here makes the ratio test divide by zero.
        val w = aspectRatio.width
        val h = aspectRatio.height
        // The ratio test uses integer division. With a 4:3 ratio, 640x480 passes since 640*3/4 =
        // 480, but 1920x1080 fails since 1920*3/4 = 1440.
        choices.forEach {
            // 指定サイズ(パラメータ)以下のサイズが候補だよ
            // よくわからないだけど、サイズと比率が等しいのが正解だよきっと。。。
            if (it.width <= maxWidth &&
                it.height <= maxHeight &&
                it.height == it.width * h / w) {
                // Both dimensions must reach the requested size. A choice that is wider but
                // shorter counts as not big enough.
                if (it.width >= width && it.height >= height) {
                    // サポートされている解像度リスト(引数)のサイズが提供されているサーフェスのサイズよりも大きい場合
                    bigEnough.add(it)
                } else {
                    // 提供されているサーフェスのサイズより小さい場合
                    notBigEnough.add(it)
                }
            }
        }
        // The smallest big-enough size wins; otherwise the largest too-small one; otherwise the
        // first choice.
        return when {
            bigEnough.size > 0 -> {
                // 表面領域が最小のサイズのものを返すよ
                Collections.min(bigEnough, PhotoHmsTranslationActivity.CompareSizesByArea())
            }
            notBigEnough.size > 0 ->
                // 最大領域のサイズを返すよ
                Collections.max(notBigEnough, PhotoHmsTranslationActivity.CompareSizesByArea())
            else -> {
                // これはおそらく発生しないよきっと。。。
                Log.e("CameraControlHelper", "Couldn't find any suitable preview size")
                // This throws when choices is empty.
                choices[0]
            }
        }
    }
}
