package com.welderex.plugin.honor.honorId

import android.app.Activity
import android.content.Intent

/**
 * Honor ID sign-in. No Honor ID service runs here: nobody is signed in, silently or from a
 * sign-in page result.
 */
object HonorIdRequestHelper {

    /** Gives (openId, photoUrl, account) of the signed-in Honor account, or null. */
    fun silentSignIn(activity: Activity?, callback: (Triple<String?, String?, String?>?) -> Unit) {
        callback(null)
    }

    fun parseAuthResultFromIntent(data: Intent?): Triple<String?, String?, String?>? = null
}
