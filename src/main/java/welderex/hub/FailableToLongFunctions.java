/*
 * Provides a zero-returning static function and a typed accessor for Commons Lang's shared no-op
 * FailableToLongFunction.
 */
package welderex.hub;

import org.apache.commons.lang3.function.FailableToLongFunction;

/**
 * FailableToLongFunction 的支持类.
 */
public final class FailableToLongFunctions<T, E extends Throwable> {

    public static long applyAsLong(final Object t) throws Throwable {
        return 0;
    }

    @SuppressWarnings("unchecked")
    public static <T, E extends Throwable> FailableToLongFunction<T, E> nop() {
        // Unchecked cast of one shared instance, returned for every T and E.
        return (FailableToLongFunction<T, E>) FailableToLongFunction.NOP;
    }

}
