/*
 * When invoked, shows the pay screen on the activity's current page fragment unless the membership
 * check for the fixed id passes.
 */
package welderex.hub

import cn.telleto.android.digitize.module.dict.ui.WordPagesActivity

class CurrentPageRefresher(private val activity: WordPagesActivity) : () -> Unit {

    override fun invoke() {
        if (!MemberAdapter.INSTANCE.isAuthorized("2562561", true)) {
            // Any null adapter, fragment list or fragment at currentUwid makes this a no-op.
            activity.adapter?.fragments?.get(activity.currentUwid)?.showPayFragment()
        }
    }
}
