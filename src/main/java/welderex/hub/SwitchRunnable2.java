/*
 * Defers one of four calls on a single target, chosen by kind. Kinds 0 and 1 pass the target to
 * static helpers on VideoCapture and ProfileInstallerInitializer. Kind 2 starts an automatic
 * scroll on a SwipeToLoadLayout. Any other kind reports end of speech to a speech engine's
 * callback, if one is set.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.camera.core.VideoCapture;
import androidx.profileinstaller.ProfileInstallerInitializer;

import cn.telleto.android.digitize.widgets.swip.SwipeToLoadLayout;

public final class SwitchRunnable2 implements Runnable {

    public final int kind;
    public final Object target;

    /**
     * Takes the target before the kind, the reverse of the field order.
     */
    public SwitchRunnable2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override

    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                VideoCapture.h((VideoCapture) target);
                return;
            case 1:
                ProfileInstallerInitializer.c((Context) target);
                return;
            case 2:
                SwipeToLoadLayout layout = (SwipeToLoadLayout) target;
                SharedCompanion layoutCompanion = SwipeToLoadLayout.Companion;
                Intrinsics.checkNotNullParameter(layout, "");
                // Scroll back by the current offset
                int i = -layout.currentOffset;
                // For example, an offset of 120 starts a scroll of -120 over scrollDuration.
                layout.autoScroller.autoScroll(i, layout.scrollDuration);
                return;
            default:
                SpeechEvalEngine engine = (SpeechEvalEngine) target;
                SharedCompanion engineCompanion = SpeechEvalEngine.Companion;
                Intrinsics.checkNotNullParameter(engine, "");
                SpeechRecognitionCallback speechRecognitionCallback = engine.callback;
                // A missing callback makes this kind a no-op.
                if (speechRecognitionCallback == null) {
                    return;
                }
                speechRecognitionCallback.onEndOfSpeech();
                return;
        }
    }

}
