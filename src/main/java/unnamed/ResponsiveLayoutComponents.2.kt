package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Every item is composed at once in list order.
 */
@Composable
fun SingleColumnLayoutWithItems(
    config: ResponsiveLayoutConfig,
    items: List<@Composable () -> Unit>
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(config.padding),
        verticalArrangement = Arrangement.spacedBy(config.rowSpacing),
        horizontalAlignment = Alignment.Start
    ) {
        items.forEach { item ->
            item()
        }
    }
}

@Composable
fun <T> SingleColumnDynamicLayout(
    config: ResponsiveLayoutConfig,
    items: List<T>,
    itemContent: @Composable (T) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(config.padding),
        verticalArrangement = Arrangement.spacedBy(config.rowSpacing),
        horizontalAlignment = Alignment.Start
    ) {
        items.forEach { item ->
            itemContent(item)
        }
    }
}

/**
 * Both columns take weight 1f and share the width left after padding and columnSpacing. They stack
 * on their own, so items at the same row position need not line up in height.
 */
@Composable
fun DoubleColumnLayoutWithItems(
    config: ResponsiveLayoutConfig,
    items: List<@Composable () -> Unit>
) {
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(config.padding),
        horizontalArrangement = Arrangement.spacedBy(config.columnSpacing),
        verticalAlignment = Alignment.Top
    ) {
        // Left column
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(config.rowSpacing),
            horizontalAlignment = Alignment.Start
        ) {
            // Even indices go left and odd go right, so the list reads across, then down. With 5
            // items the left column gets 0, 2 and 4 and the right gets 1 and 3.
            items.forEachIndexed { index, item ->
                if (index % 2 == 0) {
                    item()
                }
            }
        }
        
        // Right column
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(config.rowSpacing),
            horizontalAlignment = Alignment.Start
        ) {
            // Odd parity is the exact complement of the left column's test, so each item is
            // composed once.
            items.forEachIndexed { index, item ->
                if (index % 2 == 1) {
                    item()
                }
            }
        }
    }
}

@Composable
fun <T> DoubleColumnDynamicLayout(
    config: ResponsiveLayoutConfig,
    items: List<T>,
    itemContent: @Composable (T) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(config.padding),
        horizontalArrangement = Arrangement.spacedBy(config.columnSpacing),
        verticalAlignment = Alignment.Top
    ) {
        // Left column
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(config.rowSpacing),
            horizontalAlignment = Alignment.Start
        ) {
            // Same parity split as DoubleColumnLayoutWithItems. An empty list leaves both columns
            // empty inside a full-size Row.
            items.forEachIndexed { index, item ->
                if (index % 2 == 0) {
                    itemContent(item)
                }
            }
        }
        
        // Right column
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(config.rowSpacing),
            horizontalAlignment = Alignment.Start
        ) {
            items.forEachIndexed { index, item ->
                if (index % 2 == 1) {
                    itemContent(item)
                }
            }
        }
    }
}
