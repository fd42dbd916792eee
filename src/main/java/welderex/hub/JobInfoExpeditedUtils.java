/*
 * Marks the job being built on this builder as expedited.
 */
package welderex.hub;

import android.app.job.JobInfo;

public final class JobInfoExpeditedUtils {
    public static void markExpedited(final JobInfo.Builder builder) {
        builder.setExpedited(true);
    }
}
