/*
 * Stores the given boolean under the key "isBot" in a PersistableBundle.
 */
package welderex.hub;

import android.os.PersistableBundle;

public final class BotFlagWriter {
    public static void putBotFlag(PersistableBundle bf, boolean bv) {
        bf.putBoolean("isBot", bv);
    }
}
