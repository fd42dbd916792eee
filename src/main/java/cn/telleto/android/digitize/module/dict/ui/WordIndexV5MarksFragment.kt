/*
 * Shows the word index bookmark list, using a WordIndexV5ViewModel obtained from the activity.
 * initView builds the toolbar config and stores it in the view model. The toolbar's clear-all
 * button opens a confirmation dialog, and that dialog's listener deletes tags and reloads the
 * list. Pressing back or clear-all sets backResult to "1". onBackPressed writes backResult into
 * the view model's backResult before navigating up, and the observer in initData2 reloads the
 * marks whenever it sees "1".
 */
package cn.telleto.android.digitize.module.dict.ui

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.DataBindingConfig
import cn.telleto.android.digitize.databinding.FragmentIndexV5MarksBinding
import cn.telleto.android.digitize.module.base.BaseBindingFragment
import cn.telleto.android.digitize.module.dict.adapter.IndexV5MarksAdapter
import cn.telleto.android.digitize.module.dict.vm.WordIndexV5ViewModel
import cn.telleto.android.digitize.pojo.BaseToolbarConfig
import com.welderex.framework.api.WelderexAppUiApi
import welderex.callback.SwitchObserver2

class WordIndexV5MarksFragment : BaseBindingFragment<FragmentIndexV5MarksBinding>() {

    /**
     * Stays null unless the back or clear-all button was pressed, and is copied into
     * viewModel.backResult when leaving.
     */
    var backResult:String? = null
    var keyword: String? = null
    val viewModel:WordIndexV5ViewModel by lazy {
        getActivityViewModel(WordIndexV5ViewModel::class.java)
    }

    val adapter by lazy { IndexV5MarksAdapter(requireContext()) }

    override fun getFragmentBindingConfig(): DataBindingConfig {

        return DataBindingConfig(R.layout.fragment_index_v5_marks, viewModel).apply {
            // generated BR variable ids
            putBindingParam(82, viewModel)
            putBindingParam(3, adapter)
        }
    }

    override fun initData2() {
        viewModel.loadIndexMarkDatas()
        // Null is ignored and only "1" triggers a reload, which is the value this fragment
        // publishes after back or clear-all.
        viewModel.backResult.observe(viewLifecycleOwner, Observer {
            it?:return@Observer
            if (it == "1") {
                viewModel.loadIndexMarkDatas()
            }

        })
    }

    override fun initView() {
        val config =
            BaseToolbarConfig().apply {
                title.set(getString(R.string.index_bookmark_txt))
                backClickListener = View.OnClickListener {
                    backResult = "1"
                    onBackPressed()
                }
                textBtnOne = getString(R.string.clear_all)
                layoutColor = ContextCompat.getColor(requireActivity(), R.color.theme_color)
                textColor = ContextCompat.getColor(requireActivity(), R.color.base_white)
                textBtnOneClick = View.OnClickListener {
                    backResult = "1"
                    XDialogHelper.
                    showCommonDialog(requireActivity(), text = getString(R.string.txt_clear_all_content),
                    posCallback = ClearConfirmClickListener(this@WordIndexV5MarksFragment)
                    )
                }

            }
        // The same config instance is also passed to the SwitchObserver2 below, so both refer to
        // one toolbar state.
        viewModel.marksToolbarConfig.value = config

        WelderexAppUiApi.setTint(binding?.includeToolbarLayout?.ivBack, getColor(R.color.base_white))

        adapter.onItemClickListener = WordIndexV5MarksItemClickListener(this)
        // Observation is tied to the view lifecycle, so it stops when this fragment's view is
        // destroyed.
        viewModel.markLiveData.observe(viewLifecycleOwner, SwitchObserver2(6, config, this))
    }

    override fun onBackPressed(): Boolean {
        // Written before navigateUp, so the view model already holds the result when the
        // destination changes; null is written if neither button set it.
        viewModel.backResult.value = backResult
        NavHostFragment.findNavController(this).navigateUp()

        return false
    }

}
