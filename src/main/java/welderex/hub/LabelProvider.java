/*
 * Supplies a label string that depends on the Context passed in.
 */
package welderex.hub;

import android.content.Context;

public interface LabelProvider {
    String getLabel(Context context);
}
