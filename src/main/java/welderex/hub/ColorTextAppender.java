/*
 * Appends the string form of a Compose Color, followed by a given suffix, to a StringBuilder.
 */
package welderex.hub;

import androidx.compose.ui.graphics.Color;

public final class ColorTextAppender {
    public static void appendColor(long j, StringBuilder sb, String str) {
        String value = Color.toString_impl(j);
        sb.append(value);
        sb.append(str);
    }
}
