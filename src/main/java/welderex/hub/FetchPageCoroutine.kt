/*
 * Queries recent word uids with a fixed size of 5 for the page after pageIndex and tells the
 * callback whether the result was empty.
 */
package welderex.hub

class FetchPageCoroutine(
    private val repository: WordSearchViewModel,
    private val pageIndex: Int,
    private val callback: (Boolean) -> Unit
) {

    suspend fun fetchPage() {
        // For pageIndex 2 the first argument is (2 + 1) * 5 = 15.
        val list = queryRecentWordUids(
            (pageIndex + 1) * 5, 5, "10010"
        )
        val isDataEmpty = list.isEmpty()
        callback.invoke(isDataEmpty)
    }
}
