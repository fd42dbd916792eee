/*
 * Applies toggle changes from two settings surfaces, and kind decides what target and argument
 * are. Kinds 0 to 2 each update one display option of the collection word pad from a popup
 * checkbox: they set the matching view model flag, add or remove an id in the selected types, save
 * those types through the click state's api, refresh the fragment's show type and close the popup.
 * Any other kind turns the copy-search service on or off from the suspend screen.
 */
package welderex.callback

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.widget.CompoundButton

import cn.telleto.android.digitize.databinding.ActivityLayoutSuspendBinding
import cn.telleto.android.digitize.module.pad.CollectionWordsPadFragment
import cn.telleto.android.digitize.module.pad.ScbSettingClickState
import cn.telleto.android.digitize.module.pad.view.ScbSettingPopupWindow
import cn.telleto.android.digitize.module.set.ui.SuspendActivity
import cn.telleto.android.digitize.service.ServiceUtil

import com.welderex.log.api.WelderexLogApi

class SettingsSwitchListener(
    private val kind: Int,
    private val target: Any,
    private val argument: Any,
) : CompoundButton.OnCheckedChangeListener {
    /**
     * Kinds 0 to 2 read the popup checkbox state rather than isChecked, so the flag written
     * follows what the checkbox shows.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (kind == 0) {
            val clickState = target as ScbSettingClickState
            val windowView = argument as ScbSettingPopupWindow
            val isAbnormal = windowView.firstCheckBox.isChecked
            val api = clickState.api
            // This id is added to the selected types when the first checkbox is checked and
            // removed when it is not. For example, unchecking removes 10020.
            val abnormalId = 10020
            val type = clickState.selectedTypes
            WelderexLogApi.uLog("生词页繁/异体显示:" + isAbnormal)
            clickState.fragment.getCollectionViewModel().showVariant = isAbnormal
            if (isAbnormal) {
                type.add(Integer.valueOf(abnormalId))
            } else {
                type.remove(Integer.valueOf(abnormalId))
            }
            // The types are saved before getCheckType(api) is called, so the refresh reads api
            // after the update.
            api.setValue(
                type,
                CollectionWordsPadFragment.ClickProxy.properties[1],
            )
            CollectionWordsPadFragment.updateShowType(
                clickState.fragment,
                CollectionWordsPadFragment.ClickProxy.getCheckType(api),
            )
            windowView.dismiss()
        } else if (kind == 1) {
            val clickState = target as ScbSettingClickState
            val windowView = argument as ScbSettingPopupWindow
            val isPronunciation = windowView.secondCheckBox.isChecked
            val api = clickState.api
            // Same steps as kind 0, using the second checkbox, the pinyin flag and id 10018.
            val pronunciationId = 10018
            val type = clickState.selectedTypes
            WelderexLogApi.uLog("生词页拼音/发音显示:" + isPronunciation)
            clickState.fragment
                .getCollectionViewModel().showPinyin = isPronunciation
            if (isPronunciation) {
                type.add(Integer.valueOf(pronunciationId))
            } else {
                type.remove(Integer.valueOf(pronunciationId))
            }
            api.setValue(
                type,
                CollectionWordsPadFragment.ClickProxy.properties[1],
            )
            CollectionWordsPadFragment.updateShowType(
                clickState.fragment,
                CollectionWordsPadFragment.ClickProxy.getCheckType(api),
            )
            windowView.dismiss()
        } else if (kind == 2) {
            val clickState = target as ScbSettingClickState
            val windowView = argument as ScbSettingPopupWindow
            val isSimplified = windowView.thirdCheckBox.isChecked
            val api = clickState.api
            // Same steps, using the third checkbox, the brief-meaning flag and id 10019.
            val simplifiedId = 10019
            val type = clickState.selectedTypes
            WelderexLogApi.uLog("生词页简略释义显示:" + isSimplified)
            clickState.fragment.getCollectionViewModel().showBriefMeaning = isSimplified
            if (isSimplified) {
                type.add(Integer.valueOf(simplifiedId))
            } else {
                type.remove(Integer.valueOf(simplifiedId))
            }
            api.setValue(
                type,
                CollectionWordsPadFragment.ClickProxy.properties[1],
            )
            CollectionWordsPadFragment.updateShowType(
                clickState.fragment,
                CollectionWordsPadFragment.ClickProxy.getCheckType(api),
            )
            windowView.dismiss()
        } else {
            // Here target is the suspend activity and argument is its layout binding, and
            // copySearchPref holds the saved switch state.
            val activity = target as SuspendActivity
            val api = activity.copySearchPref
            val binding = argument as ActivityLayoutSuspendBinding
            if (isChecked) {
                // Overlay permission is required before the copy-search service can be enabled
                if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(
                        activity
                            .getApplicationContext()
                    )
                ) {
                    // Without overlay permission, the switch is turned back off and the user is
                    // sent to the overlay permission settings. The service command is not sent and
                    // nothing is saved. Below API 23 the check is skipped.
                    binding.scOverappCopySwitch.setChecked(false)
                    // Both branches open the same settings action with a package: Uri for this
                    // app.
                    if (Build.VERSION.SDK_INT >= 26) {
                        val intent = Intent(
                            "android.settings.action.MANAGE_OVERLAY_PERMISSION",
                            Uri.parse("package:" + activity.getPackageName())
                        )
                        activity.startActivity(intent)
                    } else {
                        val intent = Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION")
                        intent.setData(Uri.parse("package:" + activity.getPackageName()))
                        activity.startActivity(intent)
                    }
                } else {
                    // When permission is available, the service command is sent with true and true
                    // is saved under properties[1].
                    ServiceUtil.sendServiceCommand(activity, true)
                    api.setValue(
                        true,
                        SuspendActivity.properties[1],
                    )
                }
            } else {
                // Unchecking always stops the service and saves false, with no permission check.
                ServiceUtil.sendServiceCommand(activity, false)
                api.setValue(
                    false,
                    SuspendActivity.properties[1],
                )
            }
        }
    }
}
