/*
 * Declares a closeable response body that offers an optional snapshot and a source whose retrieval
 * can throw IOException.
 */
package welderex.hub

import coil.annotation.ExperimentalCoilApi

import java.io.Closeable
import java.io.IOException

abstract class ResponseBody2 : Closeable {
    abstract fun getSnapshot(): Snapshot?

    @Throws(IOException::class)
    abstract fun getSource(): BodySource

    @ExperimentalCoilApi
    abstract class Snapshot {

    }
}
