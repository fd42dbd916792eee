/*
 * A model loader that treats the model itself as the loaded data. buildLoadData pairs an ObjectKey
 * of the model with a fetcher that returns that same model. The factory's build method always
 * hands back the shared INSTANCE, so one loader serves every registration.
 */
package welderex.hub;

import androidx.annotation.NonNull;

/** A {@link ModelLoader} that hands the model on unchanged as the data.
 *
 * @param <Model> The type of the model and of the data.
 */
public final class IdentityModelLoader<Model> implements ModelLoader<Model, Model> {
    public static final IdentityModelLoader<?> INSTANCE = new IdentityModelLoader<>();

    @Deprecated
    public IdentityModelLoader() {}

    @Override
    public boolean handles(@NonNull Model model) {
        // Accepts every model, since nothing has to be converted.
        return true;
    }

    @Override
    public LoadData<Model> buildLoadData(@NonNull Model model, int width, int height,
                                         @NonNull Options options) {
        // Width, height and options are ignored; only the model decides the key and the data.
        return new LoadData<>(new ObjectKey(model), new IdentityDataFetcher<>(model));
    }

    public static final class IdentityDataFetcher<Model> implements DataFetcher<Model> {
        public final Model model;

        public IdentityDataFetcher(Model model) {
            this.model = model;
        }

        @Override
        public void loadData(@NonNull RequestPriority priority,
                             @NonNull DataCallback<? super Model> callback) {
            // Delivers the model at once on the calling thread, so no work is left for cleanup or
            // cancel.
            callback.onDataReady(model);
        }

        @Override
        public void cleanup() {
            // Do nothing.
        }

        @Override
        public void cancel() {
            // Do nothing.
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        @Override
        public Class<Model> getDataClass() {
            // Uses the model's runtime class, which can be a subclass of the declared Model type.
            return (Class<Model>) model.getClass();
        }
    }

    public static final class IdentityModelLoaderFactory<Model> implements ModelLoaderFactory<Model, Model> {
        public static final IdentityModelLoaderFactory<?> INSTANCE =
                new IdentityModelLoaderFactory<>();

        @Deprecated
        public IdentityModelLoaderFactory() {}

        @NonNull
        @SuppressWarnings("unchecked")
        @Override
        public ModelLoader<Model, Model> build(LoaderRegistry registry) {
            return (ModelLoader<Model, Model>) IdentityModelLoader.INSTANCE;
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
