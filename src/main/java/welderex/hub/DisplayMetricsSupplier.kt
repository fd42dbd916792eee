/*
 * Function object that returns the adapter context's current display metrics, read afresh on each
 * call.
 */
package welderex.hub

import android.util.DisplayMetrics

class DisplayMetricsSupplier(
    private val host: ImagePagerAdapter
) : () -> DisplayMetrics {

    override fun invoke(): DisplayMetrics {
        return host.context.resources.displayMetrics
    }
}
