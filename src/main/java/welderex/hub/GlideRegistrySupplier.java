/*
 * Builds Glide's registry on demand from the Glide instance, the library modules and the app
 * module config through GlideRegistryFactory. It guards against re-entry during the build and
 * wraps the work in a trace section. Each call to get builds a new registry, because nothing is
 * cached here.
 */
package welderex.hub;

import androidx.tracing.Trace;

import java.util.List;

public final class GlideRegistrySupplier implements LazyValueSupplier {
    public final com.bumptech.glide.a glide;
    public boolean initializing;
    public final List libraryModules;
    public final AppModuleConfig registryInitializer;

    public GlideRegistrySupplier(com.bumptech.glide.a aVar, List list, AppModuleConfig lhVar) {
        this.glide = aVar;
        this.libraryModules = list;
        this.registryInitializer = lhVar;
    }

    @Override
    public final Object get() {
        // The flag is true only while a build runs, so a nested get from module code throws
        // instead of recursing.
        if (this.initializing) {
            throw new IllegalStateException("Recursive Registry initialization! In your AppGlideModule and LibraryGlideModules, Make sure you're using the provided Registry rather calling glide.getRegistry()!");
        }
        Trace.beginSection("Glide registry");
        this.initializing = true;
        try {
            return GlideRegistryFactory.createRegistry(this.glide, this.libraryModules, this.registryInitializer);
        } finally {
            this.initializing = false;
            Trace.endSection();
        }
    }
}
