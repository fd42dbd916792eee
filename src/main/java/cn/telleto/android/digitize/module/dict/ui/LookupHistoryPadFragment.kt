/*
 * Hosts the lookup history screens in one container and swaps between a list child and an edit
 * child. The swap is driven by two LiveData streams on the activity-scoped MainPadHomeViewModel:
 * dialogState brings in the edit fragment, and refreshState brings back the list. Both child
 * fragments are created on first need and then kept in fields, so later switches reuse the same
 * instances.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.module.home.vm.MainPadHomeViewModel

class LookupHistoryPadFragment : BaseFragment() {
    private var englishHistoryFragment: LookupEnglishHistoryFragment? = null
    /**
     * Stays null until the first dialogState emission, then holds the one edit fragment instance
     * reused on every later emission.
     */
    internal var englishHistoryEditFragment: LookupEnglishHistoryEditFragment? = null

    private val parentViewModel: MainPadHomeViewModel by lazy {
        getActivityViewModel(MainPadHomeViewModel::class.java)
    }

    /**
     * On the first call this only creates the list fragment. On later calls it calls getData2 on
     * the existing one before showing it. The field is non-null at the switch because the null
     * branch has just assigned it.
     */
    internal fun showHistoryFragment() {
        val fragment = englishHistoryFragment
        if (fragment == null) {
            englishHistoryFragment = LookupEnglishHistoryFragment()
        } else {
            fragment.getData2()
        }
        switchChildFragmentInContainer(R.id.content_fl, englishHistoryFragment!!, false)
    }


    override fun initData2() {
        showHistoryFragment()
    }

    override fun getLayoutId() = R.layout.activity_search_history_layout

    override fun initView() {
        arguments?.getString("extra_gtype")
    }


    override fun onResume() {
        super.onResume()
        // Does nothing until showHistoryFragment has created the list fragment.
        englishHistoryFragment?.getData2()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed and added again if it is recreated.
        parentViewModel.dialogState.observe(viewLifecycleOwner, Observer {
            var editFragment = englishHistoryEditFragment
            if (editFragment == null) {
                editFragment = LookupEnglishHistoryEditFragment()
                englishHistoryEditFragment = editFragment
            }
            switchChildFragmentInContainer(R.id.content_fl, editFragment, false)
        })
        parentViewModel.refreshState.observe(viewLifecycleOwner, Observer {
            showHistoryFragment()
        })
    }
}
