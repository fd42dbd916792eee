/*
 * Wraps Objects.requireNonNull, throwing NullPointerException with the supplier's message when obj
 * is null.
 */
package welderex.hub;

import java.util.Objects;

public final class Checks {
    public static void checkNotNull(Object obj, FormattedMessageSupplier formattedMessageSupplier) {
        Objects.requireNonNull(obj, formattedMessageSupplier);
    }
}
