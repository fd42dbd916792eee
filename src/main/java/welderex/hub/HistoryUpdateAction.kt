/*
 * Captures the arguments of a history update so it can run later, always passing true second.
 */
package welderex.hub

class HistoryUpdateAction(
    val owner: IapPurchaseHandler,
    val keyword: String,
    val pager: Int?,
    val isSuccess : Boolean,
    val translations : List<String>
) : () -> Unit {

    override operator fun invoke() {
        owner.updateHistory(
            keyword, true, pager, isSuccess, translations
        )
    }
}
