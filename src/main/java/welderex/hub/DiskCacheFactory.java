package welderex.hub;

/**
 * Holds a 250 MB cache size and the listener passed in.
 */
public class DiskCacheFactory implements FileCache.Callback {
      @SuppressWarnings("WeakerAccess")
      public interface Listener {}
      public final long cacheSize;
      public final Listener listener;

      /**
       * @param listener the listener kept by this factory.
       */
      public DiskCacheFactory(CacheDirGetter listener) {
            // 250 × 1024 × 1024 = 262,144,000 bytes.
            this.cacheSize = 250L * 1024 * 1024;
            this.listener = listener;
      }
}
