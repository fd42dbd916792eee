/*
 * Looks up the locale's date-only format pattern; null as the time style leaves time fields out,
 * and a null date style makes the JDK throw IllegalArgumentException.
 */
package welderex.hub;

import java.time.chrono.Chronology;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.FormatStyle;
import java.util.Locale;

public final class LocalizedPatterns {
    public static String getDatePattern(FormatStyle formatStyle, Chronology chronology, Locale locale) {
        return DateTimeFormatterBuilder.getLocalizedDateTimePattern(formatStyle, null, chronology, locale);
    }
}
