/*
 * Calls SuspendPoint.check and then RequestApi.syncIfLoggedIn directly on the calling thread.
 */
package cn.telleto.android.digitize.module.home.ui

import cn.telleto.android.digitize.repo.network.RequestApi
import welderex.hub.SuspendPoint

internal class NetworkSync {
    
    fun run() {
SuspendPoint.check()
 
      RequestApi.syncIfLoggedIn()
    }
}
