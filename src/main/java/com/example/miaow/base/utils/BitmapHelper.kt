/*
 * Decodes images into bitmaps and derives colors from them. File paths are downscaled to about 64
 * MB and rotated by EXIF orientation, Uris go through ImageDecoder, and colors yield a contrasting
 * text color or a bitmap's most frequent opaque color.
 */
package com.example.miaow.base.utils

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.ImageDecoder
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.util.Log
import welderex.callback.ImageDownscaleListener
import java.io.IOException

fun Context.decodeRotatedBitmap(path: String): Bitmap? {
    try {
        // 获取原始Bitmap
        val options = BitmapFactory.Options()
        // The first pass reads only the dimensions, so the byte size can be estimated before any
        // pixels are allocated.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        val maxMemory = 64 * 1024 * 1024 // 64MB
        val currentSize = options.outWidth * options.outHeight * 4 // 4字节/像素
        options.inJustDecodeBounds = false

        if (currentSize > maxMemory) {
            // 计算长和宽的缩放值
            val scale = Math.sqrt((maxMemory.toFloat() / currentSize.toFloat()).toDouble()).toFloat()
            // 设置新的宽
            val targetWidth = (options.outWidth * scale).toInt()
            // 计算实际的缩放值
            options.inScaled = true
            // Scaling uses the density ratio. An 8000x6000 image estimates 192,000,000 bytes, so
            // scale ≈ 0.591 and the target width is 4729. Each side shrinks by 4729/8000, which
            // lands near 64 MB.
            options.inDensity = options.outWidth
            options.inTargetDensity = targetWidth
        }

        val bitmap = BitmapFactory.decodeFile(path, options)

        // 获取图像的旋转角度
        val exif = ExifInterface(path)
        val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        val rotationAngle = when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }

        // 创建旋转后的图像
        val matrix = Matrix()
        matrix.postRotate(rotationAngle.toFloat())
        // Any failure ends in the catch and returns null. This includes a null bitmap from an
        // undecodable file. An angle of 0 keeps the orientation.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    } catch (e: Exception) {
        Log.e(javaClass.name,e.message.toString())
    }
    return null
}
fun decodeUriBitmap(context: Context, uri: Uri): Bitmap? {
    // ImageDecoder exists only from API 28, so older devices get null. Schemes other than content
    // or file also get null. Only IOException is caught.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P)  return null
    if (uri.scheme != ContentResolver.SCHEME_CONTENT && uri.scheme != ContentResolver.SCHEME_FILE) return null
    try {
        val source = ImageDecoder.createSource(context.contentResolver, uri)
        return ImageDecoder.decodeBitmap(source , ImageDownscaleListener())
    } catch (e: IOException) {
        Log.e(context.javaClass.name,e.message.toString())
    }
    return null
}

//根据背景色选择对比色文字
fun Int.contrastTextColor():Int{
    val color = this
    val red = Color.red(color)
    val green = Color.green(color)
    val blue = Color.blue(color)
    // Brightness is weighted on a 0-255 scale. Pure red gives about 76, which is below 128, so it
    // gets white text.
    val brightness = 0.299 * red + 0.587 * green + 0.114 * blue
    val cont = if (brightness < 128) {
        Color.parseColor("#FFFFFF")
    } else {
        Color.parseColor("#343434")
    }
    return cont
}

fun Bitmap.dominantColor():Int{
    val bitmap = this
    val colorCountMap = mutableMapOf<Int,Int>()
    val width = bitmap.width
    val height = bitmap.height
    // skip pixel to speed up
    val stepX = (width/10).coerceAtLeast(1)
    val stepY = (height/10).coerceAtLeast(1)

    for (x in 0 until width step stepX){
        for (y in 0 until height step stepY){
            val pixel = bitmap.getPixel(x, y)
            if (Color.alpha(pixel) < 255) continue
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                colorCountMap[pixel] = colorCountMap.getOrDefault(pixel, 0) + 1
            }
        }
    }
    // Ties go to the color counted first, because mutableMapOf keeps insertion order. With no
    // opaque samples the result is 0.
    val dominantColorEntry = colorCountMap.maxByOrNull { it.value }
    return dominantColorEntry?.key?:0
}
