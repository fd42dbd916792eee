/*
 * BiFunction shaped for future completion callbacks: it forwards the stored continuation, the
 * result and the second argument cast to Throwable to FutureKt.
 */
package welderex.hub;

import java.util.function.BiFunction;

import kotlinx.coroutines.future.FutureKt;

public final class FutureCompletionHandler implements BiFunction {
    public final Function2 continuation;

    public FutureCompletionHandler(Function2 function2) {
        this.continuation = function2;
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        return FutureKt.a(this.continuation, obj, (Throwable) obj2);
    }
}
