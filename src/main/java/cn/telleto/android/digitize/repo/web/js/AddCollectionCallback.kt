/*
 * Builds a deferred action that checks whether a word id is already in the local collection and
 * reports the answer back to the page through a named JavaScript callback.
 */
package cn.telleto.android.digitize.repo.web.js

import cn.telleto.android.digitize.repo.database.api.DBCollectionApi
import com.welderex.log.api.WelderexLogApi
import org.json.JSONException
import org.json.JSONObject

/**
 * The getter returns a receiver lambda that takes the id and callback name and yields a Function0,
 * so the lookup runs only when that function is invoked.
 */
internal val addCollectionCallback: BaseJsInterface.(uwid: String, type: Int, successCallback: String) -> Function0<Unit>
    get() = { uwid, type, successCallback ->
        {
            try {
                WelderexLogApi.error(BaseJsInterface.TAG, "addCollectionDialog uwid: $uwid")
                val success = DBCollectionApi.isWordInCollection(uwid)
                val obj = JSONObject()
                obj.put("uwid", uwid)
                // The flag goes to the page as the string "1" or "0", not as a boolean.
                obj.put("in_scb", if (success) "1" else "0")
                WelderexLogApi.error(BaseJsInterface.TAG, "$successCallback---$obj")
                callJsMethod(successCallback, obj)
            } catch (e: JSONException) {
                // Only JSON errors are caught here, and in that case the page receives no
                // callback.
                WelderexLogApi.exception(BaseJsInterface.TAG, e)
            }
        }
    }
