package welderex.hub;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.InputStream;

/**
 * A wrapper class that parses the given String into a {@link Uri} and then delegates to the
 * wrapped {@link ModelLoader} if the parsed {@link Uri} is not null and the wrapped
 * {@link ModelLoader} can handle the parsed model.
 *
 * @param <Data> The type of data that the loader will provide.
 */
public final class StringUriLoader<Data> implements ModelLoader<String, Data> {
    /**
     * Delegate that receives the parsed Uri and produces the actual load data.
     */
    public final ModelLoader<Uri, Data> uriLoader;

    public StringUriLoader(ModelLoader<Uri, Data> uriLoader) {
        this.uriLoader = uriLoader;
    }

    @Override
    public boolean handles(@NonNull String s) {
        return true;
    }

    @Override
    public LoadData<Data> buildLoadData(@NonNull String s,
                                        int width,
                                        int height,
                                        @NonNull Options options) {
        Uri uri = null;
        // An empty or null string leaves uri null, so the method returns null.
        if (!TextUtils.isEmpty(s)) {
            // An absolute path becomes a file Uri directly, so characters such as '?' or '#' stay
            // part of the path rather than being read as a query or fragment.
            if (s.charAt(0) == '/') {
                uri = Uri.fromFile(new File(s));
            } else {
                uri = Uri.parse(s);
                // Input without a scheme, such as "images/a.png", is treated as a file path.
                if (uri.getScheme() == null) {
                    uri = Uri.fromFile(new File(s));
                }
            }

        }
        // Returns null when the delegate cannot handle the parsed Uri.
        return uri != null && uriLoader.handles(uri)
                ? uriLoader.buildLoadData(uri, width, height, options)
                : null;
    }

    /**
     * Factory for loading {@link InputStream}s from Strings.
     */
    public static final class InputStreamFactory implements ModelLoaderFactory<String, InputStream> {

        @Override
        @NonNull
        public ModelLoader<String, InputStream> build(@NonNull LoaderRegistry registry) {
            return new StringUriLoader<>(registry.build(Uri.class, InputStream.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    /**
     * Factory for loading {@link ParcelFileDescriptor}s from Strings.
     */
    public static final class ParcelFileDescriptorFactory implements ModelLoaderFactory<String, ParcelFileDescriptor> {

        @Override
        @NonNull
        public ModelLoader<String, ParcelFileDescriptor> build(@NonNull LoaderRegistry registry) {
            return new StringUriLoader<>(registry.build(Uri.class, ParcelFileDescriptor.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    /**
     * Factory for loading {@link AssetFileDescriptor}s from Strings.
     */
    public static final class AssetFileDescriptorFactory implements ModelLoaderFactory<String, AssetFileDescriptor> {

        @Override
        public ModelLoader<String, AssetFileDescriptor> build(@NonNull LoaderRegistry registry) {
            return new StringUriLoader<>(registry.build(Uri.class, AssetFileDescriptor.class));
        }

        @Override
        public void teardown() {

        }
    }
}
