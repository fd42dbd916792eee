/*
 * Dismiss callback that re-enables the daily-word fragment's settings button and logs the
 * dismissal time at error level under the fragment's log tag.
 */
package welderex.hub

import cn.telleto.android.digitize.module.home.ui.ModuleDailyWordFragment

import com.welderex.log.api.WelderexLogApi

class DailyWordDismissAction(private val fragment: ModuleDailyWordFragment) : () -> Unit {
    override fun invoke() {
        fragment.dataBinding.ivSetting.isEnabled = true
        WelderexLogApi.error(fragment.logTag, "setOnDismissListener(): ${System.currentTimeMillis()}")
        System.currentTimeMillis()
    }
}
