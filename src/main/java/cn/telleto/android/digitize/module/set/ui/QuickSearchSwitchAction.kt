package cn.telleto.android.digitize.module.set.ui

import cn.telleto.android.digitize.repo.notify.NotificationApi

/**
 * Updates the quick search notification and stores the switch state.
 */
internal class QuickSearchSwitchAction(private val activity: SettingActivity, private val isChecked: Boolean) : (() -> Unit) {

    override fun invoke() {
        // The notification is updated before the new switch state is persisted.
        NotificationApi.updateQuickSearchNotification(activity, isChecked)
        activity.quickSearchStatus = isChecked
    }
}
