/*
 * Reads the current values of the three holders and forwards them, with the other arguments, to
 * handleFetchResult on the receiver, returning its result. The fetch result held must be a
 * SourceFetchResult, or the cast throws ClassCastException.
 */
package welderex.hub

internal suspend inline fun SuspendFunction.loadSearchResult(
    fetcherHolder: MutableHolder<FetchResult>,
    optionsHolder: MutableHolder<ExecutorImpl>,
    dataSource: IconSpec,
    target: Any,
    requestHolder: MutableHolder<ImageLoadConfig>,
    cacheStrategy: TaskCallback
): Any? {
    return this.handleFetchResult(
        fetcherHolder.value as SourceFetchResult, optionsHolder.value, dataSource, target, requestHolder.value, cacheStrategy
    )
}
