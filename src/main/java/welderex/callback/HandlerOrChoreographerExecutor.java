/*
 * Executor that hands each runnable either to an Android Handler's message queue or, for any
 * nonzero kind, to a Choreographer through a static helper, with the choice made once at
 * construction.
 */
package welderex.callback;

import android.os.Handler;
import android.view.Choreographer;

import androidx.compose.ui.text.input.TextInputServiceAndroid_androidKt;

import java.util.concurrent.Executor;

public final class HandlerOrChoreographerExecutor implements Executor {

    // 0 = Handler, otherwise Choreographer
    public final int kind;

    // 0: Handler
    // 1: Choreographer
    public final Object target;

    public HandlerOrChoreographerExecutor(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        // The target is cast by kind, so it must be a Handler when kind is 0 and a Choreographer
        // otherwise.
        switch (this.kind) {

            case 0: {
                ((Handler) this.target).post(runnable);
                return;
            }

            default: {
                TextInputServiceAndroid_androidKt.b((Choreographer) this.target, runnable);
                return;
            }
        }
    }
}
