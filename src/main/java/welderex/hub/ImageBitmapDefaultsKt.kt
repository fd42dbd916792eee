/*
 * Calls readPixels with defaults covering the whole bitmap, rows packed from index zero of the
 * array.
 */
package welderex.hub

import androidx.compose.ui.graphics.ImageBitmap

fun ImageBitmap.readPixels(pixelMap: IntArray, startX: Int = 0, startY: Int = 0, width: Int = this.width, height: Int = this.height, bufferOffset: Int = 0, stride: Int = width) = this.readPixels(pixelMap, startX, startY, width, height, bufferOffset, stride)
