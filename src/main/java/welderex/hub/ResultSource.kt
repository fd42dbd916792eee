package welderex.hub

/**
 * Suspending source of one nullable FetchedResult, plus a nested factory for ResultItem.
 */
interface ResultSource {
	interface ResultFactory {
		fun createResult(key: TypedCacheKey, config: ImageLoadConfig): ResultItem?
	}

	suspend fun fetchResult(): FetchedResult?

}
