package welderex.hub;

import android.net.Uri;
import android.view.ContentInfo;

/**
 * Utility class for {@link ContentInfo.Builder}.
 */
public final class ContentInfoBuilderUtils {

    /**
     * Sets the link URI on the content being built.
     */
    public static void setLinkUri(ContentInfo.Builder builder, Uri uri) {
        // ContentInfo.Builder exists only from API level 31.
        builder.setLinkUri(uri);
    }
}
