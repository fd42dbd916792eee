/*
 * When the coroutine resumes, invokeSuspend records the resumed value and re-enters
 * SuspendFunction.execute with null arguments and this object. On that path execute gets its
 * inputs and position only from these fields, not from its parameters.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package welderex.hub

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation of SuspendFunction.execute; keeps its locals and resume label between suspensions.
class SuspendCallContinuation(
    @JvmField val owner: SuspendFunction,
    continuation: Continuation<in SuspendCallContinuation>
) : ContinuationImpl(continuation as Continuation<Any?>) {
    @JvmField
    var receiver: SuspendFunction? = null

    @JvmField
    var request: CallRequest? = null

    @JvmField
    var scope: CallScope? = null

    @JvmField
    var job: CallJob? = null

    @JvmField
    var data: Any? = null

    @JvmField
    var config: ImageLoadConfig? = null

    @JvmField
    var listener: CallListener? = null

    @JvmField
    var target: CallTarget? = null

    @JvmField
    var index: Int = 0

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Sets the sign bit and keeps the lower bits, so label 2 becomes Int.MIN_VALUE + 2. Each
        // resume hands execute the label in this form.
        label = label or Int.MIN_VALUE
        return SuspendFunction.execute(owner, null, null, null, null, null, null, this)
    }
}
