package cn.welderex.lib.welderex_lib_common_base.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import welderex.hub.BroadcastActions

/**
 * 收藏data广播接收器
 */
class FavoriteDataChangeReceiver(private val callback: (Int?, Int?) -> Unit) : BroadcastReceiver() {

    /**
     * Only favoriteAction is matched; an fid of 0 or a type of -1 is passed as null.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.let {
            when (it.action) {
                BroadcastActions.favoriteAction -> {
                    val fid = it.getIntExtra("favorite_fid_event", 0)
                    val type = it.getIntExtra("favorite_type_event", -1)
                    callback.invoke(if (fid == 0) null else fid, if (type == -1) null else type)
                }
            }
        }
    }
}
