/*
 * Plays a word's audio like the by-name variant, but a caller-supplied URL, when given, replaces
 * the name-derived one. A file already at audioFilePath is played at once. Otherwise the sound is
 * downloaded on the IO dispatcher when the network is up, or read from the offline audio lexicon,
 * then played or reported by toast. Errors are logged, and the daily count for the word and
 * language is bumped afterward regardless.
 */
package cn.telleto.android.digitize.module.base

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.repo.io.FileStorageApi
import cn.telleto.android.digitize.repo.network.RequestUrlFactory
import cn.telleto.android.digitize.repo.user.UserAuthApi
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

internal suspend fun BaseViewModel.playSoundCustomUrl(
    scope: CoroutineScope,
    audioFilePath: String?,
    listener: PlaySoundListener,
    customUrl: String?,
    name: String,
    lang: String?,
    needAuth: Boolean,
    uwid: String
) {
    try {
        var tempAudioFilePath = audioFilePath
        // The !! after this check assumes exists2 is false for a null path.
        if (FileStorageApi.exists2(tempAudioFilePath)) {
            audioPlayer.setListener(listener)
            audioPlayer.play(tempAudioFilePath!!)
        } else {
            val isNetworkAvailable = WelderexAppRequestApi.isNetworkAvailable(
                BaseApplication.application
            )
            // Without network, customUrl is ignored and only the lexicon lookup by name is tried.
            if (isNetworkAvailable) {
                //网络可用,从网络下载
                val url = customUrl ?: if (name.startsWith(
                        "https://audio.vendor.example/audio/"
                    )
                ) name else RequestUrlFactory.getAudioUrl(lang = lang, word = name)
                // Forces an .mp3 suffix: a url ending in "/hello" becomes "/hello.mp3", while one
                // already ending in ".mp3" is kept as is.
                val audioUrl = if (url.endsWith(".mp3")) url else "$url.mp3"
                tempAudioFilePath = scope.async(Dispatchers.IO) {
                    downloadAudioUrl(
                        audioUrl = audioUrl,
                        audioFilePath = tempAudioFilePath
                    )
                }.await()
            } else if (WelderexAppLexiconApi.isLexiconHasInstall("sw_gjxhdzd.audio")) {
                //网络不可用,从离线包中取声音
                tempAudioFilePath = scope.async(Dispatchers.IO) {
                    readAudioFromDict(
                        name = name, audioFilePath = tempAudioFilePath
                    )
                }.await()
            }

            // A null from download or lexicon, or no source tried at all, leads to the failure
            // toast.
            if (FileStorageApi.exists2(tempAudioFilePath)) {
                audioPlayer.setListener(listener)
                audioPlayer.play(tempAudioFilePath!!)
            } else {
                // 请求声音失败
                WelderexAppUiApi.showToast(R.string.sound_requesting_fail)
            }
        }
    } catch (e: Exception) {
        WelderexLogApi.exception(BaseViewModel.tag, e)
    }
    // Outside the try, so it runs even when playback failed; a null lang leaves code as uwid
    // alone.
    if (needAuth) {
        UserAuthApi.incrementDailyCount(
            id = 104,
            code = "$uwid${lang ?: ""}"
        )
    }
}
