/*
 * Passes a job's storage-not-low requirement and a paint's font variation settings straight to the
 * given builder or paint.
 */
package welderex.hub;

import android.app.job.JobInfo;
import android.graphics.Paint;

public final class BuilderCompat
{
  public static void setStorageNotLow(JobInfo.Builder builder, boolean v)
  {
    builder.setRequiresStorageNotLow(v);
  }

  public static void setFontVariation(Paint paint, String settings)
  {
    paint.setFontVariationSettings(settings);
  }
}
