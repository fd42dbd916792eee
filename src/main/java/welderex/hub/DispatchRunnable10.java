/*
 * One Runnable class runs one of three deferred actions, chosen by kind, with target and argument
 * cast to the types that action needs. Kind 0 hands a captured ImageProxy to the in-memory
 * callback of a TakePictureRequest. Kind 1 tells a StrokePlayHost's listener that an SVG stroke
 * step has started. Any other kind calls a private method of RadialPickerLayout by reflection,
 * passing a Boolean array.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import androidx.camera.core.ImageProxy;
import androidx.camera.core.imagecapture.TakePictureRequest;

import cn.telleto.android.digitize.repo.web.js.WordPageJsInterface;

import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

public final class DispatchRunnable10 implements Runnable {
    public final Object target;
    public final int kind;
    public final Object argument;

    public DispatchRunnable10(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        switch (i) {
            // The ImageProxy is passed on as is, so the receiver of onCaptureSuccess takes over
            // the duty of closing it.
            case 0:
                ((TakePictureRequest) target).getInMemoryCallback().onCaptureSuccess((ImageProxy) argument);
                return;
            case 1:
                StrokePlayHost host = (StrokePlayHost) target;
                String play = (String) argument;
                Intrinsics.checkNotNullParameter(host, "this$0");
                WordPageJsInterface.OnStrokePlayListener onStrokePlayListener = host.getStrokePlayListener();
                // With no stroke listener set, the step start is dropped silently. The
                // checkNotNull on play runs only when a listener exists.
                if (onStrokePlayListener != null) {
                    Intrinsics.checkNotNull(play);
                    onStrokePlayListener.onSvgStepPlayStart(play);
                    return;
                }
                return;
            default:
                RadialPickerLayout radialPickerLayout = (RadialPickerLayout) target;
                Boolean[] arr = (Boolean[]) argument;
                // The picker's own delayed tap action: selects the touched value and reports it to
                // the picker's OnValueSelectedListener.
                try {
                    // The method is looked up by name on every run. If the picker class has no
                    // such method, the lookup fails and the failure is rethrown as a
                    // RuntimeException.
                    java.lang.reflect.Method onTap = RadialPickerLayout.class.getDeclaredMethod("lambda$onTouch$4", Boolean[].class);
                    onTap.setAccessible(true);
                    // The array is cast to Object so that invoke treats it as the single argument
                    // and does not spread it as varargs.
                    onTap.invoke(radialPickerLayout, (Object) arr);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
                return;
        }
    }
}
