/*
 * Fills a request body for removing a parent. uid and auth are added only when the account exists
 * and its uid is neither empty nor "0". The cid, the parent id, action delete_parent and the dtype
 * follow.
 */
package cn.telleto.android.digitize.repo.network

import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import org.json.JSONObject

private class QuitParentParams(
    private val accountInfo: AppAccountInfo?,
    private val parentId: String,
    private val dtype: String
) : (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        accountInfo?.let {
            if (!it.uid.isNullOrEmpty() && it.uid != "0") {
                cdata.put("uid", it.uid)
                cdata.put("auth", it.auth)
            }
        }
        cdata.put("cid", WelderexAppRequestApi.getCid())
        cdata.put("parent", parentId)
        cdata.put("action", "delete_parent")
        cdata.put("dtype", dtype)
    }
}
