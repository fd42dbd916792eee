/*
 * Waits ten seconds, then shows the market support dialog only if the fragment still has an
 * activity and no dialog was stored before; the activity must be a BaseActivity.
 */
package welderex.hub

import androidx.fragment.app.FragmentActivity

import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.dict.ui.WordPageFragment

import kotlinx.coroutines.delay

suspend fun WordPageFragment.delayedFragmentInit() {
        delay(10000)
        val activity: FragmentActivity? = activity
        if (activity != null && marketSupportDialog == null) {
            marketSupportDialog = ActivityHelper.showMarketSupport(null, activity as BaseActivity)
        }
}
