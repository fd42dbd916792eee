/*
 * Exposes this class's simple name, computed lazily on first access and then reused.
 */
package welderex.hub

class ClassNameHolder3 {
    companion object {
        val CLASS_NAME by lazy { ClassNameHolder3::class.java.simpleName }
    }
}
