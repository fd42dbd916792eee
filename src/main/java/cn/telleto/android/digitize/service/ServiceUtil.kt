/*
 * Translates on/off requests into the string commands read by ClipboardSearchService and delivers
 * them as start-intent extras. General callers send "1" to listen and "2" to stop fully, while
 * ClipBoardWebActivity sends "4" and "3". For example, sendServiceCommand(ctx, false) puts "2"
 * under "extra_key_command", and the service then hides its overlays, unregisters and stops.
 */
package cn.telleto.android.digitize.service

import android.content.Context
import android.content.Intent
import cn.telleto.android.digitize.module.set.ui.ClipBoardWebActivity

/**
 * Service 启动小助手
 */
class ServiceUtil {
    companion object {

        /**
         * 发送命令给Service
         *
         */
        fun sendServiceCommand(context: Context?, isOn: Boolean) {
            // The map holds exactly one entry, the command under the key the service reads.
            val param: HashMap<String, String> = HashMap()
            if (isOn) {
                param["extra_key_command"] = "1"
            } else {
                param["extra_key_command"] = "2"
            }
            startServiceWithExtras(context, param)
        }

        /**
         * 以Activity为上下文发送命令给Service
         *
         */
        fun sendActivityCommand(context: ClipBoardWebActivity, isOn: Boolean) {
            val param: HashMap<String, String> = HashMap()
            if (isOn) {
                param["extra_key_command"] = "4"
            } else {
                param["extra_key_command"] = "3"
            }
            startServiceWithExtras(context, param)
        }


        /**
         * 开启服务，带参数
         * @param params      map中存放参数的键值对
         */
        private fun startServiceWithExtras(context: Context?, params: HashMap<String, String>) {
            // A null context sends nothing, so the service state is unchanged.
            if (null == context) return
            val intent = Intent(context, ClipboardSearchService::class.java)
            // An empty map produces an intent with no extras, which the service treats as command
            // "1".
            if (0 != params.size) {
                for (key in params.keys) {
                    intent.putExtra(key, params.get(key))
                }
            }
            // Delivery goes through onStartCommand, even when the service is already running.
            context.startService(intent)
        }

    }
}
