/*
 * Hosts WebBrowserHistoryFragment under a toolbar whose right button clears all history through
 * that fragment.
 */
package cn.telleto.android.digitize.module.set.ui

import android.os.Bundle
import android.view.View
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.ActivityToolbarContentBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbActivity

class WebBrowserHistoryActivity :
    BaseVmDbActivity<BaseViewModel, ActivityToolbarContentBinding>() {

    internal var historyFragment: WebBrowserHistoryFragment? = null
    /**
     * A fixed type code, passed to the fragment under "extra_history_type".
     */
    private val historyType: Int = 7682

    fun initView2() {

    }

    /**
     * The clear-all button only delegates to the fragment and does nothing while historyFragment
     * is still null.
     */
    override fun initData3() {
        val titleBarBinding = dataBinding.includeToolbarLayout
        titleBarBinding.tvToolbarTitle.text = getString(R.string.menu_paste_board)
        val clearAll = titleBarBinding.tvToolbarRight1
        clearAll.visibility = View.VISIBLE
        clearAll.text = getString(R.string.clear_all)
        clearAll.setOnClickListener {
            historyFragment?.clearAll()
        }
    }

    override fun initViews() {
        // An existing fragment is reused, but addFragment still runs on every initViews call.
        if (null == historyFragment) {
            historyFragment = WebBrowserHistoryFragment().apply {
                arguments = Bundle().apply {
                    putInt("extra_history_type", historyType)
                }
            }
        }
        addFragment(R.id.fragment_container, historyFragment as WebBrowserHistoryFragment)

    }
}
