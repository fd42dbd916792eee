/*
 * Forwards favorite-change broadcasts with their id and type extras. Missing values are passed as
 * null: an id of 0 or a type of -1 becomes null, so id 5 with no type gives (5, null).
 */
package cn.telleto.android.digitize.module.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * 已经收藏的接收器
 */
class FavoriteDataChangeReceiver(private val callback: (Int ?,Int?)->Unit): BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        intent ?: return
        if(intent.action == "cn.dict.android.digitize.10010.favorite.data.receiver") {
            val uufid = intent.getIntExtra("favorite_fid_event", 0)
            val uuf_type = intent.getIntExtra("favorite_type_event", -1)
            callback.invoke(if (uufid==0) null else uufid, if(uuf_type==-1) null else uuf_type)
        }
    }

}
