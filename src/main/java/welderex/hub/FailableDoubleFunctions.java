/*
 * Static helpers that give the shared no-op FailableDoubleFunction; applyDouble ignores its
 * argument and always returns null.
 */
package welderex.hub;

import org.apache.commons.lang3.function.FailableDoubleFunction;

public final class FailableDoubleFunctions<R, E extends Throwable> {
    public static <R, E extends Throwable> FailableDoubleFunction<R, E> nop() {
        return FailableDoubleFunction.NOP;
    }

    public static Object applyDouble(double d) throws Throwable {
        return null;
    }
}
