/*
 * Base for function objects with a fixed arity, whose toString prints them the way Kotlin prints a
 * lambda.
 */
package welderex.hub

import java.io.Serializable
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class AbstractLambda2<R> (override val arity: Int) : FunctionBase<R>, Serializable {
    override fun toString(): String = Reflection.renderLambdaToString(this)
}
