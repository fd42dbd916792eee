/*
 * Static helpers for a Compose ScrollableState. The can and is checks ignore the state and always
 * return true, and the is forms simply call the can forms. scrollWithDefaults fills in a default
 * priority before calling scroll.
 */
package welderex.callback;

import androidx.compose.foundation.MutatePriority;
import androidx.compose.foundation.gestures.ScrollableState;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public abstract class ScrollableStateHelpers {
    public static boolean canScrollForward(ScrollableState scrollableState) {
        return true;
    }

    public static boolean canScrollBackward(ScrollableState scrollableState) {
        return true;
    }

    public static boolean isScrollForwardEnabled(ScrollableState scrollableState) {
        return canScrollForward(scrollableState);
    }

    public static boolean isScrollBackwardEnabled(ScrollableState scrollableState) {
        return canScrollBackward(scrollableState);
    }

    /**
     * Follows the Kotlin default-argument pattern: bit 0 of n marks mutatePriority as not
     * supplied, and a non-null superCall is refused.
     */
    public static Object scrollWithDefaults(ScrollableState scrollableState, MutatePriority mutatePriority, Function2 function2, Continuation continuation, int n, Object superCall) {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: scroll");
        }
        // Example: n = 1 or 3 replaces the passed priority with MutatePriority.Default, while n =
        // 0 or 2 keeps it; no other bits are checked.
        if ((n & 1) != 0) {
            mutatePriority = MutatePriority.Default;
        }
        return scrollableState.scroll(mutatePriority, function2, continuation);
    }
}
