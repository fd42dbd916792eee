/*
 * Supplies no-op to-long bi-functions: the library's NOP constant, and a static method that
 * ignores both arguments and returns zero.
 */
package welderex.hub;

import org.apache.commons.lang3.function.FailableToLongBiFunction;

public final class FailableLongFunctions<T, U, E extends Throwable> {
    public static <T, U, E extends Throwable> FailableToLongBiFunction<T, U, E> nopFunction() {
        return FailableToLongBiFunction.NOP;
    }

    public static long returnZero(Object obj, Object obj2) throws Throwable {
        return 0L;
    }
}
