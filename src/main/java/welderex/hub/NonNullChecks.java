/*
 * Throws NullPointerException for a null object and builds its message from the supplier only in
 * that case.
 */
package welderex.hub;

import java.util.Objects;

public final class NonNullChecks {
    public static void requireNonNull(Object obj, MessageSupplier4 messageSupplier) {
        Objects.requireNonNull(obj, messageSupplier);
    }
}
