/*
 * Adapts URL models to a loader for CacheableUrl: each URL is wrapped and passed, with the same
 * size and options, to the delegate, whose load data is returned as is. The nested Factory fetches
 * that delegate from the registry when it builds the loader.
 */
package welderex.hub;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.net.URL;

/**
 * A loader that wraps around the loaders for {@link CacheableUrl}.
 */
public final class UrlModelLoader implements ModelLoader<URL, InputStream> {
  @NonNull public final ModelLoader<CacheableUrl, InputStream> delegate;

  public UrlModelLoader(@NonNull ModelLoader<CacheableUrl, InputStream> delegate) {
    this.delegate = delegate;
  }

  @Override @NonNull
  public final LoadData<InputStream> buildLoadData(@NonNull URL model, int width, int height, @NonNull Options options) {
    return delegate.buildLoadData(new CacheableUrl(model), width, height, options);
  }

  @Override
  public final boolean handles(@NonNull URL model) {
    // Accepts every URL; whether it can actually be loaded is left to the delegate.
    return true;
  }

  /**
   * A {@link ModelLoaderFactory} that builds URL loaders.
   */
  public static final class Factory implements ModelLoaderFactory<URL, InputStream> {
    @NonNull @Override
    public final ModelLoader<URL, InputStream> build(LoaderRegistry registry) {
      return new UrlModelLoader(registry.getModelLoader(CacheableUrl.class, InputStream.class));
    }

    @Override public final void teardown() {}
  }
}
