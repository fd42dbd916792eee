/*
 * Keeps a speaker icon's animation in step with buffered audio playback callbacks. Each non-empty
 * callback launches on the main dispatcher within the view model's scope, so the view is touched
 * on the UI thread. Start begins the animation, while stop, error and end each stop it. A null
 * icon gives every callback no visible effect.
 */
package cn.telleto.android.digitize.module.base

import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.widgets.AudioImageView
import com.welderex.asr.impl.AppAudioPlayListener
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BufferedSoundPlayListener(
	private val viewModel: BaseViewModel,
	private val soundImageView: AudioImageView?
) : AppAudioPlayListener {
	override fun onAudioStart() {
		WelderexLogApi.info(BaseViewModel.TAG, "听写发音:onAudioStart")
		
		viewModel.viewModelScope.launch(Dispatchers.Main) {
			soundImageView?.startAnim()
		}
	}

	override fun onAudioStop() {
		WelderexLogApi.info(BaseViewModel.TAG, "听写发音:onAudioStop")
		
		viewModel.viewModelScope.launch(Dispatchers.Main) {
			soundImageView?.stopAnim()
		}
	}

	override fun onAudioPause() {
	}

	override fun onAudioError() {
		viewModel.viewModelScope.launch(Dispatchers.Main) {
			soundImageView.playBufferedAudioError()
		}
	}

	override fun onAudioEnd() {
		viewModel.viewModelScope.launch(Dispatchers.Main) {
			soundImageView.playBufferedAudioEnd()
		}
	}
}
