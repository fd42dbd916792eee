/*
 * Static helper that forwards a view to AccessibilityNodeInfo.setTraversalAfter on the given node
 * info.
 */
package welderex.hub;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public final class AccessibilityHelper {

  public static void setTraversalAfter(View v, AccessibilityNodeInfo info) {
    info.setTraversalAfter(v);
  }
}
