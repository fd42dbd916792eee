/*
 * Renders one shop card, 120 dp tall, with a banner image address and a click handler that does
 * nothing.
 */
package com.welderex.lib.ai.components

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
@Preview
private fun PreviewShopCard() {
    ShopCard(
        modifier = Modifier.height(120.dp),
        bannerUrl = "https://example.com/banner.jpg",
        clickFunc = {

        })
}
