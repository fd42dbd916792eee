/*
 * A RuntimeException that carries only a message, which may be null.
 */
package welderex.hub

class MessageRuntimeException(message: String?) : RuntimeException(message)
