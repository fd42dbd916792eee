package com.welderex.collection.ui.components

/**
 * Lambda class generated from [CollectionHomeScreen].
 */
private class CollectionHomeScreenPageCount(
    private val types: List<String>,
) : Function0<Int> {
    /**
     * Page count equals the number of type names, e.g. two names give 2.
     */
    override fun invoke(): Int = types.size
}
