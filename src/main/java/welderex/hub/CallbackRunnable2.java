/*
 * Defers one of three calls until run, keeping a target and its argument as untyped objects that
 * are cast by kind. Kinds 0 and 1 pass the pair to static helpers on DeferrableSurface and
 * ConstraintTracker. Every other kind passes the interface and the string to
 * BaseJsInterface.callJsMethodOn.
 */
package welderex.hub;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.work.impl.constraints.trackers.ConstraintTracker;

import cn.telleto.android.digitize.repo.web.js.BaseJsInterface;

import java.util.List;

public final class CallbackRunnable2 implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;

    public CallbackRunnable2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override

    public final void run() {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                DeferrableSurface.a((String) second, (DeferrableSurface) first);
                return;
            case 1:
                // Unlike the other kinds, the list comes from first and the tracker from second
                // here.
                ConstraintTracker.a((List) first, (ConstraintTracker) second);
                return;
            default:
                BaseJsInterface.callJsMethodOn((BaseJsInterface) first, (String) second);
                return;
        }
    }

}
