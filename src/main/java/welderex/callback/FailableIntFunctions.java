/*
 * Static helpers for FailableIntFunction: one returns null for any int, and the other returns the
 * library's shared NOP function.
 */
package welderex.callback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.apache.commons.lang3.function.FailableIntFunction;

public abstract class FailableIntFunctions {
    public static @Nullable <R> R getNullValue(int i) {
        return null;
    }

    public static @NonNull <R> FailableIntFunction<R, Throwable> nopFunction() {
        return FailableIntFunction.NOP;
    }
}
