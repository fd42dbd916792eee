/*
 * Runnable that performs one of two deferred actions chosen by kind, on a target with a payload.
 * Kind 0 reflectively calls a private lambda method of SurfaceProcessorWithExecutor with a
 * SurfaceOutput payload; any other kind sets a bottom sheet's peek height to a menu dialog's root
 * view height.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.processing.SurfaceProcessorWithExecutor;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.welderex.media.components.BottomMenuDialog;

public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public DispatchTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                try {
                    // The method is found by its exact synthetic name; if lookup or invocation
                    // fails, run throws a RuntimeException wrapping the reflection error.
                    java.lang.reflect.Method onOutput = SurfaceProcessorWithExecutor.class.getDeclaredMethod("lambda$onOutputSurface$1", SurfaceOutput.class);
                    onOutput.setAccessible(true);
                    onOutput.invoke(target, (SurfaceOutput) payload);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
                return;
            default:
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) target;
                BottomMenuDialog dialog = (BottomMenuDialog) payload;
                Intrinsics.checkNotNullParameter(bottomSheetBehavior, "$mBehavior");
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // The root view height is read when the task runs, not when it is created.
                bottomSheetBehavior.setPeekHeight(dialog.getRootView().getHeight());
        }
    }
}
