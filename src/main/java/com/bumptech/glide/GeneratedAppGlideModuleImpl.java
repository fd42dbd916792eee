package com.bumptech.glide;

import android.content.Context;
import androidx.annotation.NonNull;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.welderex.framework.base.AppBaseGlideModule;
import com.welderex.framework.base.GlideRequests;
import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor makes from the app's @GlideModule (the build runs no annotation
 * processors): it hands on to AppBaseGlideModule and makes Glide.with(...) return the app's
 * GlideRequests, as AppImageApi expects.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  private final AppBaseGlideModule appGlideModule = new AppBaseGlideModule();

  public GeneratedAppGlideModuleImpl(Context context) {}

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return appGlideModule.isManifestParsingEnabled();
  }

  @NonNull
  @Override
  public Set<Class<?>> getExcludedModuleClasses() {
    return Collections.emptySet();
  }

  @Override
  RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
    return (glide, lifecycle, treeNode, context) -> new GlideRequests(glide, lifecycle, treeNode, context);
  }
}
