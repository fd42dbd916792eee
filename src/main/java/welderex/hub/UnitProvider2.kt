/*
 * A single shared () -> Unit whose invoke does nothing.
 */
package welderex.hub

/**
 * 空操作回调，单例
 */
object UnitProvider2 : () -> Unit {

    override fun invoke() {
    }
}
