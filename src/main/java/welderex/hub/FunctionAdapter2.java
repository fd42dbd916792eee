/*
 * Holds two captured objects and implements four functional interfaces, each method casting first
 * and second to the types it needs. test checks a split placeholder rule with a context against
 * window metrics. accept passes both consumers and the value to FailableConsumers.acceptBoth.
 * apply passes a bi-function, a function and both arguments to FailableFunctions.applyAndThen.
 * attachCompleter passes a reference, a string and the completer to SurfaceRequest. Only the
 * method matching how an instance was built can run; calling another one throws
 * ClassCastException.
 */
package welderex.hub;

import android.content.Context;
import android.view.WindowMetrics;

import androidx.camera.core.SurfaceRequest;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.window.embedding.EmbeddingAdapter;
import androidx.window.embedding.SplitPlaceholderRule;
import androidx.window.extensions.core.util.function.Predicate;

import java.util.concurrent.atomic.AtomicReference;

import org.apache.commons.lang3.function.FailableBiFunction;
import org.apache.commons.lang3.function.FailableConsumer;
import org.apache.commons.lang3.function.FailableFunction;

public final class FunctionAdapter2 implements Predicate, FailableConsumer, CallbackToFutureAdapter.Resolver, FailableBiFunction {

    public final Object first;

    public final Object second;

    public FunctionAdapter2(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override // androidx.window.extensions.core.util.function.Predicate
    public final boolean test(Object obj) {
        return EmbeddingAdapter.e((SplitPlaceholderRule) this.first, (Context) this.second, (WindowMetrics) obj);
    }

    @Override // org.apache.commons.lang3.function.FailableConsumer
    public final void accept(Object obj) {
        try {
            // Any throwable from the delegate is rethrown unwrapped through sneakyThrow, so
            // callers see the original checked or unchecked exception even though accept declares
            // none.
            FailableConsumers.acceptBoth((FailableConsumer) this.first, (FailableConsumer) this.second, obj);
        } catch (Throwable th) {
            // sneakyThrow never returns normally, so this throw is never reached; writing it as a
            // throw lets the compiler accept that the catch branch ends the method.
            throw sneakyThrow(th);
        }
    }

    @Override // org.apache.commons.lang3.function.FailableConsumer
    public final FailableConsumer andThen(FailableConsumer failableConsumer) {
        // This adapter is the first step of the composed consumer.
        return FailableConsumers.andThen(this, failableConsumer);
    }

    @Override // org.apache.commons.lang3.function.FailableBiFunction
    public final FailableBiFunction andThen(FailableFunction failableFunction) {
        // This adapter is the first step of the composed function.
        return FailableFunctions.andThen(this, failableFunction);
    }

    @Override // org.apache.commons.lang3.function.FailableBiFunction
    public final Object apply(Object left, Object right) {
        try {
            return FailableFunctions.applyAndThen((FailableBiFunction) this.first, (FailableFunction) this.second, left, right);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return SurfaceRequest.f((AtomicReference) this.first, (String) this.second, completer);
    }

    // Rethrows any throwable without declaring it as checked.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // Because of erasure, the cast to T is not checked at runtime, so the throwable passes
        // through unchanged whatever its type.
        throw (T) throwable;
    }
}
