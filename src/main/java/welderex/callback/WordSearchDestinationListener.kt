/*
 * Keeps WordSearchV5Activity in step with its navigation: each destination change is logged and
 * stored as the activity's current destination, and leaving the suggestion page clears the page's
 * previous and next flags.
 */
package welderex.callback

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.dict.ui.WordSearchV5Activity
import com.welderex.log.api.WelderexLogApi

/**
 * description： WordSearchV5Activity 导航目的地变化监听
 */

class WordSearchDestinationListener(val activity: WordSearchV5Activity) :
    NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController, destination: NavDestination, arguments: Bundle?
    ) {
        MixedHelpers.logInfo("destination:", destination.id.toString(), WelderexLogApi, activity.getLogTag())
        activity.currentDestination = destination
        if (destination.id != R.id.suggestionV5Fragment) {
            // postValue hands the update to the main thread, so the flags may change after this
            // callback returns.
            activity.pageViewModel.hasPrevious.postValue(false)
            activity.pageViewModel.hasNext.postValue(false)
        }
    }
}
