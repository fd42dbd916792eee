/*
 * Hosts the full scan history. initViews titles the toolbar, puts a clear-all action on its right
 * text button and adds a ScanHistoryFragment to the content container. createObserver subscribes
 * to the initialized LiveData of a TextScanViewModel. The fragment is kept in a public field so
 * that ClearHistoryDialogAction can reach its list and views.
 */
package cn.telleto.android.digitize.module.camera.ui

import androidx.activity.viewModels
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.ActivityScanningBookQrcodeBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbActivity
import cn.telleto.android.digitize.module.camera.vm.TextScanViewModel
import welderex.callback.LiveDataObserver

class BookScanHistoryActivity : BaseVmDbActivity<BaseViewModel, ActivityScanningBookQrcodeBinding>() {
    /**
     * Public and nullable; ClearHistoryDialogAction reads it and leaves the list untouched while
     * it is null.
     */
    var historyFragment: ScanHistoryFragment? = null

    /**
     * Scoped to this activity by viewModels(), apart from the BaseViewModel type passed to the
     * base class.
     */
    private val viewModel2: TextScanViewModel by viewModels()

    override fun initViews() {
        dataBinding!!.apply {
            includeToolbarLayout.tvToolbarTitle.text = getString(R.string.scan_history_all)
            includeToolbarLayout.tvToolbarRight1.text = getString(R.string.clear_all)
            includeToolbarLayout.tvToolbarRight1.setOnClickListener(ClearHistoryClickListener(this@BookScanHistoryActivity))

            // Reuses an instance that is already set rather than building a second fragment.
            if (historyFragment == null) {
                historyFragment = ScanHistoryFragment()
            }
            addFragment(R.id.content, historyFragment!!)
        }
    }

    override fun createObserver() {
        viewModel2.initialized.observe(this, LiveDataObserver(this, 3))
    }

    override fun initData3() {

    }
}
