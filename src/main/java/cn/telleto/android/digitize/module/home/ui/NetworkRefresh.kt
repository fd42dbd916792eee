/*
 * Runs a SuspendPoint check and then RequestApi.syncIfLoggedIn on the IO dispatcher, suspending
 * the caller until both finish.
 */
package cn.telleto.android.digitize.module.home.ui

import cn.telleto.android.digitize.repo.network.RequestApi
import welderex.hub.SuspendPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class NetworkRefresh {

    suspend fun run() {
        withContext(Dispatchers.IO) {
            SuspendPoint.check()
 
            RequestApi.syncIfLoggedIn()
        }
    }
}
