/*
 * Reads a Compose DoubleState three ways: as a boxed Double, as the generic value, and as a
 * primitive double by unboxing the boxed result.
 */
package welderex.callback;

import androidx.compose.runtime.DoubleState;

/**
 * {@link DoubleState} 取值的静态包装。
 */
public abstract class DoubleStateHelper {

    public static Double getBoxedDouble(DoubleState doubleState) {
        return doubleState.getDoubleValue();
    }

    public static Object getValue(DoubleState doubleState) {
        return doubleState.getValue();
    }

    public static double getPrimitiveDouble(DoubleState doubleState) {
        // Boxes and then unboxes, giving the same number as getDoubleValue.
        return getBoxedDouble(doubleState).doubleValue();
    }
}
