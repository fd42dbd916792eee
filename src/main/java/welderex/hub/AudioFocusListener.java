/*
 * Handles audio focus changes for an AppMediaService through its session controls. On focus gain
 * it calls e() only when resumeOnFocusGain is set. Any other focus value calls d(), and sets the
 * flag first only when the held player state is 3.
 */
package welderex.hub;

import android.media.AudioManager;
import android.support.v4.media.session.MediaSessionCompat;

import com.welderex.framework.repo.media.AppMediaService;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final AppMediaService service;

    public AudioFocusListener(AppMediaService service) {
        this.service = service;
    }

    @Override
    public final void onAudioFocusChange(int focusState) {
        AppMediaService.Companion companion = AppMediaService.Companion;
        AppMediaService appMediaService = this.service;
        MediaSessionCompat.a mediaControls = appMediaService.mediaControls;
        PlayerStateHolder playerStateHolder = appMediaService.playerState;
        // 1 is AUDIOFOCUS_GAIN; resume only if playback was paused by a focus loss
        if (focusState == 1) {
            if (appMediaService.resumeOnFocusGain) {
                mediaControls.e();
            }
            // Cleared on every gain, so a second gain with no loss in between does not call e()
            // again.
            appMediaService.resumeOnFocusGain = false;
        } else if (playerStateHolder != null && playerStateHolder.state == 3) {
            appMediaService.resumeOnFocusGain = true;
            mediaControls.d();
        } else {
            mediaControls.d();
        }
    }
}
