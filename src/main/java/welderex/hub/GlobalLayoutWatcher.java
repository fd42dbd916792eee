/*
 * On every global layout pass, measures how far the visible window frame stops short of the root
 * view's bottom. It reports that gap to the owning KeyboardInsetsWatcher as the keyboard height,
 * or 0 when hidden.
 */
package welderex.hub;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

public final class GlobalLayoutWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    public final KeyboardInsetsWatcher watcher;

    public GlobalLayoutWatcher(KeyboardInsetsWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public final void onGlobalLayout() {
        Rect rect = new Rect();
        this.watcher.getRootView().getWindowVisibleDisplayFrame(rect);
        int height = this.watcher.getRootView().getRootView().getHeight();
        // Example: a root height of 2000 with a frame bottom of 1400 gives 600, which is above
        // 300, so 600 is reported as visible.
        int keyboardHeight = height - rect.bottom;
        // The keyboard counts as shown when it covers more than 15% of the root view.
        boolean visible = keyboardHeight > height * 0.15;
        this.watcher.notifyVisibilityChanged(visible ? keyboardHeight : 0, visible);
    }
}
