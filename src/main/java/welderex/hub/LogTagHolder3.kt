/*
 * Holds a log tag equal to the holder's simple class name.
 */
package welderex.hub

object LogTagHolder3 {
    val TAG: String = LogTagHolder3::class.java.simpleName
}
