/*
 * Runnable that invokes one of two static MultiInstanceInvalidationClient methods on a stored
 * client, chosen by kind, so either call can be posted to an executor.
 */
package welderex.callback;

import androidx.room.MultiInstanceInvalidationClient;

public final class InvalidationTask implements Runnable {

    // selects which client callback runs
    public final int kind;

    public final MultiInstanceInvalidationClient client;

    public InvalidationTask(MultiInstanceInvalidationClient client, int kind) {
        this.kind = kind;
        this.client = client;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kind 0 runs b and any other kind runs a.
        switch (this.kind) {

            case 0: {
                MultiInstanceInvalidationClient.b(this.client);
                return;
            }

            default: {
                MultiInstanceInvalidationClient.a(this.client);
                return;
            }
        }
    }
}
