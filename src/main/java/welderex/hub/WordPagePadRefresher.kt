/*
 * When the membership quota check fails, asks the current word page fragment to show its pay
 * screen. A null adapter, fragment list or page skips this step, and Unit is always returned.
 */
package welderex.hub

import cn.telleto.android.digitize.module.dict.ui.WordPagePadFragment

class WordPagePadRefresher(val fragment: WordPagePadFragment) : ResultSupplier<Any> {

    override fun invoke(): Any {
        val authorized = MembershipChecker.Quota.isAuthorized("2562561", true)
        if (!authorized) {
            val pagerAdapter = fragment.pagerAdapter
            if (null != pagerAdapter) {
                val fragments = pagerAdapter.fragments
                if (null != fragments) {
                    val wordPageFragment = fragments[fragment.currentUwid]
                    wordPageFragment?.showPayFragment()
                }
            }
        }
        return Unit
    }
}
