/*
 * Extension that deletes the history row matching the logged-in user's uid, the atype id and the
 * info's content, then refreshes recent AI history.
 */
package welderex.hub

import androidx.lifecycle.viewModelScope
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.lib.ocr.bean.AiTranslationInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun AiTranslationRepository.deleteTranslationInfo(info: AiTranslationInfo) {
    historyDao.deleteInfo(WelderexAppAccountApi.getCurrentLoginUserUid(), WelderexAppEnvApi.getAtypeId().toString(), info.content)

    // launch does not wait, so the refresh on the IO dispatcher may still be running after this
    // function returns.
    viewModelScope.launch(Dispatchers.IO) {
        getRecentAiHistory()
    }
}
