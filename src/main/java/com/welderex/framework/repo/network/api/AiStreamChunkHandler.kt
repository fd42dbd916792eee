/*
 * Decodes each streamed chunk as UTF-8 JSON and routes it by seq_id. A value of -1 reports a
 * no-network error through onError. A value of -2 passes data and thinkdata as the final message,
 * and any other value passes them as a non-final message.
 */
package com.welderex.framework.repo.network.api

import com.welderex.framework.R
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.extension.toJsonObject
import com.welderex.log.api.WelderexLogApi

internal class AiStreamChunkHandler(
    private val onError: (Throwable) -> Unit,
    private val onMessage: (Boolean, String?, String?) -> Unit,
) : (ByteArray?) -> Unit {
    override fun invoke(chunkJson: ByteArray?) {
        val jsonObj = chunkJson?.toString(Charsets.UTF_8)?.toJsonObject()
        val data = jsonObj?.optString("data")
        val thinking = jsonObj?.optString("thinkdata")
        val state = jsonObj?.optString("state")
        val msg = jsonObj?.optString("msg")
        val seqId = jsonObj?.optInt("seq_id")
        // A null chunk leaves every field null, so it falls through to a non-final message with
        // null data and thinking. A missing seq_id reads as 0 through optInt and is handled the
        // same way.
        if (seqId != null && seqId == -1) {
            WelderexLogApi.eLog("[AI] aiStreamRequest() failed state=$state msg=$msg")
            onError(IllegalStateException(AppBaseApplication.getInstance().getString(R.string.hub_prompt_no_network)))
        } else if (seqId != null && seqId == -2) {
            onMessage(true, data, thinking)
        } else {
            onMessage(false, data, thinking)
        }
    }
}
