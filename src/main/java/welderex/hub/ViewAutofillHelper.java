/*
 * Static helper that sets a view's autofill importance to the given value.
 */
package welderex.hub;

import android.view.View;

public final class ViewAutofillHelper {
    public static void setAutofillImportance(int i, View view) {
        view.setImportantForAutofill(i);
    }
}
