/*
 * Fills a request body for submitting a dictation result with the cid, an optional group, the
 * homework id, the right and wrong counts, the duration and the dtype. When taskFrom is "2" it
 * also sends times and uses action phcommit. Any other taskFrom omits times and uses action
 * commit.
 */
package cn.telleto.android.digitize.repo.network

import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import org.json.JSONObject

private class DictationGradeParams(
    private val accountInfo: AppAccountInfo?,
    private val groupId: String?,
    private val homeworkId: String,
    private val taskFrom: String,
    private val rightCount: Int,
    private val wrongCount: Int,
    private val duration: String,
    private val times: Int,
    private val dtype: String
) : (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        accountInfo?.let {
            // uid and auth are added only for a present account whose uid is neither empty nor
            // "0". Otherwise the body is sent without credentials.
            if (!it.uid.isNullOrEmpty() && it.uid != "0") {
                cdata.put("uid", it.uid)
                cdata.put("auth", it.auth)
            }
        }
        cdata.put("cid", WelderexAppRequestApi.getCid())
        groupId?.run {
            cdata.put("group", this)
        }
        cdata.put("homework_id", homeworkId)
        if (taskFrom == "2") {
            cdata.put("right", rightCount)
            cdata.put("wrong", wrongCount)
            cdata.put("duration", duration)
            cdata.put("times", times)
            cdata.put("action", "phcommit")
        } else {
            cdata.put("right", rightCount)
            cdata.put("wrong", wrongCount)
            cdata.put("duration", duration)
            cdata.put("action", "commit")
        }
        cdata.put("dtype", dtype)
    }
}
