/*
 * A static helper that sets an extras Bundle on a PlaybackState builder.
 */
package welderex.hub;

import android.media.session.PlaybackState;
import android.os.Bundle;

public final class PlaybackStateBuilders {

    public static void applyExtras(PlaybackState.Builder b, Bundle extras) {
        b.setExtras(extras);
    }

}
