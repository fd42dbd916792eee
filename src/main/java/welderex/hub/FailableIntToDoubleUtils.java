/*
 * applyAsDouble maps every int to 0.0, and nop returns the library's shared
 * FailableIntToDoubleFunction.NOP instance.
 */
package welderex.hub;

import org.apache.commons.lang3.function.FailableIntToDoubleFunction;

public final class FailableIntToDoubleUtils<E extends Throwable> {
    public static double applyAsDouble(int value) throws Throwable {
        return 0.0d;
    }

    public static <E extends Throwable> FailableIntToDoubleFunction<E> nop() {
        return FailableIntToDoubleFunction.NOP;
    }
}
