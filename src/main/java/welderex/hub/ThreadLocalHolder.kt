/*
 * Holds four ThreadLocal slots and a constant INDEX of zero.
 */
package welderex.hub

internal object ThreadLocalHolder {
    private val locals = Array(4) { ThreadLocal<Any>() }

    const val INDEX = 0
}
