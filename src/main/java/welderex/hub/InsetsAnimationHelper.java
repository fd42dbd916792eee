/*
 * Wraps WindowInsetsController.controlWindowInsetsAnimation so callers take manual control of the
 * given inset types. It passes a duration of -1, which that API defines as no predetermined
 * duration, and no interpolator.
 */
package welderex.hub;

import android.os.CancellationSignal;
import android.view.WindowInsetsAnimationControlListener;
import android.view.WindowInsetsController;

public final class InsetsAnimationHelper {

    public static void controlInsetsAnimation(WindowInsetsController windowInsetsController, int i, CancellationSignal cancellationSignal, WindowInsetsAnimationControlListener windowInsetsAnimationControlListener) {
        windowInsetsController.controlWindowInsetsAnimation(i, -1L, null, cancellationSignal, windowInsetsAnimationControlListener);
    }
}
