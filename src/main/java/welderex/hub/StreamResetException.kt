package welderex.hub

import java.io.IOException
import okhttp3.internal.http2.ErrorCode

/**
 * Signals that a stream was reset, carrying the [errorCode] it was reset with.
 */
class StreamResetException(@JvmField
val errorCode: ErrorCode) : IOException("stream was reset: $errorCode")
