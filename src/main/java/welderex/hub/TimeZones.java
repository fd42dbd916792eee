/*
 * Returns the UTC zone as a java.time ZoneId on each call.
 */
package welderex.hub;

import java.time.ZoneId;

/**
 *
 * Time zones utilities
 */

public final class TimeZones {
    public static ZoneId getUtcZone()
    {
        return ZoneId.of("UTC");
    }

}
