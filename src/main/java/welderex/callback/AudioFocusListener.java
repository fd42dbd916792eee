/*
 * Pauses and resumes a media service's playback when audio focus changes. The kind chosen at
 * construction selects which service type the stored service is cast to. Both branches keep the
 * same rule through the service's resumeOnFocusGain flag: losing focus pauses and records whether
 * the player was in state 3, and regaining focus resumes only if that flag was set, then clears
 * it.
 */
package welderex.callback;

import android.media.AudioManager;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.media.MediaBrowserServiceCompat;

import com.welderex.framework.repo.media.AppMediaPlayer;
import com.welderex.framework.repo.media.AppMediaService;
import com.welderex.media.player.WelderexAudioPlayer;
import com.welderex.media.service.WelderexAudioService;

import kotlin.reflect.KProperty;

/**
 * 音频焦点变化监听器。
 */
public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    public final int kind;
    public final MediaBrowserServiceCompat service;

    /**
     * Kind 0 requires an AppMediaService and any other kind a WelderexAudioService; a mismatch
     * throws ClassCastException on the first focus change.
     */
    public AudioFocusListener(MediaBrowserServiceCompat service, int kind) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        switch (kind) {
            case 0:
                AppMediaService service = (AppMediaService) this.service;
                AppMediaService.Companion companion = AppMediaService.Companion;
                MediaSessionCompat.Callback callback = service.getSessionCallback();
                // Any value other than 1 (AudioManager's focus-gain constant), such as a permanent
                // or transient loss, pauses. The flag is set only when the player exists and
                // reports state 3, so a null player pauses without arming a resume.
                if (focusChange != 1) {
                    AppMediaPlayer appMediaPlayer = service.getPlayer();
                    if (appMediaPlayer != null && appMediaPlayer.getPlaybackState() == 3) {
                        service.resumeOnFocusGain = true;
                    }
                    callback.onPause();
                } else if (service.resumeOnFocusGain) {
                    callback.onPlay();
                    // Clearing the flag after onPlay makes each loss resume playback at most once.
                    service.resumeOnFocusGain = false;
                }
                break;
            default:
                WelderexAudioService service2 = (WelderexAudioService) this.service;
                MediaSessionCompat.Callback callback2 = service2.mediaSessionCallback;
                // Same rule as kind 0, applied to the WelderexAudioService fields.
                if (focusChange != 1) {
                    WelderexAudioPlayer welderexAudioPlayer = service2.player;
                    if (welderexAudioPlayer != null) {
                        int i = welderexAudioPlayer.getPlayState();
                        if (i == 3 && i != 4) {
                            service2.resumeOnFocusGain = true;
                        }
                    }
                    callback2.onPause();
                } else if (service2.resumeOnFocusGain) {
                    callback2.onPlay();
                    service2.resumeOnFocusGain = false;
                }
                break;
        }
    }
}
