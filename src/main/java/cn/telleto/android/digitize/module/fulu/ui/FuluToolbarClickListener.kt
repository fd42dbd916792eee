/*
 * Handles taps on the web page toolbar, choosing one action by the actionId fixed at construction:
 * 0 opens a bottom list of the current module's column options, 1 captures the web content area as
 * a bitmap and hands it to a share listener, and any other id forwards the tap to the mask click
 * handler. The column list and the last choice come from the activity's state view model and from
 * shared preferences.
 */
package cn.telleto.android.digitize.module.fulu.ui

import android.os.Bundle
import android.view.View
import cn.telleto.android.digitize.databinding.ActivityCleanWebviewBdBinding
import cn.telleto.android.digitize.repo.system.BitmapApi
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi
import cn.telleto.android.digitize.widgets.dialog.DialogBottomList

class FuluToolbarClickListener(
    val activity: FuluContentWebActivity,
    val actionId: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (actionId) {
            0 -> {
                // Last selected column key, stored per page dtype
                val key: String by SharedPreferenceApi("136_" + activity.pageDtype, "")
                val word = activity.stateViewModel.moduleInfo
                val list = word?.list
                // indexOfFirst gives -1 when no item matches and null when the list itself is
                // null; both cases fall back to 0, so a stale saved key preselects the first
                // option.
                var index = list?.indexOfFirst { it.key == key }.let {
                    if (it != null && it >= 0) it else 0
                }
                val optionList = ArrayList(list?.mapNotNull { it.value } ?: emptyList())

                val dialog = DialogBottomList()
                val bundle = Bundle()
                bundle.putStringArrayList("extra_titles", optionList)
                bundle.putInt("extra_selection", 0)
                dialog.arguments = bundle
                dialog.show(activity.supportFragmentManager, "DialogBottomList")
                dialog.onItemSelected = ToolbarChildSelectListener(list, activity)
                dialog.selectedIndex = index
            }

            1 -> {
                BitmapApi.captureWindowBitmap(
                    activity.window,
                    (activity.dataBinding!! as ActivityCleanWebviewBdBinding).flFuluWebContent,
                    ToolbarBitmapShareListener(activity)
                )
            }

            else -> {
                OnWebDialogShowAction.onMaskClick(
                    activity, view
                )
            }
        }
    }
}
