/*
 * A shared no-op function object that takes nothing and returns Unit.
 */
package welderex.hub

object UnitProvider : Function0<Unit> {
    override fun invoke() {}
}
