/*
 * Helpers for Apache Commons long functions: one ignores its argument and returns null, the other
 * returns the library's shared no-op.
 */
package welderex.hub;

import org.apache.commons.lang3.function.FailableLongFunction;

public final class FailableLongFunctions2<R, E extends Throwable> {

    public static Object mapLong(long j) throws Throwable {
        return null;
    }

    public static <R, E extends Throwable> FailableLongFunction<R, E> nop() {
        return FailableLongFunction.NOP;
    }
}
