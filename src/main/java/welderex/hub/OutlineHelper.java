/*
 * Sets a view's outline ambient shadow color, an API 28 call.
 */
package welderex.hub;

import android.view.View;

public final class OutlineHelper {
    public static void setOutlineAmbientColor(int i, View view) {
        view.setOutlineAmbientShadowColor(i);
    }
}
