/*
 * Runs one of several fixed actions on target, chosen by kind when the runnable executes. Kinds 0
 * to 4 cast target to Toolbar, SurfaceHolder2, ContentLoadingProgressBar, ProcessLifecycleOwner or
 * SearchView and call the matching method. Any other kind treats target as an ErrorCallbackHolder
 * and passes 5 to onError when a callback is set. A target of the wrong type for its kind throws
 * ClassCastException.
 */
package welderex.hub;

import androidx.appcompat.widget.Toolbar;
import androidx.camera.core.impl.DeferrableSurfaces;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.material.search.SearchView;

public final class DispatchRunnable5 implements Runnable {
    public final int kind; public final Object target;
    public DispatchRunnable5(Object t, int k) { this.kind = k; this.target = t; }
    @Override
    public final void run() {
        switch (kind) {
            case 0: ((Toolbar)target).invalidateMenu(); return;
            case 1: DeferrableSurfaces.a((SurfaceHolder2)target); return;
            case 2: ContentLoadingProgressBar.a((ContentLoadingProgressBar)target); return;
            case 3: ProcessLifecycleOwner.a((ProcessLifecycleOwner)target); return;
            case 4: SearchView.h((SearchView)target); return;
            default: { ErrorCallbackHolder holder = (ErrorCallbackHolder)target; ErrorCallback callback = holder.callback; if (callback != null) { callback.onError(5); } return; }
        }
    }
}
