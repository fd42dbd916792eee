/*
 * Holds the standard Base64 alphabet as raw bytes built through ByteSequence, exposed to Java as a
 * static field.
 */
package welderex.hub

object Base64Constants {
    @JvmField
    val BASE64_STANDARD_ALPHABET_BYTES: ByteArray = ByteSequence.encodeToByteString("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").bytes

    init {
        ByteSequence.encodeToByteString("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_")
    }
}
