/*
 * Compose helpers that show one of four UI states: a loading spinner, an error line, an empty-data
 * hint, or the caller's own content. StateComponent chooses among them in priority order, then
 * centres the chosen view in a full-width Box. The preview stacks one StateComponent per state.
 */
package com.welderex.lib.ai.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.welderex.lib.ai.theme.colorTone1

@Composable
fun EmptyState(emptyHint: String, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(120.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(text = emptyHint)
    }
}

@Composable
fun ErrorState(errorMessage: String) {
    Text(text = "Error: $errorMessage")
}

@Composable
fun LoadingIndicator() {
    CircularProgressIndicator(color = colorTone1)
}

@Composable
fun StateComponent(
    modifier: Modifier,
    loading: Boolean,
    error: String? = null,
    data: List<Any>? = null,
    emptyHint: String = "当前内容无法正确分词，请重新尝试。",
    content: @Composable () -> Unit
) {
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // The branch order sets priority: loading beats error, and error beats empty data. For
        // example, loading=true with error="x" still shows the spinner. Data left null counts as
        // empty, so a caller must pass a non-empty list for content to run. With loading=false,
        // error=null and data=null, EmptyState is shown.
        when {
            loading -> LoadingIndicator()
            error != null -> ErrorState(error)
            data.isNullOrEmpty() -> {
                EmptyState(emptyHint)

            }

            else -> content()
        }
    }
}


@Preview(showBackground = true)
@Composable
private fun PreviewStateComponent() {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // 示例 1: 加载状态
        StateComponent(
            modifier = Modifier,
            loading = true,
            content = { }
        )
        Spacer(modifier = Modifier.height(16.dp))

        // 示例 2: 错误状态
        StateComponent(
            modifier = Modifier,
            loading = false,
            error = "Something went wrong",
            content = { }
        )
        Spacer(modifier = Modifier.height(16.dp))

        // 示例 3: 为空状态
        StateComponent(
            modifier = Modifier,
            loading = false,
            data = emptyList<Any>(),
            content = { }
        )
        Spacer(modifier = Modifier.height(16.dp))

        // 示例 4: 数据已加载（此处仅为语法展示）
        StateComponent(
            modifier = Modifier,
            loading = false,
            data = listOf("Item 1", "Item 2"),
            content = { 

            }
        )
    }
}
