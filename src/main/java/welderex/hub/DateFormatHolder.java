/*
 * Holds a single SimpleDateFormat, created with the default locale when the holder is built.
 */
package welderex.hub;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateFormatHolder implements DateFormatSource {

    public final SimpleDateFormat dateFormat = new SimpleDateFormat("", Locale.getDefault());

}
