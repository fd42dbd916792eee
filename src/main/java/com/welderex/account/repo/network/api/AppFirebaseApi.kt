// Stand-in (not the real thing): Firebase Cloud Messaging is not in the build (no registry the build
// uses serves it), so there is no FCM token to send after a login and nothing is uploaded.
package com.welderex.account.repo.network.api

import com.welderex.log.api.WelderexLogApi

object AppFirebaseApi {
    /**
     * Would send the device's FCM token to the server for the account just logged in.
     */
    fun updateFirebaseToken() {
        WelderexLogApi.wLog("updateFirebaseToken() no Firebase Messaging in this build, nothing sent")
    }
}
