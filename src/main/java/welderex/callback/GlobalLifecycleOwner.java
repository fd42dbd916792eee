/*
 * A LifecycleOwner holding no state that returns, on each call, whatever Lifecycle
 * GlobalLifecycle.b() gives.
 */
package welderex.callback;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import coil.request.GlobalLifecycle;

public final class GlobalLifecycleOwner implements LifecycleOwner {
    @Override
    public final Lifecycle getLifecycle() {
        return GlobalLifecycle.b();
    }
}
