/*
 * Forwards setStateParameters to a ComposeAnimationClock in the shape of a Kotlin default-argument
 * bridge.
 */
package welderex.callback;

import androidx.compose.ui.tooling.animation.clock.ComposeAnimationClock;

public abstract class ComposeClockDefaults {

    public static void setStateParameters(ComposeAnimationClock composeAnimationClock, Object obj, Object obj2, int i, Object obj3) {
        // A non-null marker argument is rejected outright.
        if (obj3 != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setStateParameters");
        }
        // Bit 2 of the mask drops the second state. For example, i = 2 sends null in place of
        // obj2, while i = 0 keeps it.
        if ((i & 2) != 0) {
            obj2 = null;
        }
        composeAnimationClock.setStateParameters(obj, obj2);
    }
}
