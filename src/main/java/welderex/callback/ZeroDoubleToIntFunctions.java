/*
 * Returns a constant zero for any double, and also exposes the library's no-op
 * FailableDoubleToIntFunction.
 */
package welderex.callback;

import org.apache.commons.lang3.function.FailableDoubleToIntFunction;

/**
 * {@link FailableDoubleToIntFunction} 相关的静态辅助方法。
 */
public abstract class ZeroDoubleToIntFunctions {

    public static int zeroValue(double d) {
        return 0;
    }

    public static FailableDoubleToIntFunction nopDoubleToIntFunction() {
        return FailableDoubleToIntFunction.NOP;
    }
}
