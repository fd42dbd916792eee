/*
 * Fetches an audio clip for a file name into the caller's shared reference, either from an
 * installed local lexicon when the network is down or by download when it is up. fetch wraps
 * fetchAudio, logging any exception, then may record quota usage. fetchAudio checks the cache
 * state both before and after loading, handing the result to the player's error callbacks or
 * showing a failure toast.
 */
package welderex.hub

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.repo.network.ApiRequests
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * urlRef is shared with the caller, and both branches overwrite it, so its value afterwards is
 * whatever the save or download step returned.
 */
internal class AudioFetcher(
    private val urlRef: Ref.ObjectRef<String?>,
    private val owner: BaseRepository,
    private val listener: AudioImageViewCallback,
    private val directUrl: String?,
    private val fileName: String,
    private val basePath: String?,
    private val showError: Boolean,
    private val logPrefix: String
) {

    suspend fun CoroutineScope.fetch() {
        try {
            fetchAudio()
        } catch (e: Exception) {
            WelderexLogApi.exception(BaseRepository.tag, e)
        }
        // Runs even when fetchAudio threw, since the exception is caught above.
        if (showError) {
            Quota.recordUsage(104, logPrefix + (basePath ?: ""))
        }
    }

    private suspend fun CoroutineScope.fetchAudio() {
        if (JsonAssetLoader.isCached(urlRef.element)) {
            owner.player().onLogError(2, urlRef.element)
            return owner.player().onUiReportError(listener)
        }

        when {
            !WelderexAppRequestApi.isNetworkAvailable(BaseApplication.application) -> {
                if (WelderexAppLexiconApi.isLexiconHasInstall("sw_gjxhdzd.audio")) {
                    // Only runs when the lexicon is installed; otherwise urlRef keeps its old
                    // value and the recheck below decides.
                    urlRef.element = async(Dispatchers.IO) {
                        val audio = StorageFactory.getLexicon(".audio")
                                ?.searchByKeyForBuffer(fileName)
                        JsonAssetLoader.save(urlRef.element, audio)
                    }.await()
                }
            }

            else -> {
                val url = directUrl
                        ?: if (!fileName.startsWith("https://audio.lexicon.example/audio/"))
                            ApiUrls.getAudioUrl(basePath, fileName) else fileName
                val finalUrl = Ref.ObjectRef<String>()
                finalUrl.element = url
                // For example, "a/b" becomes "a/b.mp3", while "a/b.mp3" is left unchanged.
                if (!finalUrl.element.endsWith(".mp3"))
                    finalUrl.element += ".mp3"
                urlRef.element = async(Dispatchers.IO) {
                    ApiRequests.Api.downloadFileText(finalUrl.element, urlRef.element)
                }.await()
            }
        }
        //重新检查，如果还不成功,提示错误
        if (JsonAssetLoader.isCached(urlRef.element)) {
            owner.player().onLogError(2, urlRef.element)
            return owner.player().onUiReportError(listener)
        }
        // Reached when the recheck finds nothing cached, including the offline case with no
        // installed lexicon.
        WelderexAppUiApi.showToast(R.string.sound_requesting_fail)
    }
}
