/*
 * Starts playback once a MediaPlayer finishes preparing: it marks the owning DaoAppAudioPlayer as
 * prepared, requests audio focus, and starts the player's current MediaPlayer in the focus
 * callback.
 */
package com.welderex.asr.dao.player;

import android.media.MediaPlayer;

import com.welderex.audio.AppAudioFocusHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DaoAudioPreparedListener implements MediaPlayer.OnPreparedListener {
	public final DaoAppAudioPlayer player;

	@Override
	public final void onPrepared(MediaPlayer mediaPlayer) {
		this.player.prepared = true;
		// 准备完成后申请音频焦点，获得焦点后开始播放
		AppAudioFocusHandler.requestFocus(this.player, 2, new Function0<Unit>() {
			@Override
			public Unit invoke() {
				// The MediaPlayer is fetched anew in the callback instead of using the mediaPlayer
				// argument, and a null result starts nothing.
				MediaPlayer audioPlayer = DaoAudioPreparedListener.this.player.getMPlayer();
				if (audioPlayer != null) {
					audioPlayer.start();
				}
				return Unit.INSTANCE;
			}
		}, 2);
	}

	public DaoAudioPreparedListener(DaoAppAudioPlayer player) {
		super();
		this.player = player;
	}
}
