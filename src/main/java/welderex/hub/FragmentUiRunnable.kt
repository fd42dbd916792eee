/*
 * Callback that posts DispatchRunnable2(fragment, 6) to the activity's UI thread, doing nothing
 * when the fragment has no activity.
 */
package welderex.hub

import cn.telleto.android.digitize.module.lesson.ui.SchoolBookWordCardsDetailFragment

class FragmentUiRunnable(
    @JvmField val fragment: SchoolBookWordCardsDetailFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.activity?.runOnUiThread(DispatchRunnable2(fragment, 6))
    }
}
