/*
 * Suspends until the size flow emits its first value and returns that value.
 */
package welderex.hub

import androidx.compose.ui.geometry.Size
import kotlinx.coroutines.flow.first

internal class SizeFlowSource(
    private val viewModel: AsyncImageStates
) : MainThreadCallback {
    override suspend fun handle(): Size {
        return SizeMappingFlow(viewModel.size).first()
    }
}
