/*
 * Plays an audio file through a view model's player, fetching the file first when it is not on
 * disk. With a network connection the file is downloaded from the URL. Without one, it is taken
 * from an installed lexicon using the relative name. The resulting path is written back into the
 * shared reference so the caller sees it. A second existence check then decides between playback
 * and a failure toast.
 */
package cn.telleto.android.digitize.module.base

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.repo.io.FileStorageApi
import com.welderex.asr.impl.AppAudioPlayListener
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlin.jvm.internal.Ref

/**
 * 播放本地音频文件
 *
 * @param   model                   模型
 * @param   audioFilePath           文件路径
 * @param   audioPlayListener       listener
 * @param   audioUrl                音频url
 * @param   name                    相对路径, 离线播放使用
 */
internal suspend fun CoroutineScope.playAudioFile(
    model: BaseViewModel,
    audioFilePath: Ref.ObjectRef<String>,
    audioPlayListener: AppAudioPlayListener?,
    audioUrl: String, name: String,
) {
    // Any throwable from the lookup, download or player is caught and dropped here, so beyond the
    // toast below the caller gets no failure signal.
    try {
        // 文件是否存在
        if (FileStorageApi.exists2(audioFilePath.element)) {
            // The listener is set before each play call so this playback's events reach it.
            model.audioPlayer.setListener(audioPlayListener)
            model.audioPlayer.play(audioFilePath.element)
        } else {
            // 有网络
            if (WelderexAppRequestApi.isNetworkAvailable(BaseApplication.getApplication())) {
                // The download runs on the IO dispatcher. A null result keeps the original path,
                // so a failed download leads to the toast below unless a file already sits there.
                val deferred = async(Dispatchers.IO) {
                    audioUrl.downloadSoundText(audioFilePath.element) ?: audioFilePath.element
                }
                audioFilePath.element = deferred.await()
            }
            else {
                // 没网
                // 词典是否包含音频数据
                val hasInstall = WelderexAppLexiconApi.isLexiconHasInstall("sw_gjxhdzd.audio")
                // When offline and this lexicon is not installed, the path stays unchanged and the
                // check below decides.
                if (hasInstall) {
                    // 尝试从词典中获取音频
                    val deferred = async(Dispatchers.IO) {
                        name.cacheSoundFile(audioFilePath.element) ?: audioFilePath.element
                    }
                    audioFilePath.element = deferred.await()
                }
            }

            // This is checked again because either fetch can return a path that still has no file
            // behind it.
            if (FileStorageApi.exists2(audioFilePath.element)) {
                model.audioPlayer.setListener(audioPlayListener)
                model.audioPlayer.play(audioFilePath.element)
            }
            else {
                // 音频都没有下载下来
                WelderexAppUiApi.showToast(R.string.sound_requesting_fail)
            }
        }
    } catch (ignored: Throwable) {
    }
}
