package unnamed

import cn.telleto.android.digitize.app.BaseApplication
import com.google.gson.Gson
import com.welderex.framework.repo.db.pojo.AppPromotionInfo
import com.welderex.framework.repo.io.api.AppResourceBuilder
import com.welderex.framework.ui.activity.AppLimitTimePurchaseActivity
import com.welderex.log.api.WelderexLogApi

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

    fun composeUrl(dir: String?, name: String?): String = "${dir ?: ""}${name ?: ""}"

    fun logError(msg: String, data: String?, log: WelderexLogApi, tag: String?) = log.error(tag, msg + data)

    /**
     * The conditions of the activity's stored promotion.
     */
    fun getConditionInfo(activity: AppLimitTimePurchaseActivity): AppPromotionInfo.ConditionInfo? =
        activity.promotionInfo?.condition

    /**
     * A word's part of speech and definition as one line, "pos. def" (as the exam headline shows
     * them); without a part of speech only the definition.
     */
    @JvmStatic
    fun joinPosAndDef(pos: String?, def: String?): String = if (pos.isNullOrEmpty()) def ?: "" else "$pos. ${def ?: ""}"

    fun joinPath(dir: String?, name: String): String = if (dir.isNullOrEmpty() || dir.endsWith("/")) "${dir ?: ""}$name" else "$dir/$name"
}
