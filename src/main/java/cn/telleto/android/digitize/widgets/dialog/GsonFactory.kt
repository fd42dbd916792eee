package cn.telleto.android.digitize.widgets.dialog

import com.google.gson.Gson
import com.welderex.framework.repo.io.api.AppResourceBuilder
import unnamed.ComposeNodeHelpers

/**
 * Used as the lazy initializer, so it runs once per dialog instance.
 */
internal object GsonFactory : () -> Gson {
    override fun invoke(): Gson {
        // Touches the shared holder before creating the instance
        AppResourceBuilder.gson
        return ComposeNodeHelpers.createGson()
    }
}
