/*
 * Bundles a target and a long so one object can serve as either a CallbackToFutureAdapter.Resolver
 * or a FailableRunnable. Each interface method casts target to a different type, so only the
 * method matching the target's real class runs without ClassCastException.
 */
package welderex.callback;

import androidx.camera.camera2.internal.Camera2CameraControlImpl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableLongConsumer;
import org.apache.commons.lang3.function.FailableRunnable;

public final class CameraCompleterTask implements CallbackToFutureAdapter.Resolver, FailableRunnable {
    public final Object target;
    public final long value;

    public CameraCompleterTask(Object target, long value) {
        this.target = target;
        this.value = value;
    }

    // ---- Resolver 实现 ----
    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // The returned object becomes the resolver's debug tag, shown by the future's toString.
        return Camera2CameraControlImpl.a((Camera2CameraControlImpl) target, value, completer);
    }

    // ---- FailableRunnable 实现 ----
    @Override
    public void run() {
        Failable.d((FailableLongConsumer) target, value);
    }
}
