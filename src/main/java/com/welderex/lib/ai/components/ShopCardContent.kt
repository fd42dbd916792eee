package com.welderex.lib.ai.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Re-runs [ShopCard] with the captured arguments when its scope recomposes. */
internal class ShopCardContent(
    private val modifier: Modifier,
    private val bannerUrl: String,
    private val contentDescription: String,
    private val clickFunc: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // Arguments are positional, so they must follow ShopCard's parameter order exactly.
        ShopCard(modifier, bannerUrl, contentDescription, clickFunc)
    }
}
