/*
 * Returns a constant zero for any double, and also exposes the library's no-op
 * FailableDoubleToLongFunction.
 */
package welderex.callback;

import org.apache.commons.lang3.function.FailableDoubleToLongFunction;

/**
 * {@link FailableDoubleToLongFunction} 相关的静态辅助方法。
 */
public abstract class ZeroDoubleToLongFunctions {

    public static int zeroValue(double d) {
        return 0;
    }

    public static FailableDoubleToLongFunction nopDoubleToLongFunction() {
        return FailableDoubleToLongFunction.NOP;
    }
}
