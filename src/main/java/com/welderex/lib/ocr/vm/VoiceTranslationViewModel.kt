/*
 * Backs a voice translation chat screen: it loads the current user's saved exchanges from a Room
 * DAO, puts two fixed hint entries in front of them and posts the list through chatInfos. New
 * messages are reported through TranslationRequestCallback, sent for translation and stored before
 * the result is reported back. Text-to-speech audio is requested and played through an
 * AppAudioPlayView. speechRecognizerLanguage decides each new message's type, and clearing history
 * reloads the list using the current homeMode.
 */
package com.welderex.lib.ocr.vm

import android.content.Context
import android.media.AudioManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseActivity
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.base.AppBaseViewModel
import com.welderex.framework.repo.network.pojo.AppTranslationInfo
import com.welderex.lib.ocr.api.WelderexOcrPpModule
import com.welderex.lib.ocr.api.TranslationRequestApi
import com.welderex.lib.ocr.bean.TranslationChatContentInfo
import com.welderex.lib.ocr.bean.TranslationVoiceHistoryDao
import com.welderex.lib.ocr.bean.VoiceTranslationInfo
import com.welderex.lib.ocr.callback.TranslationRequestCallback
import com.welderex.lib.ocr.database.OcrDatabaseRepository
import com.welderex.lib.ocr.database.OcrRoomDatabase
import com.welderex.asr.api.WelderexAppSpeechApi
import com.welderex.lib.welderex_lib_ocr_recognition.R
import com.welderex.log.api.WelderexLogApi
import com.welderex.widget.AppAudioPlayView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VoiceTranslationViewModel : AppBaseViewModel() {
    // 对话信息列表
    val chatInfos = MutableLiveData<MutableList<TranslationChatContentInfo>>()
    /**
     * loadChatInfos replaces this list each time, and the same instance is posted to chatInfos, so
     * changing it in place changes what observers hold without a new post.
     */
    var _chatInfoList = mutableListOf<TranslationChatContentInfo>()

    // 语音识别状态
    val voiceInputing = MutableLiveData(false)
    var voiceInputResult: String? = null

    var voiceInputResultList = mutableListOf<String>()

    // 当前识别语言
    var speechRecognizerLanguage = MutableLiveData("zh_cn")

    // 是否是首页模式
    val homeMode = MutableLiveData(false)

    // roomDAO
    val databaseDao: TranslationVoiceHistoryDao by lazy {
        // Lazy, so the DAO is fetched on first use, which happens on an IO thread in loadChatInfos
        // or saveTranslationResult.
        OcrDatabaseRepository.roomDatabase.getTranslationVoiceHistoryDao()
    }

    /**
     * Only logs a warning and never changes the volume. The threshold is truncated: with a maximum
     * of 15 it is (15*0.3).toInt() = 4, so a volume of 3 is logged and a volume of 4 is not.
     */
    private fun checkDeviceVolumn() {
        val context = AppBaseApplication.getInstance()
        // 获取音频管理器
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        // 获取当前设备的媒体音量
        val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)

        // 设置最小音量阈值为最大音量的30%
        val minVolumeThreshold = (maxVolume * 0.3).toInt()

        if (currentVolume < minVolumeThreshold) {
            WelderexLogApi.wLog("checkDeviceVolumn() " + context.getString(R.string.volume_too_low))
        }
    }

    /**
     * homeMode is posted only after the list has been built and posted; the parameter defaults to
     * non-home mode.
     */
    fun loadChatHistories(homePageMode: Boolean = false) {
        viewModelScope.launch(Dispatchers.IO) {
            loadChatInfos()
            homeMode.postValue(homePageMode)
        }
    }

    private suspend fun loadChatInfos() {
        withContext(Dispatchers.IO) {
            _chatInfoList = mutableListOf()
            val tempList = mutableListOf<TranslationChatContentInfo>()
            // Two type-2 hint entries always lead the list, so an empty or null history still
            // yields two items.
            val hoodHint = TranslationChatContentInfo().apply {
                content = AppBaseApplication.getInstance()
                    .getString(R.string.text_long_press_hint)
                translation = AppBaseApplication.getInstance()
                    .getString(R.string.text_long_press_hint_eng)
                type = 2
            }
            tempList.add(hoodHint)
            val hoodHint2 = TranslationChatContentInfo().apply {
                content = AppBaseApplication.getInstance()
                    .getString(R.string.text_long_press_hint_2)
                translation = AppBaseApplication.getInstance()
                    .getString(R.string.text_long_press_hint_eng_2)
                type = 2
            }
            tempList.add(hoodHint2)
            // Rows are filtered by the logged-in user's uid and the app type id as a string,
            // matching the key used in saveTranslationResult.
            val histories = databaseDao.getData(
                WelderexAppAccountApi.currentLoginUserUid,
                WelderexAppEnvApi.atypeId.toString()
            )
            histories?.forEach {
                val hoodInfo = TranslationChatContentInfo().apply {
                    content = it.content
                    translation = it.translated
                    type = it.type
                }
                tempList.add(hoodInfo)
            }
            // The list is built in a local and swapped in whole, so it is never posted
            // half-filled.
            _chatInfoList = tempList
            chatInfos.postValue(_chatInfoList)
        }
    }

    fun clearTranslationHistory() {
        viewModelScope.launch(Dispatchers.IO) {
            databaseDao.clear()
            // Reloading runs after clear() in the same coroutine, so it reads the cleared table; a
            // null homeMode falls back to false.
            loadChatHistories(homeMode.value ?: false)
        }
    }

    fun createUserMessage(
        context: AppBaseActivity,
        msg: String,
        requestCallback: TranslationRequestCallback,
    ) {
        viewModelScope.launch {
            val dialogInfo = TranslationChatContentInfo().apply {
                content = msg
                // Any recognizer language other than "zh_cn", including null, marks the message
                // type 1; "zh_cn" gives 0.
                type = if (speechRecognizerLanguage.value != "zh_cn") {
                    1
                } else {
                    0
                }
            }
            // onRequest gets the message before any translation exists; the same object later gets
            // its translation and goes to onResult.
            requestCallback.onRequest(dialogInfo)
            val dType: String = WelderexOcrPpModule.photoTextSearchListener?.getDtype() ?: "8205"
            requestTranslationResult(msg, dType) {
                // This lambda runs on the IO thread inside requestTranslationResult, hence the
                // switch to Main below. A null TargetText leaves translation null but is saved as
                // "".
                dialogInfo.translation = it.data?.TargetText
                viewModelScope.launch(Dispatchers.Main) {
                    saveTranslationResult(WelderexAppEnvApi.ts, msg, it.data?.TargetText ?: "", dialogInfo.type)
                    requestCallback.onResult(dialogInfo)
                }
            }
        }
    }

    /**
     * The callback is invoked inside the IO context, so callers must switch threads for UI work.
     * Exceptions from translateInfo reach the caller, and the callback is then skipped.
     */
    suspend fun requestTranslationResult(
        prompt: String,
        dtype: String,
        resultCallback: ((AppTranslationInfo) -> Unit)? = null,
    ) {
        withContext(Dispatchers.IO) {
            val translationInfo =
                TranslationRequestApi.translateInfo(
                    prompt,
                    dtype,
                    true
                )
            resultCallback?.invoke(translationInfo)
        }
    }

    suspend fun saveTranslationResult(
        id: String,
        content: String,
        translated: String,
        type: Int
    ) {
        // Each row stores the user uid, the app type id, the given id, the original text, its
        // translation and the type.
        withContext(Dispatchers.IO) {
            databaseDao.saveData(
                VoiceTranslationInfo(
                    WelderexAppAccountApi.currentLoginUserUid,
                    WelderexAppEnvApi.atypeId.toString(),
                    id,
                    content,
                    translated,
                    type
                )
            )
        }
    }

    // 播放语音文件
    fun playTtsSound(
        activity: AppBaseActivity?,
        audioView: AppAudioPlayView,
        audioTtsPath: String?,
        needAuth: Boolean,
    ) {
        // Without an activity nothing is checked or played; the call only logs an error.
        if (activity == null) {
            WelderexLogApi.error(TAG, "【error】activity is NULL!")
            return
        }
        WelderexLogApi.uLog(TAG + "->playTtsSound() audioTtsPath=" + audioTtsPath)
        val rootStr = audioTtsPath?.let { it.substring(it.indexOf("/") + 1) }
        checkDeviceVolumn()
        activity.launch {
            // Playback starts only if a file exists at the given path; otherwise a failure toast
            // is shown.
            val isFile = WelderexAppFileApi.isFileExist(audioTtsPath)
            if (isFile) {
                audioView.playSoundFile2(activity,audioTtsPath)
            } else {
                WelderexAppUiApi.showToast(R.string.sound_requesting_fail)
            }
        }
    }

    // 请求播放长文本语音
    fun requestTTsAudio(
        activity: AppBaseActivity,
        audioView: AppAudioPlayView,
        ttsText: String,
    ) {
        viewModelScope.launch {
            try {
                // The loading image is shown before the request; both failure branches below
                // restore the default image.
                audioView.showLoadingImage()
                val ttsInfo = withContext(Dispatchers.IO) {
                    WelderexAppRequestApi.ttsInfo(ttsText)
                }
                val audioTtsPath = ttsInfo.audioTtsPath
                // A failed flag or a null or empty path counts as failure, and the server message
                // is preferred over the generic network error text.
                if (!ttsInfo.isSuccess || audioTtsPath.isNullOrEmpty()) {
                    WelderexAppUiApi.showToast(ttsInfo.msg ?: activity.getString(R.string.net_requesting_error))
                    audioView.showDefaultImage()
                } else {
                    playTtsSound(activity,audioView, ttsInfo.audioTtsPath, false)
                }
            } catch (e: Throwable) {
                // Any exception, cancellation included, only resets the image and shows no toast.
                audioView.showDefaultImage()
            }
        }
    }

    // 停止语音列表播放
    fun stopAudioListPlay() {
        viewModelScope.launch(Dispatchers.Main) {
            // Stops the shared player on the main thread, whichever view started it.
            WelderexAppSpeechApi.getSharedAppAudioPlayer().stop()
        }
    }


    companion object {
        /**
         * Computed on first use from the class's simple name.
         */
        val TAG: String by lazy { VoiceTranslationViewModel::class.java.simpleName }
    }

}
