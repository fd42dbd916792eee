/*
 * Tracks image requests so they can be restarted or removed. Active requests sit in a weakly keyed
 * set, so ones no longer referenced elsewhere can drop out. Requests restarted while paused wait
 * in a strongly held pending set. removeRequest takes a request out of both sets, and
 * restartRequests clears and restarts each unfinished one or queues it when paused.
 */
package welderex.hub;

import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

public final class RequestTracker {
    /**
     * When true, restartRequests queues requests in pendingRequests instead of beginning them.
     */
    public boolean paused;
    public final Set<TrackedRequest> requests = Collections.newSetFromMap(new WeakHashMap<>());
    public final HashSet pendingRequests = new HashSet();

    public final boolean removeRequest(@Nullable TrackedRequest request) {
        if (request == null) {
            // A null request counts as removed.
            return true;
        }
        boolean remove = this.requests.remove(request);
        // The pending set is always checked, even when the weak set already held the request, so
        // the request leaves both. The method returns false only when neither set held it, and in
        // that case clear is not called.
        if (!this.pendingRequests.remove(request) && !remove) {
            return false;
        }
        request.clear();
        return true;
    }

    public final void restartRequests() {
        // Iterates the collection returned by getSnapshot rather than the live weak set, which can
        // lose entries at any time.
        Iterator<TrackedRequest> iterator = BitmapUtils.getSnapshot((Set) this.requests).iterator();
        while (iterator.hasNext()) {
            TrackedRequest request = iterator.next();
            // Completed or already cleared requests are left alone.
            if (!request.isComplete() && !request.isCleared()) {
                request.clear();
                if (!this.paused) {
                    request.begin();
                } else {
                    this.pendingRequests.add(request);
                }
            }
        }
    }

    @Override
    public final String toString() {
        // The count covers only the weak set, not pendingRequests.
        return super.toString() + ("{numRequests=" + this.requests.size() + ", isPaused=" + this.paused + "}");
    }
}
