/*
 * Relays messages on the given Looper to a WordStrokeAnimView, matching msg.what against the
 * view's own codes to redraw, start the pending animation, stop it, or reset strokes.
 */
package welderex.hub

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.welderex.ciku.component.WordStrokeAnimView

class StrokeAnimHandler(view: WordStrokeAnimView, looper: Looper) : Handler(looper) {
    val view: WordStrokeAnimView = view

    override fun handleMessage(msg: Message) {
        if (msg.what == view.msgInvalidate) {
            view.invalidate()
        } else if (msg.what == view.msgStartAnim) {
            // A start message with no pending target is ignored.
            view.pendingAnim?.let { target ->
                view.startAnim(
                    target.word, target.strokes, target.medians,
                    target.strokeColor, target.radicalColor, target.outlineColor,
                    target.showOutline, target.loop
                );
            }
        } else if (msg.what == view.msgStopAnim) {
            view.stopAnim();
        } else if (msg.what == view.msgReset) {
            view.resetStrokes();
            // The redraw after a reset is queued as a message, so it runs on a later pass of the
            // looper.
            sendEmptyMessage(view.msgInvalidate);
        }
    }
}
