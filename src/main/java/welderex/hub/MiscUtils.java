/*
 * Two static helpers: one solves a linear expression, the other builds a string from a base, an
 * index and a suffix.
 */
package welderex.hub;

public final class MiscUtils {
    public static float solveLinear(float factor, float x, float target, float divisor) {
        // Example: factor 2, x 3, target 10, divisor 2 gives (10 - 6) / 2 = 2; a divisor of 0
        // yields Infinity or NaN.
        return (target - x * factor) / divisor;
    }

    public static String appendIndexed(String base, int index, char suffix) {
        // Example: base "a", index 3 and suffix 'b' give "a3b".
        StringBuilder sb = new StringBuilder(base);
        sb.append(index);
        sb.append(suffix);
        return sb.toString();
    }
}
