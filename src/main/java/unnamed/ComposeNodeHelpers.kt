package unnamed

import cn.telleto.android.digitize.app.BaseApplication
import com.google.gson.Gson
import com.welderex.framework.repo.io.api.AppResourceBuilder

/**
 * Shared small helpers: the app's Gson and application strings.
 */
object ComposeNodeHelpers {
    fun gson(): Gson = AppResourceBuilder.gson
    fun getGson(): Gson = AppResourceBuilder.gson
    fun getAppGson(): Gson = AppResourceBuilder.gson
    fun createGson(): Gson = Gson()

    fun getString(app: BaseApplication.Companion, resId: Int): String = app.application.getString(resId)
    fun getAppString(app: BaseApplication.Companion, resId: Int): String = app.application.getString(resId)

    fun joinPath(dir: String?, name: String): String = if (dir.isNullOrEmpty() || dir.endsWith("/")) "${dir ?: ""}$name" else "$dir/$name"
}
