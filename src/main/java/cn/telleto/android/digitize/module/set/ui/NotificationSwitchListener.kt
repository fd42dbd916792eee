package cn.telleto.android.digitize.module.set.ui

import android.widget.CompoundButton

import cn.telleto.android.digitize.databinding.ActivitySettingBinding

import com.welderex.framework.api.WelderexAppPermissionApi

class NotificationSwitchListener(
    activity: SettingActivity,
    binding: ActivitySettingBinding
) : CompoundButton.OnCheckedChangeListener {

    /**
     * activity
     */
    private val activity: SettingActivity = activity

    /**
     * 数据绑定
     */
    private val binding: ActivitySettingBinding = binding

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Without notification permission the switch is forced off before the request.
        if (!WelderexAppPermissionApi.isNotificationPermissionsGranted(activity)) {
            binding.scOverappStatusSwitch.isChecked = false
        }
        // Permission is requested on every toggle; once notifications are enabled the quick-search
        // setting takes the toggled value.
        WelderexAppPermissionApi.requestNotificationPermission(activity, QuickSearchSwitchAction(activity, isChecked))
    }
}
