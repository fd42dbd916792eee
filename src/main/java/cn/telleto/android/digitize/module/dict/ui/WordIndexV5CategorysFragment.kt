/*
 * A category picker screen whose view model comes from getActivityViewModel, while the adapter
 * shows the categories through data binding. On init it calls viewModel.load() and observes
 * indexType, and it publishes a toolbar config into the view model. Tapping a category writes it
 * to indexType and lastCategory and then navigates up. A back press instead writes the adapter's
 * selectedKey back to indexType before navigating up.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.view.View
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.DataBindingConfig
import cn.telleto.android.digitize.base.ui.DoubleSimpleBindingAdapter
import cn.telleto.android.digitize.databinding.FragmentIndexV5CategorysBinding
import cn.telleto.android.digitize.module.base.BaseBindingFragment
import cn.telleto.android.digitize.module.dict.adapter.IndexV5CategoryAdapter
import cn.telleto.android.digitize.module.dict.vm.WordIndexV5ViewModel
import cn.telleto.android.digitize.pojo.BaseToolbarConfig
import com.welderex.framework.api.WelderexAppUiApi
import welderex.callback.ClickDispatcher5
import welderex.callback.SwitchObserver

class WordIndexV5CategorysFragment :
    BaseBindingFragment<FragmentIndexV5CategorysBinding>() {

    val viewModel: WordIndexV5ViewModel by lazy {
        getActivityViewModel(WordIndexV5ViewModel::class.java)
    }

    /**
     * Resolved lazily on first access; requireContext throws if that access happens before the
     * fragment is attached.
     */
    val adapter: IndexV5CategoryAdapter by lazy {
        IndexV5CategoryAdapter(requireContext(), R.layout.layout_index_category_item)
    }

    override fun getFragmentBindingConfig(): DataBindingConfig {
        // binding variable ids: 82 view model, 3 adapter
        val config = DataBindingConfig(R.layout.fragment_index_v5_categorys,viewModel)
        config.putBindingParam(82, viewModel)
        config.putBindingParam(3, adapter)
        return config
    }

    override fun initData2() {
        viewModel.load()
        // Observing with viewLifecycleOwner ties the observer to the view, so it is removed when
        // the view is destroyed rather than when the fragment is.
        viewModel.indexType.observe(viewLifecycleOwner, SwitchObserver(this, 14))
    }

    override fun initView() {
        val toolbarConfig = BaseToolbarConfig().apply {
            title.set(getString(R.string.title_category))
            layoutColor = ContextCompat.getColor(requireActivity(), R.color.theme_color)
            textColor = ContextCompat.getColor(requireActivity(), R.color.base_white)

            backClickListener = ClickDispatcher5(this@WordIndexV5CategorysFragment, 6)
        }
        // The config is handed to the view model rather than applied here, so the layout bound to
        // the view model picks it up.
        viewModel.categoryToolbarConfig.value = toolbarConfig

        val b = binding
        val iv = b?.includeToolbarLayout?.ivBack
        WelderexAppUiApi.setTint(iv, getColor(R.color.base_white))

        adapter.onItemClickListener = object : DoubleSimpleBindingAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, view: View) {
                // A null item list or a null entry makes the click a no-op; the category is stored
                // in both fields before leaving the screen.
                adapter.items?.get(position)?.let {
                    viewModel.indexType.value=it
                    viewModel.lastCategory=it
                    findNavController().navigateUp()
                }
            }
        }
    }

    override fun onBackPressed(): Boolean {
        // Leaving by back restores the adapter's selectedKey as the index type; the fragment
        // navigates itself and then returns false.
        viewModel.indexType.value = adapter.selectedKey
        findNavController().navigateUp()
        return false
    }


}
