/*
 * Delivers one volume reading to the speech engine's callback when run. The callback is read at
 * run time, not at construction, so clearing it before then turns the run into a no-op.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

public final class SpeechVolumeRunnable implements Runnable {

    public final SpeechEvalEngine recognizer;
    public final double volume;

    public SpeechVolumeRunnable(SpeechEvalEngine recognizer, double volume) {
        this.recognizer = recognizer;
        this.volume = volume;
    }

    @Override
    public final void run() {
        SpeechEvalEngine engine = this.recognizer;
        Intrinsics.checkNotNullParameter(engine, "");
        SpeechRecognitionCallback callback = engine.callback;
        if (callback == null) {
            return;
        }
        callback.onSpeechVolumeChanged(this.volume);
    }

}
