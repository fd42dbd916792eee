/*
 * Choreographer frame callback that forwards the frame time in nanoseconds to one of two static
 * functions, chosen by mode. In mode 0 the target must be a CancellableContinuation, and in any
 * other mode a Runnable. The cast happens in doFrame, so a wrong type fails only when the frame
 * fires.
 */
package welderex.callback;

import android.view.Choreographer;

import androidx.compose.ui.text.input.TextInputServiceAndroid_androidKt;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.android.HandlerDispatcherKt;

public final class FrameDispatchCallback implements Choreographer.FrameCallback {
    public final int mode;
    public final Object target;

    public FrameDispatchCallback(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        // 根据 mode 决定调用哪个方法

        switch (this.mode) {
            case 0:
                // 调用 HandlerDispatcherKt.a 方法
                HandlerDispatcherKt.a((CancellableContinuation) this.target, frameTimeNanos);
                return;

            default:
                // 调用 TextInputServiceAndroid_androidKt.a 方法
                TextInputServiceAndroid_androidKt.a((Runnable) this.target, frameTimeNanos);

        }
    }
}
