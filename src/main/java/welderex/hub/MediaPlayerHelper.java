/*
 * Seeks a MediaPlayer to timeMs with SEEK_CLOSEST, targeting the nearest frame rather than a sync
 * frame.
 */
package welderex.hub;

import android.media.MediaPlayer;

public final class MediaPlayerHelper {
    public static void seekToExact(MediaPlayer mp, long timeMs) {
        mp.seekTo(timeMs, MediaPlayer.SEEK_CLOSEST);
    }
}
