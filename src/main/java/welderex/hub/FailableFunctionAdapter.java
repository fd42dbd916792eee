/*
 * Adapts two static evaluation helpers to the commons-lang failable double interfaces. Both
 * applyAsDouble overloads delegate to those helpers and rethrow any failure unchecked through
 * sneakyThrow, so callers see the original exception type without a throws clause. andThen and
 * compose hand chaining to DoubleOperatorSupport. Two unrelated static helpers sit alongside: one
 * remaps status codes, and the other invokes a composable function and reports tracing state.
 */
package welderex.hub;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import org.apache.commons.lang3.function.FailableDoubleUnaryOperator;
import org.apache.commons.lang3.function.FailableToDoubleBiFunction;

public final class FailableFunctionAdapter implements FailableDoubleUnaryOperator, FailableToDoubleBiFunction {
    /**
     * Maps status 1 to 6 and status 2 to 1.
     */
    public static int mapStatus(int i) {
        if (i == 1) {
            return 6;
        }
        if (i != 2) {
            throw null;
        }
        return 1;
    }

    /**
     * Calls the function with the composer and the boxed int, then reports whether composition
     * tracing is active after that call.
     */
    public static boolean invokeWithTrace(int i, Function2 function2, Composer composer) {
        function2.invoke(composer, Integer.valueOf(i));
        return ComposerKt.isTraceInProgress();
    }

    @Override
    public final FailableDoubleUnaryOperator andThen(FailableDoubleUnaryOperator failableDoubleUnaryOperator) {
        return DoubleOperatorSupport.andThen(this, failableDoubleUnaryOperator);
    }

    @Override
    public final double applyAsDouble(double d) {
        try {
            return DoubleOperatorSupport.evaluate(d);
        } catch (Throwable throwable) {
            // sneakyThrow never returns; the throw keyword only satisfies the compiler's
            // return-path check.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final FailableDoubleUnaryOperator compose(FailableDoubleUnaryOperator failableDoubleUnaryOperator) {
        return DoubleOperatorSupport.compose(this, failableDoubleUnaryOperator);
    }

    @Override
    public final double applyAsDouble(Object obj, Object obj2) {
        try {
            return ToDoubleSupport.evaluate(obj, obj2);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable, checked or not,
        // propagates unchanged.
        throw (T) thrown;
    }
}
