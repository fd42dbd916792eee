/*
 * Supplies a new, empty ArrayList each time it is invoked.
 */
package welderex.hub

import kotlin.jvm.internal.Lambda

object ArrayListFactory3: Lambda<ArrayList<Any>>(0), () -> ArrayList<Any> {
    override fun invoke(): ArrayList<Any> {
        return arrayListOf()
    }
}
