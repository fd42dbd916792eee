/*
 * Activity hosting word index screens in a nav host, switched by a tab strip whose titles come
 * from a string array. Selecting a tab navigates the nested nav controller to the matching global
 * destination, and the back button gets a click dispatcher.
 */
package cn.telleto.android.digitize.module.dict.ui

import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.ext.navigateSafely
import cn.telleto.android.digitize.databinding.ActivityIndexV5Binding
import cn.telleto.android.digitize.module.base.BaseVmDbActivity
import cn.telleto.android.digitize.module.dict.vm.WordIndexV5ViewModel
import cn.telleto.android.digitize.widgets.tablayout.listener.OnTabSelectListener
import welderex.callback.ClickDispatcher5

class WordIndexV5Activity : BaseVmDbActivity<WordIndexV5ViewModel, ActivityIndexV5Binding>(),
    OnTabSelectListener {
    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }
    override fun onTabReselect(position: Int) {
    }

    /**
     * Positions 0, 1 and 2 map to three global actions; any other position does nothing, and so
     * does a missing nav host.
     */
    override fun onTabSelect(position: Int) {
        when (position) {
            0 -> {
                getIndexNavController()?.navigateSafely(R.id.action_global_index_main_py_fragment)
            }
            1 -> {
                getIndexNavController()?.navigateSafely(R.id.action_global_index_main_bs_fragment)
            }
            2 -> {
                getIndexNavController()?.navigateSafely(R.id.action_global_index_main_bh_fragment)
            }
        }
    }

    /**
     * Null when no fragment is attached at index_fragment_host, so callers skip navigation instead
     * of failing.
     */
    fun getIndexNavController(): NavController? {
        return supportFragmentManager.findFragmentById(R.id.index_fragment_host)?.let {
            NavHostFragment.findNavController(it)
        }
    }

    override fun initViews() {
        // Throws if dataBinding is still null when initViews runs.
        dataBinding!!.apply {
            tabIndexTitles.apply {
                setTabData(this@WordIndexV5Activity.resources.getStringArray(R.array.array_index))
                setOnTabSelectListener(this@WordIndexV5Activity)
            }
            ivBack.setOnClickListener(
                ClickDispatcher5(
                    this@WordIndexV5Activity,
                    5
                )
            )
        }
    }

    override fun initData3() {
    }

    override fun onViewModelReady() {
    }
}
