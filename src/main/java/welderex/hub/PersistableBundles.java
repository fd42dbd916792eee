/*
 * Reads the "isBot" boolean from a PersistableBundle, which is false when the key is absent.
 */
package welderex.hub;

import android.os.PersistableBundle;

public final class PersistableBundles {

    public static boolean isBot(PersistableBundle bundle) {
        return bundle.getBoolean("isBot");
    }
}
