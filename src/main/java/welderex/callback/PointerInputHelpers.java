/*
 * Static unit-conversion and state helpers that take a PointerInputScope. A few return fixed
 * results without reading the scope: a zero size, a false flag, and a setter that discards its
 * value. The rest pass the scope and value to PointerInputUnits or FontScaleConversions. The
 * methods ending in Of forward to their plain counterparts, so both spellings behave identically.
 */
package welderex.callback;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.input.pointer.PointerInputScope;
import androidx.compose.ui.unit.DpRect;

public abstract class PointerInputHelpers {

    public static long getZeroSize(PointerInputScope pointerInputScope) {
        // Returns Size.Zero in Compose's packed long form, whatever the scope.
        return Size.Companion.getZero_NH_jbRc();
    }

    public static boolean isNotConsumed(PointerInputScope pointerInputScope) {
        // Always returns false; nothing on the scope is consulted.
        return false;
    }

    /**
     * Empty body: the state argument is dropped, so isNotConsumed still reports false afterward.
     */
    public static void setConsumedState(PointerInputScope pointerInputScope,
                           boolean state) {
    }

    public static long getZeroSizeOf(PointerInputScope scope) {
        return getZeroSize(scope);
    }

    public static boolean isNotConsumedOf(PointerInputScope scope) {
        return isNotConsumed(scope);
    }

    public static int getIntForSize(PointerInputScope scope, long value) {
        return PointerInputUnits.getIntForSize(scope, value);
    }

    public static int getIntForFloat(PointerInputScope scope, float value) {
        return PointerInputUnits.getIntForFloat(scope, value);
    }

    public static void setConsumedStateOf(PointerInputScope scope,
                                  boolean state) {
        setConsumedState(scope, state);
    }

    public static float getFloatForSize(PointerInputScope scope, long value) {
        // Goes to FontScaleConversions.spToPx rather than PointerInputUnits.
        return FontScaleConversions.spToPx(scope, value);
    }

    public static float getFloatForFloat(PointerInputScope scope, float value) {
        return PointerInputUnits.getFloatForFloat(scope, value);
    }

    public static float getFloatForInt(PointerInputScope scope, int value) {
        return PointerInputUnits.getFloatForInt(scope, value);
    }

    public static long getLongForSize(PointerInputScope scope, long value) {
        return PointerInputUnits.getLongForSize(scope, value);
    }

    public static float getFloatForLong(PointerInputScope scope, long value) {
        return PointerInputUnits.getFloatForLong(scope, value);
    }

    public static float getFloatForDp(PointerInputScope scope, float value) {
        return PointerInputUnits.getFloatForDp(scope, value);
    }

    public static Rect getRectForDp(PointerInputScope scope, DpRect rect) {
        return PointerInputUnits.getRectForDp(scope, rect);
    }

    public static long getLongForDp(PointerInputScope scope, long value) {
        return PointerInputUnits.getLongForDp(scope, value);
    }

    public static long getLongForFloat(PointerInputScope scope, float value) {
        // Goes to FontScaleConversions.dpToSp, while getLongForDpFloat below reaches
        // PointerInputUnits.getLongForFloat.
        return FontScaleConversions.dpToSp(scope, value);
    }

    public static long getLongForDpFloat(PointerInputScope scope, float value) {
        return PointerInputUnits.getLongForFloat(scope, value);
    }

    public static long getLongForInt(PointerInputScope scope, int value) {
        return PointerInputUnits.getLongForInt(scope, value);
    }
}
