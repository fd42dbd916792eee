/*
 * Holds a raw image buffer with its width, height, strides and an optional crop rectangle.
 */
package welderex.hub;

import android.graphics.Rect;

public final class PlanarImageData {
    public final byte[] data;
    public final int width;
    public final int height;
    public final int pixelStride;
    public final int rowStride;
    public Rect cropRect;

    /**
     * The parameter order is rowStride before pixelStride.
     */
    public PlanarImageData(byte[] data, int width, int height, int rowStride, int pixelStride) {
        this.data = data;
        this.width = width;
        this.height = height;
        this.pixelStride = pixelStride;
        this.rowStride = rowStride;

        // Requires at least one byte per pixel: 640x480 needs 307200 bytes, or else the message
        // ends with "640x480 > " and the actual length.
        if (width * height > data.length) {
            throw new IllegalArgumentException(
                    StringParts.concatParts("Image data does not match the resolution. ", width, "x", height, " > ").append(data.length).toString()
            );
        }
    }
}
