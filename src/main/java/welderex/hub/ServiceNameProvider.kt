/*
 * Supplies LogDatabaseHelper's simple class name as a string.
 */
package welderex.hub

object ServiceNameProvider : () -> String {
    override fun invoke(): String {
        return LogDatabaseHelper::class.java.simpleName
    }
}
