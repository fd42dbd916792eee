/*
 * Shows a Compose chapter list bound to the activity-scoped FuluStudyViewModel. Tapping an item
 * first records a study entry for its key, then opens FuluContentWebActivity with the page type,
 * title and key as extras. Study-status maps are reloaded on every resume, so they are fetched
 * again after returning from the opened page.
 */
package cn.telleto.android.digitize.module.fulu.ui

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.fragment.app.activityViewModels

import cn.telleto.android.digitize.base.ui.BaseVMComposeFragment
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.fulu.components.FuluChaptersScreen
import cn.telleto.android.digitize.module.fulu.vm.FuluStudyViewModel

class FuluPlainListComposeFragment : BaseVMComposeFragment<BaseViewModel>() {

    /**
     * activityViewModels gives the same instance the host activity and its other fragments use, so
     * pageType set elsewhere is read here.
     */
    private val fuluViewModel: FuluStudyViewModel by activityViewModels()

    companion object {}

    override fun initView() {}
    override fun initData2() {}

    override fun onResume() {
        super.onResume()
        // Runs on each resume, not only on first display.
        fuluViewModel.loadStudyStatusMaps()
    }

    @Composable
    override fun Content() {
        FuluChaptersScreen(
            vm = fuluViewModel,
            onClick = { key, title ->
                fuluViewModel.addStudyRecord(key)
                val intent = Intent(context, FuluContentWebActivity::class.java).apply {
                    putExtra("extra_page_dtype", fuluViewModel.pageType)
                    putExtra("extra_page_title", title)
                    putExtra("extra_data_key", key)
                }

                startActivity(intent)
            }

        )
    }
}
