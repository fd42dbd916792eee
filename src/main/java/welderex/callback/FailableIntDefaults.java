/*
 * Constant int-to-long defaults: zeroLong returns 0 for every input, and nopFunction hands back
 * the shared FailableIntToLongFunction.NOP constant.
 */
package welderex.callback;

import org.apache.commons.lang3.function.FailableIntToLongFunction;

public abstract class FailableIntDefaults {
    public static long zeroLong(int i) {
        return 0L;
    }

    public static FailableIntToLongFunction nopFunction() {
        return FailableIntToLongFunction.NOP;
    }
}
