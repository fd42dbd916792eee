/*
 * Static wrapper that sets the source value on a ContentInfo.Builder.
 */
package welderex.hub;

import android.view.ContentInfo;

public final class ContentInfoHelper {

    public static void setSource(ContentInfo.Builder builder, int i) {
        builder.setSource(i);
    }
}
