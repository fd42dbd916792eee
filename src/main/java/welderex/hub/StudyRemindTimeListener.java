/*
 * Handles a picked reminder time range. A start after the end is rejected. Otherwise the range is
 * stored as text, the review reminder is rescheduled, the range is shown and the picker is closed.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import cn.telleto.android.digitize.databinding.ActivityReviewNotifySettingBinding;
import cn.telleto.android.digitize.module.set.ui.StudyRemindActivity;
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R;

import com.welderex.framework.api.WelderexAppUiApi;

import kotlin.reflect.KProperty;
import cn.telleto.android.digitize.repo.system.DBPreferenceApi;

public final class StudyRemindTimeListener implements IntTripleListener {

    public final StudyRemindActivity activity;
    public final ActivityReviewNotifySettingBinding binding;

    public StudyRemindTimeListener(StudyRemindActivity activity, ActivityReviewNotifySettingBinding binding) {
        this.activity = activity;
        this.binding = binding;
    }

    @Override

    public final void onItemSelected(int startIndex, int endIndex, int duration) {
        StudyRemindActivity activity = this.activity;
        ActivityReviewNotifySettingBinding binding = this.binding;
        Intrinsics.checkNotNullParameter(activity, "");
        Intrinsics.checkNotNullParameter(binding, "$this_with");
        // Equal indices pass, giving a range whose two ends are the same hour.
        if (startIndex > endIndex) {
            WelderexAppUiApi.Companion.showToast(R.string.start_time_over_end_time);
            return;
        }
        // Joins the two hour labels with a dash, so indices 2 and 5 give hours[2] + "-" +
        // hours[5]. An index outside the array throws.
        String hourRange = activity.getHours()[startIndex] + "-" + activity.getHours()[endIndex];
        DBPreferenceApi.Companion.putValue("", "review_notify_time", hourRange != null ? hourRange.toString() : "");
        HubNotifier.INSTANCE.getClass();
        // Rescheduling happens after the new range is stored under review_notify_time.
        HubNotifier.Notifier.scheduleReviewReminder();
        binding.tvNotifyTime.setText(hourRange);
        OverlayHost overlayHost = activity.reviewNotifyTimePref;
        // The picker may not exist, so a null host is skipped.
        if (overlayHost != null) {
            overlayHost.dismiss();
        }
    }

}
