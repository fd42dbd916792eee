package welderex.hub;

import android.content.pm.PackageManager;

/** Wrapper for APIs related to Activity Embedding. */
public final class ActivityEmbeddingUtil {
  /** Reads the activity embedding splits property declared for the given package. */
  public static PackageManager.Property getActivityEmbeddingProperty(PackageManager packageManager, String packageName)
      throws PackageManager.NameNotFoundException {
    // PackageManager.getProperty exists only on API 31 and above. It throws NameNotFoundException
    // if the package or the property cannot be found.
    return packageManager.getProperty(
        "android.window.PROPERTY_ACTIVITY_EMBEDDING_SPLITS_ENABLED", packageName);
  }
}
