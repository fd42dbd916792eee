/*
 * DoubleFunction that applies one of two static Rgb functions to its input with a parameter fixed
 * at construction. Mode 0 uses l and any other mode uses j, each called with the parameter first
 * and the input second.
 */
package welderex.callback;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;

public final class RgbTransferFunction implements DoubleFunction {
    public final int mode;

    // 传给 Rgb.l 或 Rgb.j 的参数
    public final double param;

    public RgbTransferFunction(double param, int mode) {
        this.mode = mode;
        this.param = param;
    }

    @Override
    public double invoke(double x) {
        switch (this.mode) {
            case 0:
                return Rgb.l(this.param, x);

            default:
                return Rgb.j(this.param, x);

        }
    }
}
