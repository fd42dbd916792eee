/*
 * Holds one process-wide UpConfig, built lazily with double-checked locking, plus the attribute
 * ids for wheel view styling. If the application context implements UpConfigFactory, that context
 * creates the config; otherwise createImageLoader builds it.
 */
package welderex.hub

import android.content.Context
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R

object WheelViewConfigHolder {

    @JvmField
    @Volatile
    var cachedConfig: UpConfig? = null

    @JvmField
    val wheelViewAttrs: IntArray = intArrayOf(
        R.attr.wheelview_dividerColor,
        R.attr.wheelview_dividerWidth,
        R.attr.wheelview_gravity,
        R.attr.wheelview_lineSpacingMultiplier,
        R.attr.wheelview_textColorCenter,
        R.attr.wheelview_textColorOut,
        R.attr.wheelview_textSize
    )

    @JvmStatic
    fun getInstance(context: Context): UpConfig {
        // The fast path reads the volatile field without taking the lock.
        val current = cachedConfig
        if (current != null) {
            return current
        }

        synchronized(this) {
            // Reading the field again inside the lock makes two racing callers create only one
            // config.
            var config = cachedConfig
            if (config == null) {
                val factory = context.applicationContext as? UpConfigFactory
                config = if (factory != null) factory.createConfig() else createImageLoader(context)
                cachedConfig = config
            }
            return config
        }
    }
}
