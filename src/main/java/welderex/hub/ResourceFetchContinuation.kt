/*
 * A continuation for ImageResourceFetcher.fetchResource: on resume it stores the value in result,
 * marks winningIndex and calls fetchResource again with this object as its continuation and null
 * for the other arguments.
 */
package welderex.hub

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

class ResourceFetchContinuation(
    val owner: ImageResourceFetcher,
    completion: Continuation<Any?>?
) : InterceptableContinuation(completion) {
    var resolver: ImageResourceFetcher? = null
    var request: IconSpec? = null
    var state: Any? = null
    var source: Any? = null
    var cachedResult: Ref.ObjectRef<Any?>? = null
    var fallbackResult: Ref.ObjectRef<Any?>? = null
    var errorResult: Ref.ObjectRef<Any?>? = null
    var nextResult: Ref.ObjectRef<Any?>? = null
    var result: Any? = null
    var winningIndex: Int = 0

    override fun invokeSuspend(value: Any?): Any? {
        result = value
        // 0x80000000.toInt() equals Int.MIN_VALUE, so only the sign bit changes.
        winningIndex = winningIndex or 0x80000000.toInt()
        return ImageResourceFetcher.fetchResource(this.owner, null, null, null, null, this)
    }
}
