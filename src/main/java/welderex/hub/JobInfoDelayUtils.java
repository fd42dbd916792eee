/*
 * Sets how long a content-triggered job waits after a change, in milliseconds.
 */
package welderex.hub;

import android.app.job.JobInfo;

public final class JobInfoDelayUtils {
    public static void setContentUpdateDelay(final JobInfo.Builder builder, final long delayMs) {
        builder.setTriggerContentUpdateDelay(delayMs);
    }
}
