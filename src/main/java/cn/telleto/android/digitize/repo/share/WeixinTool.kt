package cn.telleto.android.digitize.repo.share

import android.content.Context
import com.welderex.framework.repo.io.api.AppResourceBuilder

/**
 * WeChat entry of the share windows (written from its one caller, AdShareWindow): registers the app
 * with WeChat through the app's own WeChat instance. [timeline] tells a share to the friends' circle
 * (true) from one to a chat (false); registering is the same for both.
 */
object WeixinTool {
    fun registerWeixinApp(context: Context, timeline: Boolean) {
        AppResourceBuilder.initWechatApi()
    }
}
