package cn.welderex.lib.welderex_lib_common_base.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import welderex.hub.BroadcastActions

/**
 * 收藏data广播接收器
 */
class FavoriteDataChangeReceiver : BroadcastReceiver() {

    /**
     * Only favoriteAction is matched and it does nothing; anything else is ignored.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.let {
            when (it.action) {
                BroadcastActions.favoriteAction -> {

                }
            }
        }
    }
}
