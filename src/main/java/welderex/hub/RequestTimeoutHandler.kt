/*
 * Handles timeout messages posted for a WebSocketConnector's pending requests, failing each
 * timed-out request with error code -18.
 */
package welderex.hub

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.welderex.request.pojo.WebSocketResult

@SuppressLint("HandlerLeak")
class RequestTimeoutHandler(
    @JvmField val owner: WebSocketConnector, looper: Looper?
) : Handler(
    (looper)!!
) {
    override fun handleMessage(msg: Message) {
        if (msg.what == owner.timeoutWhat) {
            val key = msg.obj as? String
            // Requests already answered and removed from pendingCallbacks are ignored here.
            if (key.isNullOrEmpty() || !owner.pendingCallbacks.containsKey(key)) return
            // 触发错误回调并清理
            val cb = owner.pendingCallbacks[key]
            if (cb != null) {
                owner.onStart()
                cb.invoke(
                    null,
                    WebSocketResult.RequestError(-18, null)
                )
            }
            // Removing the entry means the callback is invoked at most once by this handler for
            // the key.
            owner.pendingCallbacks.remove(key)
        }
    }
}
