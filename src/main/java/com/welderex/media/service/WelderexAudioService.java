/*
 * onCreate sets everything up: the audio manager, an active media session wired to
 * mediaSessionCallback, its token for browser clients, and a new player. Clients then drive
 * playback only through that callback. onDestroy runs the same onStop path before deactivating and
 * releasing the session.
 */
package com.welderex.media.service;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.media.MediaBrowserServiceCompat;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.IPlayer;
import com.welderex.media.player.WelderexAudioPlayer;

import java.util.ArrayList;
import java.util.List;

import welderex.callback.AudioFocusListener;

/**
 * Media browser service of the audio player: owns a WelderexAudioPlayer and a media session whose
 * callback plays and pauses it. Audio focus changes reach the callback through AudioFocusListener
 * (kind 1), which sets resumeOnFocusGain when focus is lost during playback.
 */
public class WelderexAudioService extends MediaBrowserServiceCompat {

    public WelderexAudioPlayer player;

    public boolean resumeOnFocusGain;

    private MediaSessionCompat mediaSession;

    private AudioManager audioManager;

    private final AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioFocusListener(this, 1);

    public final MediaSessionCompat.Callback mediaSessionCallback = new MediaSessionCompat.Callback() {
        @Override
        public void onPlay() {
            // With no player or no underlying AliPlayer, nothing starts and no focus is requested.
            AliPlayer aliPlayer = player != null ? player.getPlayer() : null;
            if (aliPlayer == null) {
                return;
            }
            // Only a prepared or paused player is started; focus is requested for the playback.
            int state = player.getPlayState();
            if (state == IPlayer.paused || state == IPlayer.prepared) {
                aliPlayer.start();
            }
            // Focus is requested even when the state allows no start, e.g. when playback has
            // already started.
            if (audioManager != null) {
                audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            }
        }

        @Override
        public void onPause() {
            AliPlayer aliPlayer = player != null ? player.getPlayer() : null;
            // Any state other than started is left as it is.
            if (aliPlayer != null && player.getPlayState() == IPlayer.started) {
                aliPlayer.pause();
            }
        }

        @Override
        public void onStop() {
            if (player != null) {
                player.release();
            }
            if (audioManager != null) {
                // The request is dropped only if this is the same listener instance that was given
                // to requestAudioFocus.
                audioManager.abandonAudioFocus(audioFocusListener);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Kept for onPlay and onStop, which both tolerate null here.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        mediaSession = new MediaSessionCompat(getApplicationContext(), "WelderexAudioService");
        mediaSession.setCallback(mediaSessionCallback);
        mediaSession.setActive(true);
        // Browser clients reach mediaSessionCallback through this token.
        setSessionToken(mediaSession.getSessionToken());
        player = new WelderexAudioPlayer();
    }

    @Override
    public BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
        // Only this app's own package may browse the service.
        return getPackageName().equals(clientPackageName) ? new BrowserRoot("root", null) : null;
    }

    @Override
    public void onLoadChildren(String parentId, Result<List<MediaBrowserCompat.MediaItem>> result) {
        // Every allowed client gets an empty list; nothing is browsable.
        result.sendResult(new ArrayList<>());
    }

    @Override
    public void onDestroy() {
        // Releases the player and abandons focus before the session goes away.
        mediaSessionCallback.onStop();
        mediaSession.setActive(false);
        mediaSession.release();
        super.onDestroy();
    }
}
