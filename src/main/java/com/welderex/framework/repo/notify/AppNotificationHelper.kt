package com.welderex.framework.repo.notify

object AppNotificationHelper {
    /**
     * The app's one notification channel; its id is also its name.
     */
    const val CHANNEL_ID = "welderex_notification"
}
