/*
 * When the media player finishes preparing, marks the player as prepared. It then asks
 * AudioFocusHelper for audio focus with the stored position and a starter for the same player.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import android.media.MediaPlayer;

public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
    public final DaoAppAudioPlayer player;
    public final int position;

    public MediaPreparedListener(DaoAppAudioPlayer player, int position) {
        this.player = player;
        this.position = position;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        DaoAppAudioPlayer player = this.player;
        Intrinsics.checkNotNullParameter(player, "");
        player.prepared = true;
        AudioFocusHelper.requestAudioFocus(player, this.position, new AudioPlaybackStarter(player), 2);
    }
}
