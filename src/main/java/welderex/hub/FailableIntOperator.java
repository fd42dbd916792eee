/*
 * Combines an error callback that forwards exceptions to ErrorReporter with a
 * FailableIntUnaryOperator whose apply, andThen and compose delegate to FailableIntOps, plus two
 * static math helpers.
 */
package welderex.hub;

import androidx.compose.ui.unit.IntOffset;
import androidx.compose.ui.unit.IntOffsetKt;

import org.apache.commons.lang3.function.FailableIntUnaryOperator;

public final class FailableIntOperator implements ErrorCallback, FailableIntUnaryOperator {
    /**
     * For example, angle π/2 with amplitude 2 and offset 1 gives 3.
     */
    public static double sinAmplitudeOffset(double angle, double amplitude, double offset) {
        return (Math.sin(angle) * amplitude) + offset;
    }

    /**
     * Only the y of offset survives, shifted by dy, while x comes from the parameter: offset (5,
     * 10), dy 3 and x 7 give (7, 13).
     */
    public static long intOffsetAt(long offset, int dy, int x) {
        return IntOffsetKt.IntOffset(x, IntOffset.getY_impl(offset) + dy);
    }

    @Override
    public void onError(Exception e) {
        ErrorReporter.report(e);
    }

    @Override
    public FailableIntUnaryOperator andThen(FailableIntUnaryOperator operator) {
        return FailableIntOps.andThen(this, operator);
    }

    @Override
    public int applyAsInt(int i) {
        try {
            return FailableIntOps.applyAsInt(i);
        } catch (Throwable thrown) {
            // sneakyThrow never returns, so this throw only ends the branch, and a checked
            // throwable escapes unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public FailableIntUnaryOperator compose(FailableIntUnaryOperator operator) {
        return FailableIntOps.compose(this, operator);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
