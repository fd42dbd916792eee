/*
 * Long-to-int helpers that ignore their input: one always yields 0, and the other returns Commons
 * Lang's shared NOP function.
 */
package welderex.callback;

import org.apache.commons.lang3.function.FailableLongToIntFunction;

public abstract class LongToIntUtils {

    public static int zeroValue(long value) {
        return 0;
    }

    public static FailableLongToIntFunction nopLongToInt() {
        return FailableLongToIntFunction.NOP;
    }
}
