/*
 * When run, delivers a speech recognizer result to the engine's callback, passing the text and the
 * code boxed as an Integer.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

public final class SpeechResultRunnable implements Runnable {
    public final SpeechEvalEngine engine;
    public final int code;
    public final String text;

    public SpeechResultRunnable(SpeechEvalEngine speechEvalEngine, String str, int i) {
        this.engine = speechEvalEngine;
        this.code = i;
        this.text = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SpeechEvalEngine this$0 = this.engine;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ErrorCallback errorCallback = this$0.callback;
        // The callback is read when the runnable executes, not when it is built. If the callback
        // is null at that point, the result is dropped.
        if (errorCallback != null) {
            errorCallback.onSpeechRecognizerResult(this.text, Integer.valueOf(this.code));
        }
    }
}
