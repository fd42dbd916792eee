/*
 * Fetches the current sticky broadcast matching a filter by registering a null receiver, flagged
 * as exported.
 */
package welderex.hub;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public final class ReceiverUtil {
    public static Intent registerExportedReceiver(Context context, IntentFilter filter) {
        return context.registerReceiver(null, filter, Context.RECEIVER_EXPORTED);
    }
}
