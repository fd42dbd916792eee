package welderex.hub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Turns a resource of type Z into one of type R.
 */
public interface ResourceTranscoder<Z, R> {
  /**
   * @param toTranscode The resource to transcode.
   * @param options The current load options.
   * @return A transcoded resource
   */
  @Nullable
  Resource<R> transcode(@NonNull Resource<Z> toTranscode, @NonNull Options options);
}
