/*
 * Opens an asset by path as an InputStream through an AssetManager. close casts the object it is
 * handed back to InputStream and closes it. getDataClass reports InputStream as the type of the
 * loaded data.
 */
package welderex.hub;

import android.content.res.AssetManager;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

public final class AssetInputStreamFetcher extends AssetFetcherBase {
    public AssetInputStreamFetcher(AssetManager assetManager, String str) {
        super(assetManager, str);
    }

    @Override
    public final void close(Object inputStream) throws IOException {
        ((InputStream) inputStream).close();
    }

    @Override
    public final Object loadData(AssetManager assetManager, String str) throws IOException {
        return assetManager.open(str);
    }

    @Override
    @NonNull
    public final Class<InputStream> getDataClass() {
        return InputStream.class;
    }
}
