/*
 * An IOException whose message appends the status code, so "failed" with 500 reads "failed, status
 * code: 500"; an optional cause is kept.
 */
package welderex.hub;

import androidx.annotation.Nullable;

import java.io.IOException;

public final class StatusCodeException extends IOException {
    public StatusCodeException(String message, int statusCode, @Nullable IOException exception) {
        super(message + ", status code: " + statusCode, exception);
    }
}
