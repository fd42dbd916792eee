/*
 * Static helpers that give the shared no-op FailableLongToDoubleFunction; applyLong ignores its
 * argument and always returns 0.0.
 */
package welderex.hub;

import org.apache.commons.lang3.function.FailableLongToDoubleFunction;

public final class FailableLongToDoubleFunctions<E extends Throwable> {
    public static <E extends Throwable> FailableLongToDoubleFunction<E> nop() {
        return FailableLongToDoubleFunction.NOP;
    }

    public static double applyLong(long j) throws Throwable {
        return 0.0d;
    }
}
