/*
 * Throws NullPointerException through Objects.requireNonNull when obj is null, with the message
 * from the supplier.
 */
package welderex.hub;

import java.util.Objects;

public final class RequireUtils {
    public static void requireNonNull(Object obj, MessageSupplier3 messageSupplier) {
        Objects.requireNonNull(obj, messageSupplier);
    }
}
