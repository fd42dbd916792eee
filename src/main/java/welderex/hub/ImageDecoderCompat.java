/*
 * Sets an ImageDecoder's memory size policy to MEMORY_POLICY_DEFAULT; this must be called while
 * the decoder is being configured in its header-decoded callback.
 */
package welderex.hub;

import android.graphics.ImageDecoder;

public final class ImageDecoderCompat {
    public static void setDefaultMemoryPolicy(final ImageDecoder imageDecoder) {
        imageDecoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_DEFAULT);
    }
}
