/*
 * Routes a scanned uwid. A number within AppConfigConstant.rangeBounds opens
 * FuluContentWebActivity with that single id; anything else opens BookActivateWebActivity flagged
 * as wrong.
 */
package cn.telleto.android.digitize.module.camera.vm

import android.content.Intent
import cn.telleto.android.digitize.config.AppConfigConstant
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.module.camera.ui.BookActivateWebActivity
import cn.telleto.android.digitize.module.fulu.ui.FuluContentWebActivity
import com.welderex.log.api.WelderexLogApi

fun openScanModule2(tag: String, context: BaseFragment, uwid: String?, map: Map<String, String?>?, callback: (() -> Unit)?) {

    if (uwid == null || map == null) {
        WelderexLogApi.eLog("$tag openScanModule() uwid is undefined or map is undefined")
        return
    }

    val (min, max) = AppConfigConstant.rangeBounds
    // A non-numeric uwid is treated as out of range here.
    if (uwid.toIntOrNull()?.let { it in min..max } != true) {
        // Of the map, only bgrant is passed on here, and the callback is not run.
        BookActivateWebActivity.start(
            context.requireActivity(),
            "",
            null,
            null,
            map["bgrant"],
            isWrong = true
        )
        WelderexLogApi.eLog("$tag openScanModule() 无效uwid=$uwid")
        return
    }

    val intent = Intent(context.requireContext(), FuluContentWebActivity::class.java).apply {
        putExtra("extra_page_title", map["title"])
        putExtra("extra_list_data", arrayListOf(uwid))
        putExtra("extra_page_dtype", map["dtype"])
        putExtra("extra_list_pos", 0)
        putExtra("extra_page_from", 4)
    }
    context.startActivity(intent)
    // The callback runs only after the content activity has been started.
    callback?.invoke()
}
