/*
 * When WelderexAppAuthApi.isAuthorize returns false, the already-created word page for the
 * fragment's currentUwid shows its pay screen.
 */
package cn.telleto.android.digitize.module.dict.ui

import com.welderex.framework.api.WelderexAppAuthApi

internal class PurchaseAuthCheckAction(private val fragment: WordPagePadFragment) : Function0<Unit> {

    override fun invoke() {
        if (!WelderexAppAuthApi.isAuthorize("2562561", true)) {
            fragment.adapter?.fragmentsByUwid?.get(fragment.currentUwid)?.showPayFragment()
        }
    }
}
