/*
 * Plays a word's audio for a view model, reusing a file that already exists at the given path.
 * Otherwise it downloads the sound when the network is up, or reads it from an installed offline
 * audio lexicon, on the IO dispatcher. It then plays the resulting file or shows a failure toast.
 * Exceptions are logged rather than rethrown, and the daily count update runs afterward whether or
 * not playback succeeded.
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

internal suspend fun BaseViewModel.playSoundByName(
    scope: CoroutineScope,
    audioFilePath: String?,
    listener: PlaySoundListener,
    name: String,
    lang: String?,
    needAuth: Boolean,
    uwid: String
) {
    try {
        var tempAudioFilePath = audioFilePath
        // A file already at audioFilePath is played directly, skipping network and lexicon; the !!
        // assumes exists2 is false for a null path.
        if (FileStorageApi.exists2(tempAudioFilePath)) {
            audioPlayer.setListener(listener)
            audioPlayer.play(tempAudioFilePath!!)
        } else {
            // 网络可用才去下载
            val isNetworkAvailable = WelderexAppRequestApi.isNetworkAvailable(
                BaseApplication.application
            )
            // A name that already starts with the audio prefix is used as the URL itself; any
            // other name is built into a URL from lang and word.
            if (isNetworkAvailable) {
                //网络可用,从网络下载
                val audioUrl = if (name.startsWith(
                        "https://audio.vendor.example/audio/"
                    )
                ) name else RequestUrlFactory.getAudioUrl(lang = lang, word = name)
                // async followed at once by await only moves the download onto Dispatchers.IO;
                // tempAudioFilePath becomes whatever path it returns, possibly null.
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

            // Checked again after either source: a null result, or no network with no lexicon
            // installed, ends in the toast.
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
    // Runs outside the try, so the count rises even after failed playback; code is uwid followed
    // by lang, or uwid alone when lang is null.
    if (needAuth) {
        UserAuthApi.incrementDailyCount(
            id = 104,
            code = "$uwid${lang ?: ""}"
        )
    }
}
