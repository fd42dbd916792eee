/*
 * A continuation for ImageRequestExecutor.executeRequest: each resume stores the incoming value in
 * result, marks parcelableAware and calls executeRequest again with this object as its
 * continuation.
 */
package welderex.hub

import android.graphics.Bitmap
import kotlin.coroutines.Continuation

class BitmapLoadContinuation(
    val owner: ImageRequestExecutor,
    completion: Continuation<Any?>?
) : InterceptableContinuation(completion) {
    var loader: ImageRequestExecutor? = null
    var target: ImageTarget? = null
    var request: IconSpec? = null
    var size: TaskCallback? = null
    var bitmap: Bitmap? = null
    var result: Any? = null
    var parcelableAware: Int = 0

    override fun invokeSuspend(value: Any?): Any? {
        result = value
        // Int.MIN_VALUE sets only the sign bit and leaves the lower bits unchanged.
        parcelableAware = parcelableAware or Int.MIN_VALUE
        return ImageRequestExecutor.executeRequest(this.owner, null, 0, this)
    }
}
