/*
 * Reports false for every WindowBackend without looking at it.
 */
package welderex.callback;

import androidx.window.layout.adapter.WindowBackend;

public abstract class WindowBackendChecks {

    public static boolean isSupported(WindowBackend windowBackend) {
        return false;
    }
}
