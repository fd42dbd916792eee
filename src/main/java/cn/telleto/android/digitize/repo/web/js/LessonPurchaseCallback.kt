/*
 * Handles a purchase result. On success it saves the product state with the server time when
 * payType is "1", then tells the page either to refresh or to run its own success callback.
 */
package cn.telleto.android.digitize.repo.web.js

import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.pay.pojo.AppPurchaseResultInfo
import org.json.JSONObject

/**
 * After a successful purchase, records the bought data type when needed and updates the web page.
 */
class LessonPurchaseCallback(
    private val payType: String,
    private val dataType: String,
    private val successCallback: String?,
    private val jsInterface: LessonJsInterface
) : (Any) -> Unit {

    override fun invoke(result: Any) {
        // The cast throws if the result is not an AppPurchaseResultInfo.
        val purchaseResultInfo = result as AppPurchaseResultInfo
        // An unsuccessful payment changes nothing.
        if (purchaseResultInfo.payStatus) {
            if (payType == "1") {
                DBStudyBookApi.saveUserProductState(
                    WelderexAppEnvApi.getServertime(),
                    dataType
                )
            }
            // A null or empty callback name falls back to updatePage; otherwise the named function
            // gets {"state":"1"}.
            if (successCallback.isNullOrEmpty()) {
                jsInterface.callJsMethod("updatePage")
            } else {
                val jsonObject = JSONObject()
                jsonObject.put("state", "1")
                jsInterface.callJsMethod(successCallback, jsonObject)
            }
        }
    }
}
