/*
 * Reads the isImportant flag from a PersistableBundle; the result is false when the key is absent.
 */
package welderex.hub;

import android.os.PersistableBundle;

public final class ImportantBundleReader {
    public static boolean isImportant(PersistableBundle persistableBundle) {
        return persistableBundle.getBoolean("isImportant");
    }
}
