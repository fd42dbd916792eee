/*
 * Callback for handling a bitmap load continuation on the main thread.
 */
package welderex.hub

import androidx.annotation.MainThread

interface MainThreadCallback {
    @MainThread
    fun handle(continuation: BitmapLoadContinuation): Any?
}
