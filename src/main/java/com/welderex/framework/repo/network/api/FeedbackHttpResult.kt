/*
 * Fills a feedback request in place, either "submit" with one message keyed by a timestamp or
 * "get", and both carry lastat.
 */
package com.welderex.framework.repo.network.api

import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.db.impl.AppDaoFeedbackImpl
import org.json.JSONObject

internal class FeedbackHttpResult(
    private val isPushMessage: Boolean,
    private val lastTime: Long?,
    private val message: String
): (JSONObject) -> Unit{
    override fun invoke(cdata: JSONObject) {
        // With no lastTime given, falls back to the latest update time stored in the feedback
        // table.
        val longValue = lastTime ?: AppDaoFeedbackImpl.findLastUpdateTime()
        if (isPushMessage) {
            cdata.put("lastat", longValue)
            cdata.put("action", "submit")
            val messages = JSONObject()
            // The text gets the prefix "c|", so "hi" is sent as "c|hi".
            messages.put(WelderexAppEnvApi.getTs(), "c|" + message)
            cdata.put("messages", messages)
        } else {
            cdata.put("lastat", longValue)
            cdata.put("action", "get")
        }
    }
}
