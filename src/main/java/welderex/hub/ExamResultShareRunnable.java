/*
 * Starts a share-image capture for an exam result screen when run. It reads the activity's window
 * and binding only at that moment, so it must run after the activity's binding is set.
 */
package welderex.hub;

import android.view.Window;

import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.databinding.ActivityReviewResultNewBinding;
import cn.telleto.android.digitize.module.lesson.ui.ExamResultShareNewActivity;

/**
 * Captures the share card from the activity's window and hands the image, with the chosen channel,
 * to ExamResultShareNewImageCallback.
 */
public final class ExamResultShareRunnable implements Runnable {
    public final ExamResultShareNewActivity activity;
    public final String shareChannel;

    public ExamResultShareRunnable(ExamResultShareNewActivity examResultShareNewActivity, String str) {
        this.activity = examResultShareNewActivity;
        this.shareChannel = str;
    }

    @Override
    public final void run() {
        ExamResultShareNewActivity activity = this.activity;
        String shareChannel = this.shareChannel;
        Window window = activity.getWindow();
        ViewDataBinding viewDataBinding = activity.binding;
        // The binding must be an ActivityReviewResultNewBinding or the cast fails; only its
        // cvShareContent view is passed for capture.
        BitmapCaptureHelper.Utils.captureWindow(window, ((ActivityReviewResultNewBinding) viewDataBinding).cvShareContent, new ExamResultShareNewImageCallback(activity, shareChannel));
    }
}
