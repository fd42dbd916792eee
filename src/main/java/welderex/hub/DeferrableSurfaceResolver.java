/*
 * Adapts one stored target to two unrelated callback interfaces. Each method casts the target to
 * the type its role needs and hands it to a static helper. An instance is therefore usable only in
 * the role whose type matches its target; the other role throws ClassCastException.
 */
package welderex.hub;

import android.util.Pair;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.window.embedding.EmbeddingAdapter;
import androidx.window.embedding.SplitPairRule;
import androidx.window.extensions.core.util.function.Predicate;

public final class DeferrableSurfaceResolver implements CallbackToFutureAdapter.Resolver, Predicate {
    public final Object target;

    public DeferrableSurfaceResolver(Object target) {
        this.target = target;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // The object returned here becomes the adapter's description of the future; the completer
        // is handed on so the helper can complete it.
        return DeferrableSurface.b((DeferrableSurface) this.target, completer);
    }

    @Override
    public final boolean test(Object obj) {
        return EmbeddingAdapter.b((SplitPairRule) this.target, (Pair) obj);
    }
}
