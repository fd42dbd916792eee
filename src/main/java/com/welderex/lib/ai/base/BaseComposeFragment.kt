/*
 * Builds the fragment's view as a ComposeView showing the subclass's composeContent, then runs the
 * initView and initData2 hooks once the view exists. Both lifecycle overrides are final, so
 * subclasses supply only composeContent and those hooks.
 */
package com.welderex.lib.ai.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.welderex.framework.base.AppBaseFragment

abstract class BaseComposeFragment : AppBaseFragment() {
    final override fun getLayoutId(): Int = 0;
    @Composable
    abstract fun composeContent()

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Whatever view super returns is ignored; only the ComposeView below becomes the
        // fragment's view.
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply {
            // Ties disposal to the fragment's view lifecycle, so the composition is torn down and
            // rebuilt along with the view.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent { composeContent() }
        }
    }

    final override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData2()
    }
}
