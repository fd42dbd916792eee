/*
 * Returns MiniProgramHelper's simple class name; it is passed to lazy as Launcher's initializer.
 */
package welderex.hub

object TagNameProvider : () -> String {
    override fun invoke(): String = MiniProgramHelper::class.java.simpleName
}
