package cn.telleto.android.digitize.repo.database.api

import welderex.hub.HubConstants

/**
 * The first item waits one second, not zero; three codes land at +1s, +2s and +3s.
 */
suspend fun preloadTask() {
    // each entry is scheduled one second after the previous one
    for ((i, item) in HubConstants.sourceCodes.withIndex()) {
        DBStudyBookApi.saveUserProductState(System.currentTimeMillis() + (1000 * (i+1)), item)
    }
}
