/*
 * Bulk start, stop and running checks over AnimatedProperties, plus routing of a scanned uwid to a
 * content page or an activation page.
 */
package welderex.hub

import android.content.Intent
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.module.camera.ui.BookActivateWebActivity
import cn.telleto.android.digitize.module.fulu.ui.FuluContentWebActivity
import com.welderex.log.api.WelderexLogApi
import java.lang.reflect.Method

object ModuleRouter {
    var reflectMethod: Method? = null
    const val DEFAULT_FLAG = 0

    fun isAnyRunning(vararg pds: AnimatedProperties) =
        pds.any { it.isRunning }

    fun startAll(vararg pds: AnimatedProperties) {
        pds.forEach { it.start() }
    }

    fun stopAll(vararg pds: AnimatedProperties) {
        pds.forEach { it.stop() }
    }

    fun openScanModule2(
        tag: String,
        baseFragment: BaseFragment,
        uwid: String?,
        map: Map<String, String>?,
        cb: (() -> Unit)?
    ) {
        // Both uwid and map are required; if either is missing, it is only logged and cb never
        // runs.
        if (uwid == null || map == null) {
            WelderexLogApi.eLog("$tag openScanModule() uwid is undefined or map is undefined")
            return
        }
        val idRange = HubConstants.idRange
        // A non-numeric uwid makes toInt throw NumberFormatException, which is not caught here.
        val uwidInt = uwid.toInt()
        // The range is inclusive at both ends: with idRange (100, 200), uwid "150" opens the
        // content page and "201" goes to activation.
        if (uwidInt in idRange.first..idRange.second) {
            val nIntent = Intent(baseFragment.requireContext(), FuluContentWebActivity::class.java)
            nIntent.putExtra("extra_page_title", map["title"])
            nIntent.putExtra(
                "extra_list_data", arrayListOf(uwid)
            )
            nIntent.putExtra("extra_page_dtype", map["dtype"])
            nIntent.putExtra("extra_list_pos", 0)
            baseFragment.startActivity(nIntent)
            // cb runs only on this branch, after the activity is started.
            cb?.let { it.invoke() }
        } else {
            BookActivateWebActivity.start(
                baseFragment.requireActivity(),
                "",
                null,
                null,
                map["bgrant"],
                true
            )
            // An out-of-range uwid still opens activation with map's bgrant value before it is
            // logged as invalid.
            WelderexLogApi.eLog("$tag openScanModule() 无效uwid=${uwid}")
        }
    }

}
