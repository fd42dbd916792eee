/*
 * Rebuilds the voice-translation chat list and publishes it to the view model. It starts with two
 * fixed hint entries taken from string resources. It then adds the records stored for the current
 * user and app type.
 */
package welderex.hub

import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.lib.ocr.bean.TranslationChatContentInfo

suspend fun loadChatHistoryCoroutine(viewModel: VoiceTranslationViewModel) {
        //初始化聊天记录
        viewModel.chatList.clear()
        val chatList = arrayListOf<TranslationChatContentInfo>()
        val hint1 = TranslationChatContentInfo().apply {
            content =
                AppBaseApplication.applicationHolder.requireApplication().getString(R.string.text_long_press_hint)
            translation = AppBaseApplication.applicationHolder.requireApplication().getString(R.string.text_long_press_hint_eng)
            // Both hints use type 2, while each stored record keeps its own saved type.
            type = 2
        }
        chatList.add(hint1)
        val hint2 = TranslationChatContentInfo().apply {
            content = AppBaseApplication.applicationHolder.requireApplication().getString(R.string.text_long_press_hint_2)
            translation = AppBaseApplication.applicationHolder.requireApplication().getString(R.string.text_long_press_hint_eng_2)
            type = 2
        }
        chatList.add(hint2)
        //获取本地持久化的记录
        val persistentData =
            viewModel.historyDao.value.getData(WelderexAppAccountApi.getCurrentLoginUserUid(), WelderexAppEnvApi.atypeId.toString())
        // If the DAO returns null, the list holds only the two hints.
        persistentData?.let {
            for (info in it) {
                val chatContentInfo = TranslationChatContentInfo()
                chatContentInfo.content = info.content
                // The stored field translated goes into translation.
                chatContentInfo.translation = info.translated
                chatContentInfo.type = info.type
                chatList.add(chatContentInfo)
            }
        }
        // Replaces the list reference and posts the same instance. postValue allows the call to
        // run off the main thread.
        viewModel.chatList = chatList
        viewModel.chatContentLive.postValue(chatList)

    }
