/*
 * Appends each string it is invoked with to the wrapped list, in call order.
 */
package welderex.hub

class AddToListAction(private val list: ArrayList<String>) : (String) -> Unit {
    override fun invoke(text: String) {
        list.add(text)
    }
}
