/*
 * Implements several commons-lang failable interfaces by forwarding to static helpers. Any
 * Throwable those helpers raise is rethrown unchanged through sneakyThrow, so checked exceptions
 * pass through unwrapped. accept casts its input to Throwable and hands it to Functions.rethrow,
 * so any other input fails the cast. createDefaultValues and postError are separate helpers: one
 * returns FailableLongPredicateAdapter.copyPrefix(15), the other wraps code, key and message in a
 * ShareErrorInfo and sends it to the reporter.
 */
package welderex.hub;

import org.apache.commons.lang3.Functions;
import org.apache.commons.lang3.function.FailableFunction;
import org.apache.commons.lang3.function.FailableIntToDoubleFunction;
import org.apache.commons.lang3.function.FailableToLongFunction;

public final class ThrowingFunctionAdapter implements
        FailableFunction, FailableToLongFunction, Functions.FailableConsumer, FailableIntToDoubleFunction {

    public static int[] createDefaultValues() {
        return FailableLongPredicateAdapter.copyPrefix(15);
    }

    public static void postError(int code, String key, String message, ErrorReporter reporter) {
        reporter.report(new ShareErrorInfo(code, key, message));
    }

    @Override
    public double applyAsDouble(int value) {
        try {
            return FailableIntToDoubleUtils.applyAsDouble(value);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void accept(Object input) {
        Functions.rethrow((Throwable) input);
    }

    @Override
    public FailableFunction andThen(FailableFunction after) {
        return FailableFunctions.andThen(this, after);
    }

    @Override
    public Object apply(Object input) {
        try {
            return FailableFunctions.apply(input);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public long applyAsLong(Object value) {
        try {
            return FailableToLongFunctions.applyAsLong(value);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public FailableFunction compose(FailableFunction before) {
        return FailableFunctions.compose(this, before);
    }

    // rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
