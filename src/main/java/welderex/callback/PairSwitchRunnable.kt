package welderex.callback

import cn.telleto.android.digitize.databinding.FragmentWordpagePadBindingBinding

/**
 * Posted work on a pair of values, chosen by [id]. Id 26 (the word page pad's swipe lock, as in
 * SwitchRunnable2's case 26): [first] is the pad binding, [second] a Boolean; true turns swiping off.
 */
class PairSwitchRunnable(val id: Int, val first: Any?, val second: Any?) : Runnable {
    override fun run() {
        when (id) {
            26 -> {
                val binding = first as FragmentWordpagePadBindingBinding
                val disabled = second as Boolean
                binding.viewPager.isUserInputEnabled = !disabled
            }
        }
    }
}
