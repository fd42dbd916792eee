/*
 * Cancels the OkHttp call held in the shared reference when invoked. Nothing happens while the
 * reference is still empty, and any exception from cancel is logged under AppRequestApi's tag
 * instead of being thrown.
 */
package com.welderex.framework.repo.network.api

import com.welderex.log.api.WelderexLogApi
import kotlin.jvm.internal.Ref
import okhttp3.Call

internal class AiStreamCancelAction(
    private val requestCall: Ref.ObjectRef<Call?>,
) : () -> Unit {
    override fun invoke() {
        runCatching {
            requestCall.element?.cancel()
        }.onFailure {
            WelderexLogApi.exception(
                AppRequestApi.TAG,
                it,
                "aiStreamRequest() requestCall?.cancel()"
            )
        }
    }
}
