/*
 * Loads the logged-in user's translation history for the current atype id into translationHistory,
 * publishing an empty list when the DAO returns null.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi

internal suspend fun AiTranslationRepository.loadTranslationHistory() {
    val uid = WelderexAppAccountApi.currentLoginUserUid
    val atypeId = WelderexAppEnvApi.getAtypeId().toString()
    val list = historyDao.getData(uid, atypeId) ?: emptyList()
    translationHistory.value = list
}
