/*
 * Hosts a Compose UI in a fragment. onCreateView ignores what super returns and hands back a
 * ComposeView that renders setComposeContent. onViewCreated then runs initView, initViews,
 * initData2 and createObserver in that order, so observers start after data setup. getLayoutId is
 * final and fixed at 0.
 */
package cn.welderex.lib.welderex_lib_common_base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.welderex.framework.base.AppBaseFragment

abstract class BaseComposeFragment : AppBaseFragment() {
    final override fun getLayoutId(): Int = 0

    @Composable
    abstract fun setComposeContent()

    // Starts observing the view models, after initData2.
    open fun createObserver() {
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply {
            // The composition is released when the view's lifecycle owner is destroyed, so it
            // follows the fragment's view rather than the fragment instance.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { this@BaseComposeFragment.setComposeContent() }
        }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initViews()
        initData2()
        createObserver()
    }

    open fun initViews() {
    }
}
