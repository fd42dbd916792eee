/*
 * Lists the content for the key passed in the fragment arguments. It uses the FuluStudyViewModel
 * scoped to the host activity, so the fragment shares its state with that activity. initData2
 * starts the page load, then feeds both contentInfo and the shared unPeekLiveData into
 * FuluContentObserver, which receives 0 or 1 according to the source.
 */
package cn.telleto.android.digitize.module.fulu.ui

import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.FragmentFuluContentListBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.fulu.adapter.FuluContentsMultiAdapter
import cn.telleto.android.digitize.module.fulu.vm.FuluStudyViewModel
import welderex.callback.FuluContentObserver

class FuluContentListFragment : BaseVmDbFragment<BaseViewModel, FragmentFuluContentListBinding>() {
    var fuluKey: String? = null
    /**
     * activityViewModels returns the same instance for every fragment of one activity.
     */
    override val viewModel: FuluStudyViewModel by activityViewModels()

    fun getStudyViewModel(): FuluStudyViewModel {
        return viewModel
    }

    /**
     * The adapter is created on first use, in initView, with the shared view model.
     */
    internal val adapter by lazy {
        FuluContentsMultiAdapter(getStudyViewModel())
    }

    override fun initView2() {

    }

    override fun initData2() {
        fuluKey = arguments?.getString("extra_fulu_key")
        fuluKey?.let {
            getStudyViewModel().loadFuluPageData(it)
        }
        // The observers are tied to viewLifecycleOwner and are removed when the fragment's view is
        // destroyed.
        getStudyViewModel().contentInfo.observe(viewLifecycleOwner, FuluContentObserver(this, 0))

        // If sharedViewModel is null, no observer is added for this source.
        sharedViewModel?.unPeekLiveData?.observe(viewLifecycleOwner, FuluContentObserver(this, 1))

    }

    override fun initView() {
        getDataBinding().vm = getStudyViewModel()
        getDataBinding().adapter = adapter
        getDataBinding().rvFuluCategory.layoutManager = LinearLayoutManager(context)
        val divItem = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        // A vertical divider uses this drawable when it resolves and otherwise keeps the default
        // divider.
        ContextCompat.getDrawable(requireContext(), R.drawable.list_sep_line_blue)?.run {
            divItem.setDrawable(this)
        }

        getDataBinding().rvFuluCategory.addItemDecoration(divItem)

        adapter.setOnItemClickListener { _, _, _ ->
        }
    }

    companion object
}
