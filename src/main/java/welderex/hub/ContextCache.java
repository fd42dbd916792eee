/*
 * Keeps one cache per name for the whole process, created lazily under a shared lock.
 */
package welderex.hub;

import android.content.Context;

import java.util.HashMap;

@Deprecated
public abstract class ContextCache implements Cache
{
    public static final HashMap instances = new HashMap();
    public static final Object lock = new Object();

    public static ContextCache getInstance(Context context, String name) {
        ContextCache contextCache = null;
        synchronized (lock) {
            // A name already present returns the stored instance, and the context passed on later
            // calls is ignored.
            contextCache = (ContextCache)instances.get(name);
            if (contextCache == null) {
                contextCache = new ContextCacheImpl(context, name);
                instances.put(name, contextCache);
            }
        }
        return contextCache;
    }
}
