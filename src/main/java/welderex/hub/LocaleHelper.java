/*
 * Returns the first, highest-priority locale of a LocaleList.
 */
package welderex.hub;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleHelper {
    public static Locale getLocale(LocaleList localeList) {
        return localeList.get(0);
    }
}
