/*
 * A frame in a chain that points to its caller frame and may carry a stack trace element.
 */
package welderex.hub

@SinceKotlin("1.3")
interface StackFrame {
    val callerFrame: StackFrame?
    val stackTraceElement: StackTraceElement?
}
