/*
 * Flags the job being built as important while the app is in foreground.
 */
package welderex.hub;

import android.app.job.JobInfo;

public final class JobInfoUtils {
    public static void markImportantWhileForeground(final JobInfo.Builder builder) {
        builder.setImportantWhileForeground(true);
    }
}
