/*
 * Single-method callback that accepts a View and returns nothing.
 */
package welderex.hub;

import android.view.View;

public interface ViewClickCallback {
    void accept(View view);
}
