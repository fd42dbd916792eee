/*
 * Implements four single-method interfaces in one stateless object, so one instance can fill any
 * of these roles. Each method forwards its argument to a static helper: apply goes to
 * LongValueMapper, applyAsInt to LongToIntMapper, getInterpolation to Transition.d and invoke to
 * ColorSpaces.b.
 */
package welderex.hub;

import androidx.compose.ui.graphics.colorspace.ColorSpaces;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;

import org.apache.commons.lang3.function.FailableLongFunction;
import org.apache.commons.lang3.function.FailableLongToIntFunction;

public final class FunctionAdapter implements DoubleFunction, Interpolator, FailableLongFunction, FailableLongToIntFunction {
    @Override
    public Object apply(long l) {
        return LongValueMapper.apply(l);
    }

    @Override
    public int applyAsInt(long value) {
        return LongToIntMapper.applyAsInt(value);
    }

    @Override
    public float getInterpolation(float fraction) {
        return Transition.d(fraction);
    }

    @Override
    public double invoke(double value) {
        return ColorSpaces.b(value);
    }
}
