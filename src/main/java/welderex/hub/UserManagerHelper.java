/*
 * Returns the UserManager service as a plain Object, or null when the context cannot supply it.
 */
package welderex.hub;

import android.content.Context;
import android.os.UserManager;

public final class UserManagerHelper {
    public static Object getUserManager(Context context) {
        return context.getSystemService(UserManager.class);
    }
}
