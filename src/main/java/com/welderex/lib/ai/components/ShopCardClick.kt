package com.welderex.lib.ai.components

/** Click handler of the shop card; forwards to the supplied callback. */
internal class ShopCardClick(
    private val clickFunc: () -> Unit
) {
    /**
     * Runs clickFunc once on every call; the result is always Unit.
     */
    operator fun invoke() = clickFunc()
}
