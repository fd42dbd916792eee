/*
 * Text helpers: one appends a character to a caller's builder and returns the builder's full text,
 * the other maps mode codes to names.
 */
package welderex.hub;

public final class TextModeUtils {
    public static String appendCharChecked(StringBuilder text, char character, String prefix) {
        // Modifies the caller's builder in place, so the character remains after the call returns.
        text.append(character);
        String result = text.toString();
        return result;
    }

    public static String getModeName(int mode) {
        // 1 maps to "meet", 2 to "slice", and every other value to the four-letter string "null",
        // never a null reference.
        return mode != 1
            ? (mode != 2 ? "null" : "slice")
            : "meet";
    }
}
