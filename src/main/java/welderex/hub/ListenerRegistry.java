/*
 * Keeps one process-wide listener list; CopyOnWriteArrayList lets iteration proceed while other
 * threads change it.
 */
package welderex.hub;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerRegistry extends ActivityUtils {
    public static final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList<>();
}
