/*
 * Static one-line wrappers over Android platform calls. They clear fields of
 * BitmapFactory.Options, look up or create a notification channel, queue job work, build a short
 * vibration and create a FileSystemException. None keeps state, and each method makes at most one
 * call or assignment.
 */
package welderex.callback;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.VibrationEffect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.file.FileSystemException;

public abstract class PlatformHelpers {
    public static void clearOutColorSpace(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }

    public static void clearOutConfig(BitmapFactory.Options options) {
        options.outConfig = null;
    }

    public static void noOp() {
    }

    public static @Nullable NotificationChannel getNotificationChannel(@NonNull NotificationManager notificationManager) {
        // Uses the same channel id as createNotificationChannel, so a channel registered from
        // there is found here; null means it does not exist yet.
        return notificationManager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static @NonNull NotificationChannel createNotificationChannel(String name) {
        // Only builds the channel object; it takes effect once it is passed to
        // NotificationManager.createNotificationChannel.
        return new NotificationChannel("com.google.android.gms.availability", name, 4);
    }

    public static @NonNull JobWorkItem createJobWorkItem(Intent intent) {
        return new JobWorkItem(intent);
    }

    public static void enqueueJobWork(@NonNull JobScheduler jobScheduler, @NonNull JobInfo jobInfo, @NonNull JobWorkItem jobWorkItem) {
        jobScheduler.enqueue(jobInfo, jobWorkItem);
    }

    public static VibrationEffect createOneShotVibration() {
        // The first argument, 30, is the vibration length in milliseconds.
        return VibrationEffect.createOneShot(30, -1);
    }

    /**
     * Clears the color space requested for decoding, whereas clearOutColorSpace clears the one
     * reported after decoding.
     */
    public static void clearPreferredColorSpace(@NonNull BitmapFactory.Options options) {
        options.inPreferredColorSpace = null;
    }

    public static @NonNull FileSystemException createFileSystemException(String file) {
        return new FileSystemException(file);
    }
}
