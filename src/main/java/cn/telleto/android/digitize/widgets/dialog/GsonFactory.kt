package cn.telleto.android.digitize.widgets.dialog

import com.google.gson.Gson
import welderex.hub.GsonCreator
import welderex.hub.GsonHolder

/**
 * Used as the lazy initializer, so it runs once per dialog instance.
 */
internal object GsonFactory : () -> Gson {
    override fun invoke(): Gson {
        // Touches the shared holder before creating the instance
        GsonHolder.lazyInstance
        return GsonCreator.create()
    }
}
