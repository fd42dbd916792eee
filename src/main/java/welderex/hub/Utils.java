package welderex.hub;

import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.Log;

/**
 * Helper methods for measuring text and converting units. The display metrics
 * must be set before dp values can be converted into pixels.
 */
public abstract class Utils {

    public static int minimumPoints = 50;
    public static int maxTextSize = 8000;

    static {
        Double.longBitsToDouble(1L);
        new Rect();
    }

    /**
     * Rounds the given number to one significant digit. Returns 0 for
     * infinite, NaN and zero values.
     */
    public static float roundToSignificant(double number) {
        if (Double.isInfinite(number) || Double.isNaN(number) || number == 0.0)
            return 0;

        // digits is one minus the ceiling of log10 of the magnitude. For 0.0234, log10 is about
        // -1.63, the ceiling is -1, so digits is 2.
        final float digits = (float) (1 - (int) (float) Math.ceil((float) Math.log10(number < 0 ? -number : number)));
        final int precision = 1;

        // The scale is 10^digits. Here 0.0234 * 100 = 2.34, which rounds to 2 and gives 0.02. For
        // 4567 the scale is 0.001 and the result is 5000.
        final float scaleFactor = (float) Math.pow(10, digits) * precision;
        final float roundValue = (float) Math.round(number * scaleFactor);
        return roundValue / scaleFactor;
    }

    /**
     * Converts the provided dp value into pixels.
     */
    public static float convertDpToPixel(float dp) {
        // Without metrics an error is logged and the dp value comes back unchanged, so sizes stay
        // in raw pixels.
        if (metrics == null) {
            Log.e("MPChartLib-Utils", "Utils NOT INITIALIZED. You need to call Utils.init(...) at least once before calling Utils.convertDpToPixel(...). Otherwise conversion does not take place.");
            return dp;
        }
        return dp * metrics.density;
    }

    public static DisplayMetrics metrics;

    /**
     * Writes into outputPoint instead of allocating. The angle is in degrees: 0 points along +x
     * and 90 along +y.
     */
    public static void getPosition(FloatPoint center, float dist, float angle, FloatPoint outputPoint) {
        outputPoint.x = (float) (center.x + dist * Math.cos(Math.toRadians(angle)));
        outputPoint.y = (float) (center.y + dist * Math.sin(Math.toRadians(angle)));
    }

    /**
     * Returns the smallest positive non-zero value representable by a float.
     */
    public static final float FLOAT_EPSILON = Float.intBitsToFloat(1);

    /**
     * Shared formatter with exactly one decimal place.
     */
    public final static DecimalValueFormatter DEFAULT_VALUE_FORMATTER = new DecimalValueFormatter(1);

    /**
     * Bounds buffer used for calculating bounds.
     */
    public static final Rect boundsBuffer = new Rect();

    /**
     * Metrics buffer used for calculating font metrics.
     */
    public static final Paint.FontMetrics fontMetricsBuffer = new Paint.FontMetrics();

    /**
     * Returns the height of the bounds of the given text.
     */
    public static int calcTextHeight(Paint paint, String text) {
        Rect bounds = boundsBuffer;
        // Clears the shared buffer so a previous measurement cannot leak into this one.
        bounds.set(0, 0, 0, 0);
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }

    public static final Rect rectBuffer = new Rect();

    /**
     * Calculates the size (width and height) of the specified text.
     */
    public static FloatPoint calcTextSize(Paint paint, String demoText) {

        // The point comes from FloatPoint.obtain and holds the text's pixel bounds for this paint.
        FloatPoint result = FloatPoint.obtain(0, 0);

        Rect r = rectBuffer;
        r.set(0, 0, 0, 0);
        paint.getTextBounds(demoText, 0, demoText.length(), r);
        result.x = r.width();
        result.y = r.height();

        return result;
    }

    /**
     * Calculates the bounding size of a width x height rectangle; the rotation
     * angle is fixed at zero.
     */
    public static FloatPoint getSizeOfRotatedRectangle(float width, float height) {
        // The angle is zero, so cos is 1 and sin is 0, and the result is the unrotated width and
        // height.
        double angle = 0.0F;
        float rotatedWidth = Math.abs((float) Math.cos(angle) * width) + Math.abs((float) Math.sin(angle) * height);
        float rotatedHeight = Math.abs(width * (float) Math.sin(angle)) + Math.abs(height * (float) Math.cos(angle));
        return FloatPoint.obtain(rotatedWidth, rotatedHeight);
    }

    /**
     * Returns the next double value after the given one in the direction of
     * positive infinity.
     */
    public static double nextUp(double d) {
        if (d == Double.POSITIVE_INFINITY) {
            return d;
        }
        // Adding 0.0 turns -0.0 into +0.0, so stepping from either zero gives the smallest
        // positive double.
        double value = d + 0.0;
        // For non-negative values, one more in the raw bits is the next larger double. For
        // negative values, one less moves toward zero.
        return Double.longBitsToDouble(Double.doubleToRawLongBits(value) + (value >= 0.0 ? 1L : -1L));
    }

    /**
     * Bounds buffer used for calculating bounds.
     */
    public static final Rect boundsBuffer2 = new Rect();

    /**
     * Metrics buffer used for calculating font metrics.
     */
    public static final Paint.FontMetrics fontMetricsBuffer2 = new Paint.FontMetrics();
}
