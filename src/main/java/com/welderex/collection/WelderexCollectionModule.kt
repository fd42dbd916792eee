package com.welderex.collection

import android.app.Activity
import android.content.res.Configuration
import com.welderex.account.api.WelderexAccountModuleApi

class WelderexCollectionModule {

    /**
     * JvmStatic lets Java callers invoke openAccountModule without going through Companion.
     */
    companion object {
        // The last flag is true unless the activity is known to be in portrait orientation.
        @JvmStatic
        fun openAccountModule(activity: Activity?) {
            // A null activity makes orientation null, which sends true as the last flag.
            val orientation = activity?.resources?.configuration?.orientation
            WelderexAccountModuleApi.openWelderexAccountModule(activity, null, null, null,
                orientation == null || orientation != Configuration.ORIENTATION_PORTRAIT)
        }
    }
}
