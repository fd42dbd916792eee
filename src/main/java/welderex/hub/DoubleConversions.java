package welderex.hub;

/**
 * Conversions of double values.
 */
public final class DoubleConversions {
    private DoubleConversions() {
    }

    /**
     * Drops the fraction, as Kotlin's Double.toInt does: NaN gives 0 and values out of range give
     * Integer.MIN_VALUE or Integer.MAX_VALUE.
     */
    public static int toInt(double value) {
        return (int) value;
    }
}
