/*
 * Exposes the stream's backing array without copying; only the first size() bytes are written
 * data.
 */
package welderex.hub

import java.io.ByteArrayOutputStream

/**
 * 暴露字节数组
 */
class ExposedByteArrayOutputStream : ByteArrayOutputStream(8193) {
    public fun getBuffer(): ByteArray {
        return buf
    }
}
