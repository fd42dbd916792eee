package welderex.hub;

import android.text.TextUtils;
import android.util.Log;

import java.util.regex.Pattern;

public final class StringMaskUtil {
    /**
     * Matches a single digit, Latin letter or CJK character (as well as '|').
     */
    public static final Pattern PATTERN = Pattern.compile("[0-9]*[a-z|A-Z]*[\u4e00-\u9fa5]*");

    public static String nullToEmpty(String input) {
        // Null or empty input gives "". Otherwise the result is a copy of the input.
        StringBuilder sb = new StringBuilder(512);
        if (!TextUtils.isEmpty(input)) {
            sb.append(input);
        }
        return sb.toString();
    }

    /**
     * Replaces every second character matching {@link #PATTERN} with '*'; a single-character
     * string becomes "*".
     *
     * @param text input value to be anonymized
     * @return the masked string
     */
    public static String maskChineseAndAlnum(String text) {
        // Null or empty text is returned unchanged, so null stays null.
        if (TextUtils.isEmpty(text)) {
            return text;
        }

        int length = text.length();
        if (1 == length) {
            return String.valueOf('*');
        }

        StringBuilder builder = new StringBuilder(length);
        char c;
        // Counting starts at 1, so the 2nd, 4th and later matching characters are masked.
        // Non-matching characters pass through and do not advance the count. For example, "ab-cd"
        // becomes "a*-c*".
        int nonEmptyCount = 1;

        int i = 0;
        while (i < length) {
            c = text.charAt(i);
            boolean isMatched = PATTERN.matcher(String.valueOf(c)).matches();
            if (isMatched) {
                if (nonEmptyCount % 2 == 0) {
                    // Mask every second matching char
                    c = '*';
                }
                nonEmptyCount++;
            }
            builder.append(c);
            i++;
        }
        return builder.toString();
    }

    /**
     * Logs message as an error under tag unless message is empty.
     */
    public static void logError(String tag, String message) {
        // Empty and null strings are never logged.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Log.e(tag, nullToEmpty(message));
    }
}
