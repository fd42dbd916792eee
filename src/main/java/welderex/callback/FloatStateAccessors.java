/*
 * Reads a Compose FloatState as a boxed Float, as its generic value, or as a primitive float.
 */
package welderex.callback;

import androidx.compose.runtime.FloatState;

public abstract class FloatStateAccessors {
    /**
     * Boxes the primitive getFloatValue result into a Float.
     */
    public static Float unboxFloat(FloatState floatState) {
        return floatState.getFloatValue();
    }

    public static Object readValue(FloatState floatState) {
        return floatState.getValue();
    }

    public static float readFloat(FloatState floatState) {
        // Unboxes again, so the value round-trips through a Float.
        return unboxFloat(floatState);
    }
}
