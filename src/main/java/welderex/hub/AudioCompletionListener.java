/*
 * When the wrapped player finishes playing, tells its event listener that audio ended if a
 * listener is set, then releases the player, so the listener runs before release.
 */
package welderex.hub;

import android.media.MediaPlayer;

public final class AudioCompletionListener implements MediaPlayer.OnCompletionListener {
    public final AppAudioPlayer player;

    public AudioCompletionListener(AppAudioPlayer player) {
        this.player = player;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        AppAudioPlayer audioPlayer = player;
        AudioEventListener listener = audioPlayer.listener;
        if (listener != null) {
            listener.onAudioEnd();
        }
        audioPlayer.release();
    }
}
