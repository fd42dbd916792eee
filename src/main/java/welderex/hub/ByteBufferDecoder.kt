package welderex.hub

import java.nio.ByteBuffer

/**
 * A simple decoder that wraps byte arrays with a [ByteBuffer].
 */
class ByteBufferDecoder : ValueMapper<Any, Any> {

    override fun map(data: Any, options: ImageLoadConfig): Any {
        // The buffer shares the array; a non-ByteArray input throws ClassCastException.
        return ByteBuffer.wrap(data as ByteArray)
    }
}
