package cn.telleto.android.digitize.module.base

import com.welderex.asr.api.WelderexAppSpeechApi
import com.welderex.asr.impl.AppAudioPlayerImpl

internal class AudioPlayerInitializer
    : () -> AppAudioPlayerImpl
{
    // Each call asks WelderexAppSpeechApi for a player, passing null.
    override fun invoke(): AppAudioPlayerImpl = WelderexAppSpeechApi.getAppAudioPlayer(null)
}
