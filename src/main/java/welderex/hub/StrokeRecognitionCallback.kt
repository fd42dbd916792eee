/*
 * Handles a handwriting recognition socket reply. An error is logged and passed to the view's
 * listener. On success, the byte payload is decoded into space-separated words and posted to the
 * view's handler.
 */
package welderex.hub

import com.welderex.log.api.WelderexLogApi
import com.welderex.ocr.widget.AppHandWritingBoardView
import com.welderex.request.pojo.WebSocketResult.RequestError
import com.welderex.request.pojo.WebSocketResult.RequestSuccess

/**
 * 手写笔迹识别 回调
 */
internal class StrokeRecognitionCallback(private val hostView: AppHandWritingBoardView) : (RequestSuccess?, RequestError?) -> Unit{
    override fun invoke(
        successData: RequestSuccess?,
        errorData: RequestError?
    ) {
        // An error takes precedence even if success data is also present.
        if (null != errorData) {
            WelderexLogApi.eLog("${hostView.logTag}->strokesRecognition() socket request() failed code=${errorData.code} msg=${errorData.msg}")
            hostView.listener?.onError(errorData.msg)
        } else {
            var data: ArrayList<String?>? = null
            try {
                (successData?.data as ByteArray?)?.apply {
                    // Empty pieces are dropped, e.g. "a  b" gives [a, b]; the bytes are decoded
                    // with the platform default charset.
                    data = String(this).split(" ").filterTo(ArrayList()) { it.isNotEmpty() }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(hostView.logTag, e)
            }
            // The runnable is posted even when data is null, so the view is notified on every
            // non-error reply.
            AppHandWritingBoardView.getHandler(hostView).post(PostRunnable(2,hostView, data))
        }
    }
}
