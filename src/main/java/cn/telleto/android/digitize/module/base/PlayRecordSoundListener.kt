/*
 * Reports playback progress of a recorded clip as a percentage. Start schedules a self-repeating
 * poll on the default dispatcher. Every 100 ms it reads the card view model's player position and
 * duration and passes the percentage to the progress callback. Once the player is no longer
 * playing, the poll sends 100 and stops rescheduling. Stop and end also push 100, end and error
 * invoke the finish callback, and pause does nothing.
 */
package cn.telleto.android.digitize.module.base

import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.module.lesson.vm.BookWordCardViewModel
import com.welderex.asr.impl.AppAudioPlayListener
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 录音回放
 */
class PlayRecordSoundListener(
	private val onFinished: () -> Unit,
	private val progressListener: (Int) -> Unit,
	private val cardViewModel: BookWordCardViewModel
) : AppAudioPlayListener {
	/**
	 * 进度条的任务
	 */
	private val progressRunnable: Runnable = Runnable {
		WelderexLogApi.error(
			BaseViewModel.TAG,
			"Playing:${cardViewModel.audioPlayer.getCurrentPosition()},Duration:${cardViewModel.audioPlayer.getDuration()}"
		)
		/** 任务中，更新进度 */
		val progress =
			(cardViewModel.audioPlayer.getCurrentPosition() * 100f / cardViewModel.audioPlayer.getDuration()).toInt()
		// A position of 1500 against a duration of 3000 yields 50 here.
		progressListener.invoke(progress)

		/** 播放结束，删除任务 */
		if (!(cardViewModel.audioPlayer.isPlaying())) {
			progressListener.invoke(100)
		} else {
			/** 播放中，每 100ms 执行一次 */
			cardViewModel.viewModelScope.launch(Dispatchers.Default) {
				delay(100)
				progressRunnable.run()
			}
		}
	}

	override fun onAudioStart() {
		cardViewModel.viewModelScope.launch(Dispatchers.Default) {
			delay(100)
			progressRunnable.run()
		}
	}

	override fun onAudioStop() {
		progressListener.invoke(100)
	}

	override fun onAudioPause() {
	}

	override fun onAudioError() {
		onFinished.invoke()
	}

	override fun onAudioEnd() {
		onFinished.invoke()
		progressListener.invoke(100)
	}
}
