/*
 * Shows or hides the toolbar mask and recolors the status bar from a JSON request. A show value of
 * "1" displays the mask in the given color, or the default half-black, and handles its clicks. Any
 * other value hides the mask and makes the status bar transparent. Failures are logged rather than
 * thrown.
 */
package cn.telleto.android.digitize.repo.web.js

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import com.welderex.log.api.WelderexLogApi
import welderex.hub.UiHelper.StatusBarHelper
import welderex.hub.ViewClickHandler3
import org.json.JSONObject

private suspend fun toolbarMaskUpdater(bji: BaseJsInterface, json: String): Unit {
    try {
        val j = JSONObject(json)
        val show = j.optString("show")
        val maskColor = j.optString("maskColor")
        val color = when {
            // Color.parseColor throws on a string it does not recognize; the catch below logs the
            // error and nothing on screen changes.
            maskColor.isNotEmpty() -> Color.parseColor(maskColor)
            else -> null
        }

        // Only the exact string "1" shows the mask; a missing key reads as empty and hides it.
        if (show == "1") {
            StatusBarHelper.setStatusBarColor2(
                bji.context!!,
                color ?: ContextCompat.getColor(bji.context!!, R.color.base_half_black)
            )
            bji.context!!.findViewById<View>(R.id.toolbar_mask).visibility = View.VISIBLE
            bji.context!!.findViewById<View>(R.id.toolbar_mask).setBackgroundColor(
                color ?: ContextCompat.getColor(bji.context!!, R.color.base_half_black)
            )
            bji.context!!.findViewById<View>(R.id.toolbar_mask).setOnClickListener(
                ViewClickHandler3(bji, 5)
            )
        } else {
            bji.context!!.findViewById<View>(R.id.toolbar_mask).visibility = View.GONE
            StatusBarHelper.setStatusBarColor2(
                bji.context!!,
                ContextCompat.getColor(bji.context!!, R.color.base_transparent)
            )

        }
    } catch (e: java.lang.Exception) {
        WelderexLogApi.exception(BaseJsInterface.TAG, e)
    }
}
