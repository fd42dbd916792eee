/*
 * Reports the shared GlobalLifecycle instance as the lifecycle of every instance of this owner.
 */
package welderex.hub;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public final class AppLifecycleOwner implements LifecycleOwner {
    @Override
    public final Lifecycle getLifecycle() {
        return GlobalLifecycle.INSTANCE;
    }
}
