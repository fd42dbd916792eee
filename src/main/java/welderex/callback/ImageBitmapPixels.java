/*
 * Fills in defaulted arguments for ImageBitmap.readPixels: each set bit in mask replaces one
 * parameter with its default before the single call is made.
 */
package welderex.callback;

import androidx.compose.ui.graphics.ImageBitmap;

/**
 * {@link ImageBitmap} 读取像素时补全默认参数的辅助方法。
 */
public abstract class ImageBitmapPixels {

    static {
        // Reads ImageBitmap.Companion when this class is initialized; the value is not kept.
        ImageBitmap.Companion companion = ImageBitmap.Companion;
    }

    /** 按 mask 中置位的位用默认值替换对应参数后调用 readPixels。 */
    public static void readPixelsWithDefaults(ImageBitmap receiver,
                           int[] buffer, int startX, int startY, int width, int height, int bufferOffset, int stride, int mask,
                           Object marker) {
        // A non-null marker is rejected outright, before any argument is touched.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: readPixels");
        } else {
            // Bit 0x1, which corresponds to the buffer, is never checked; bits 0x2 through 0x40
            // cover startX, startY, width, height, bufferOffset and stride.
            if ((mask & 0x2) != 0) {
                startX = 0;
            }
            if ((mask & 0x4) != 0) {
                startY = 0;
            }
            if ((mask & 0x8) != 0) {
                width = receiver.getWidth();
            }
            if ((mask & 0x10) != 0) {
                height = receiver.getHeight();
            }
            if ((mask & 0x20) != 0) {
                bufferOffset = 0;
            }
            if ((mask & 0x40) != 0) {
                // Uses width after it may already have been defaulted: mask 0x48 on a 100x50
                // bitmap sets width to 100, then stride to 100.
                stride = width;
            }
            receiver.readPixels(buffer, startX, startY, width, height, bufferOffset, stride);
        }
    }

}
