/*
 * Handles a page request to show or hide the dim overlay behind a web dialog. The JSON payload
 * carries a show flag and an optional mask color. When the mask is shown, the status bar and the
 * toolbar_mask view get the same color, and tapping the mask hides it and resets the status bar to
 * transparent. Any other show value hides the mask directly. Errors are logged instead of thrown.
 */
package cn.telleto.android.digitize.repo.web.js

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.repo.system.ScreenApi
import com.welderex.log.api.WelderexLogApi
import org.json.JSONObject

internal val onWebDialogShow: BaseJsInterface.(cdata: String) -> Unit
    get() = onWebDialogShow@{ cdata ->
        val context = context ?: return@onWebDialogShow
        try {
            val jsonObject = JSONObject(cdata)
            val show = jsonObject.optString("show")
            val maskColor = jsonObject.optString("maskColor")
            // An empty or missing maskColor leaves this null, so the half-black resource is used.
            // A set value must be in a form Color.parseColor accepts, such as "#80000000";
            // otherwise it throws and is logged below.
            val maskColorInt = if (maskColor.isNullOrEmpty()) null else Color.parseColor(maskColor)
            // Only the exact string "1" shows the mask. Values such as "0" or "true", or a missing
            // key, all go to the hide branch.
            if (show == "1") {
                ScreenApi.setStatusBarColor2(
                    context,
                    maskColorInt ?: ContextCompat.getColor(context, R.color.base_half_black)
                )
                context.findViewById<View>(R.id.toolbar_mask)
                    .visibility = View.VISIBLE
                context.findViewById<View>(R.id.toolbar_mask)
                    .setBackgroundColor(
                        maskColorInt ?: ContextCompat.getColor(context, R.color.base_half_black)
                    )
                // The click listener restores the hidden state itself, so the page does not need
                // to send show "0" after a tap.
                context.findViewById<View>(R.id.toolbar_mask).setOnClickListener {
                    context.findViewById<View>(R.id.toolbar_mask)
                        .visibility = View.GONE
                    ScreenApi.setStatusBarColor2(context,
                        ContextCompat.getColor(
                            context,
                            R.color.base_transparent
                        ))
                }
            } else {
                context.findViewById<View>(R.id.toolbar_mask).visibility = View.GONE
                ScreenApi.setStatusBarColor2(context,
                    ContextCompat.getColor(
                        context,
                        R.color.base_transparent
                    ))
            }
        } catch (e: Exception) {
            // Catching Exception covers both malformed JSON and color strings that cannot be
            // parsed.
            WelderexLogApi.exception(BaseJsInterface.TAG, e)
        }
    }
