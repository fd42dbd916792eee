/*
 * Suspends for ten seconds, then shows the market support dialog and stores it on the fragment.
 */
package cn.telleto.android.digitize.module.dict.ui

import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.widgets.dialog.DialogFactory
import kotlinx.coroutines.delay

internal class ShowMarketSupportDialogAction(private val fragment: WordPageFragment) {

    suspend operator fun invoke() {
        // After ten seconds, show the market support dialog once
        delay(10000)
        // A fragment that lost its activity during the delay shows nothing, and an already stored
        // dialog blocks a second one.
        if (fragment.activity != null && fragment.marketSupportDialog == null) {
            fragment.marketSupportDialog =
                DialogFactory.showMarketSupportDialog(
                    null,
                    fragment.activity as BaseActivity
                )
        }
    }
}
