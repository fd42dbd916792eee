/*
 * Base for restricted suspend lambdas with a fixed arity; toString uses the superclass form only
 * when a completion is attached.
 */
package welderex.hub

import kotlin.coroutines.Continuation

@SinceKotlin("1.3")
abstract class AbstractLambda(override val arity: Int, completion: Continuation<Any?>?) :
    RestrictedSuspendContinuation(completion), ArityFunction<Any?> {
    constructor(arity: Int) : this(arity, null)

    override fun toString(): String =
        if (completion == null) yv2.a.renderLambdaToString(this) else super.toString()
}
