/*
 * Keeps a process-wide lookup of instances in InstanceRegistry, keyed by name. initialize2
 * registers the first instance only while the registry is empty, and getInstance fetches the one
 * under the default name. Both hold the InstanceRegistry.class lock while touching the map.
 * getInstance returns null with a logged warning until initialize2 has run.
 */
package welderex.hub;

import android.content.Context;
import android.util.Log;

public abstract class AGConnectInstance {
    public static AGConnectInstance getInstance() {
        // A null defaultName falls back to "DEFAULT_INSTANCE", and that name also selects which
        // warning text is logged below.
        String fetchDefaultInstanceName = InstanceRegistry.defaultName == null ? "DEFAULT_INSTANCE" : InstanceRegistry.defaultName;
        AGConnectInstance fetchInstance = null;
        synchronized (InstanceRegistry.class) {
            fetchInstance = (AGConnectInstance) InstanceRegistry.instances.get(fetchDefaultInstanceName);
            if (fetchInstance == null) {
                if ("DEFAULT_INSTANCE".equals(fetchDefaultInstanceName)) {
                    Log.w("AGC_Instance", "please call `initialize()` first");
                } else {
                    Log.w("AGC_Instance", "not find instance for : " + fetchDefaultInstanceName);
                }
            }
        }
        return fetchInstance;
    }

    public static void initialize2(Context context) {
        Log.i("AGConnectInstance", "AGConnectInstance#initialize");
        boolean isInitialized;
        synchronized (InstanceRegistry.class) {
            // Any registered instance counts as initialized, so repeated calls only log.
            if (InstanceRegistry.instances.size() > 0) {
                Log.w("AGC_Instance", "Repeated invoking initialize");
                isInitialized = true;
            } else {
                isInitialized = false;
            }
            if (!isInitialized) {
                Context applicationContext = context.getApplicationContext();
                // Without an application context, the given context supplies the package name
                // instead.
                if (applicationContext == null) {
                    applicationContext = context;
                }
                InstanceRegistry.createInstance(context,
                        ContextCache.getInstance(applicationContext, applicationContext.getPackageName()));
            }
        }
    }

    public abstract Context getContext();

    public abstract Cache getConfig();
}
