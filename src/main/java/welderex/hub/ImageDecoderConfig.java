/*
 * Sets a given ImageDecoder to allocate its decoded bitmap in hardware memory.
 */
package welderex.hub;

import android.graphics.ImageDecoder;

/**
 * 设置 ImageDecoder 的内存分配方式
 */
public final class ImageDecoderConfig {

    /**
     * 使用硬件分配器解码
     */
    public static void useHardwareAllocator(final ImageDecoder imageDecoder){
        imageDecoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
    }

}
