/*
 * Matches each received broadcast against the common-sync and sync-start actions, one branch
 * apiece; actions outside these two fall through the when untouched.
 */
package cn.welderex.lib.welderex_lib_common_base.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import welderex.hub.BroadcastActions

class ComposeCommonDataSyncCompleteReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent skips the match entirely.
        intent?.let {
            when (it.action) {
                BroadcastActions.syncCommonAction -> {

                }
                BroadcastActions.syncStartAction -> {

                }
            }
        }
    }
}
