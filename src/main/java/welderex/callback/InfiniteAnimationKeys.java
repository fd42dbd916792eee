/*
 * Both methods return the InfiniteAnimationPolicy.Key coroutine-context key for any argument,
 * including null.
 */
package welderex.callback;

import androidx.compose.ui.platform.InfiniteAnimationPolicy;

import kotlin.coroutines.CoroutineContext;

public abstract class InfiniteAnimationKeys {
    public static CoroutineContext.Key defaultKey(InfiniteAnimationPolicy infiniteAnimationPolicy) {
        return InfiniteAnimationPolicy.Key;
    }

    public static CoroutineContext.Key policyKey(InfiniteAnimationPolicy infiniteAnimationPolicy) {
        return defaultKey(infiniteAnimationPolicy);
    }

    static {
        // The read makes loading this class also initialize InfiniteAnimationPolicy; the local
        // exists only for that read.
        InfiniteAnimationPolicy.Key key = InfiniteAnimationPolicy.Key;
    }
}
