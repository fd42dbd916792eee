/*
 * Runnable that writes the current local time as 24-hour HH:mm into the header clock; it touches a
 * view, so run it on the main thread.
 */
package welderex.hub

import cn.telleto.android.digitize.databinding.LayoutBookDetailHeaderBdBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ClockTextUpdater(
    val binding: LayoutBookDetailHeaderBdBinding
) : Runnable {
    override fun run() {
        binding.textClock.text = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())
    }
}
