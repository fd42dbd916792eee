/*
 * If the authorization check with these fixed arguments returns false, this asks the fragment of
 * the shown word to open its pay screen. It does nothing when the adapter holds no fragment for
 * currentUwid.
 */
package cn.telleto.android.digitize.module.dict.ui

import com.welderex.framework.api.WelderexAppAuthApi

internal class PurchaseCheckAction(private val activity: WordPagesActivity) : () -> kotlin.Unit {
    override fun invoke() {
        if (!WelderexAppAuthApi.isAuthorize(
                "2562561",
                true
            )
        ) {
            val currentFragment =
                activity.pageAdapter?.fragmentsByUwid?.get(activity.currentUwid)
            currentFragment?.showPayFragment()
        }
    }

}
