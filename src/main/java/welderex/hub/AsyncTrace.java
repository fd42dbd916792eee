/*
 * Starts an Android async trace section, passing tag and cookie through.
 */
package welderex.hub;

import android.os.Trace;

public final class AsyncTrace {
    public static void beginAsyncSection(int cookie, String tag) {
        Trace.beginAsyncSection(tag, cookie);
    }
}
