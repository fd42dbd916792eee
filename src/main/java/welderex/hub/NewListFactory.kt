/*
 * A function object that returns a new, empty ArrayList on each call.
 */
package welderex.hub

object NewListFactory : () -> ArrayList<Any> {
    override fun invoke(): ArrayList<Any> {
        return arrayListOf()
    }
}
