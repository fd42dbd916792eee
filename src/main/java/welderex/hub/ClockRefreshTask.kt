/*
 * Timer task that, on each tick while the fragment is resumed, posts a ClockTextUpdater through
 * the header clock view so the header is touched only on the UI thread.
 */
package welderex.hub

import cn.telleto.android.digitize.module.nativebook.ui.NativeBookFragment

import java.util.TimerTask

class ClockRefreshTask(private val fragment: NativeBookFragment) : TimerTask() {
    override fun run() {
        if (fragment.isResumed) {
            val header = fragment.binding.includeBookHeader
            header.textClock.post(ClockTextUpdater(header))
        }
    }
}
