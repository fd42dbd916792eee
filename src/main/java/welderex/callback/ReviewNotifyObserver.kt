/*
 * Saves each observed value as the review notification setting in a preference. It then has
 * NotificationApi initialise the review plan notification.
 */
package welderex.callback

import androidx.lifecycle.Observer
import cn.telleto.android.digitize.repo.notify.NotificationApi
import cn.telleto.android.digitize.repo.system.DBOpenPreferenceApi

class ReviewNotifyObserver : Observer<Any?> {
    override fun onChanged(value: Any?) {
        var supportReviewNotify: Boolean by DBOpenPreferenceApi(KEY_SUPPORT_REVIEW_NOTIFY, DEFAULT_VALUE)
        // The value must be a non-null Boolean; anything else throws here.
        supportReviewNotify = value as Boolean
        NotificationApi.initReviewPlanNotification()
    }

    companion object {
        private const val DEFAULT_VALUE = true
        private const val KEY_SUPPORT_REVIEW_NOTIFY = "support_review_notify"
    }
}
