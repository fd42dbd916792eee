/*
 * Folds a float's raw bit pattern into a hash; int arithmetic wraps on overflow.
 */
package welderex.hub;

public final class HashUtils {
    public static int hashFloat(float value, int prime, int multiplier) {
        return multiplier * (prime + Float.floatToIntBits(value));
    }
}
