/*
 * An IOException subtype built only from a message, which may be null.
 */
package welderex.hub;

import java.io.IOException;

import javax.annotation.Nullable;

public final class IoFailureException extends IOException {
    public IoFailureException(@Nullable String message) {
        super(message);
    }
}
