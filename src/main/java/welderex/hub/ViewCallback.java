/*
 * Declares a single-method callback that receives a View through onView.
 */
package welderex.hub;

import android.view.View;

public interface ViewCallback {
    void onView(View view);
}
