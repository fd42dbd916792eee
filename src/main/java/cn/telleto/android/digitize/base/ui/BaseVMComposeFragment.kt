package cn.telleto.android.digitize.base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import cn.telleto.android.digitize.base.ext.getViewModelType
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import com.welderex.framework.base.AppBaseViewModel

/**
 * Fragment base that shows a Compose UI instead of an inflated layout. onCreateView returns a
 * ComposeView whose content is the subclass's Content(). onViewCreated then gets VM from a
 * ViewModelProvider scoped to this fragment and calls initView and initData2, in that order.
 */
abstract class BaseVMComposeFragment<VM : AppBaseViewModel> : BaseFragment() {

    /**
     * A layout id of 0 because the view is a ComposeView built in code.
     */
    override fun getLayoutId(): Int = 0

    lateinit var viewModel: VM

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // super is still called, but the view it returns is discarded.
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the lifecycle owner of the view tree is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                Content()
            }
        }
    }

    @Composable
    abstract fun Content()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The VM class comes from the first type argument of the direct superclass, so subclasses
        // must extend this class directly, as in `BaseVMComposeFragment<MyVM>`. Reading viewModel
        // before this line throws, because it is lateinit.
        viewModel = ViewModelProvider(this).get(getViewModelType<VM>(this))
        initView()
        initData2()
    }
}
