/*
 * Static helpers for FailableToLongFunction: one maps any input, null included, to 0, and the
 * other returns the library's NOP instance.
 */
package welderex.callback;

import androidx.annotation.NonNull;

import org.apache.commons.lang3.function.FailableToLongFunction;

public abstract class FailableToLongFunctions {
    public static <O> long zeroLong(O o) {
        return 0L;
    }

    public static @NonNull <O> FailableToLongFunction<O, Throwable> nopFunction() {
        return FailableToLongFunction.NOP;
    }
}
