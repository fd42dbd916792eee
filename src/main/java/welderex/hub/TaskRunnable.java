/*
 * A single Runnable whose mode picks one of three tasks, and each task casts target and argument
 * to the types it needs. Mode 0 hands saved-image results to a picture request's on-disk callback.
 * Mode 1 passes a string to the host's stroke listener. Any other mode starts a QQ login for an
 * activity. Callers must pair each mode with matching target and argument types, or the cast
 * throws ClassCastException when the task runs.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.imagecapture.TakePictureRequest;

import cn.telleto.android.digitize.repo.web.js.WordPageJsInterface;

import com.tencent.tauth.Tencent;
import com.welderex.account.repo.system.OtherAccountApi;
import com.welderex.account.repo.system.QqSignInListener;
import com.welderex.framework.base.AppBaseViewBindingActivity;

import kotlin.reflect.KProperty;

public final class TaskRunnable implements Runnable {

    /**
     * Only 0 and 1 select named tasks; every other value falls through to the QQ login branch.
     */
    public final int mode;
    public final Object target;
    public final Object argument;

    public TaskRunnable(final int m, final Object t, final Object arg) {
        this.mode = m;
        this.target = t;
        this.argument = arg;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                TakePictureRequest this$0 = (TakePictureRequest) target;
                ImageCapture.OutputFileResults outputFileResults = (ImageCapture.OutputFileResults) argument;
                this$0.getOnDiskCallback().onImageSaved(outputFileResults);
                break;
            }
            case 1: {
                StrokePlayHost this$0 = (StrokePlayHost) target;
                String it = (String) argument;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                WordPageJsInterface.OnStrokePlayListener onStrokePlayListener = this$0.getStrokePlayListener();
                // With no stroke listener set, the string is dropped and nothing else happens.
                if (onStrokePlayListener != null) {
                    // A null argument throws here, before the listener is reached.
                    Intrinsics.checkNotNull(it);
                    onStrokePlayListener.onSvgPlayFinished(it);
                    break;
                } else {
                    break;
                }
            }
            default: {
                Tencent this$0 = (Tencent) target;
                AppBaseViewBindingActivity<?> it = (AppBaseViewBindingActivity<?>) argument;
                // The listener is built from both the activity and the Tencent instance. The same
                // object is registered as the shared UI listener and then passed to login.
                QqSignInListener listener = new QqSignInListener(it, this$0);
                OtherAccountApi.Companion.setUiListener(listener);
                // The QQ SDK's login with the get_user_info scope, through its public API.
                this$0.login(it, "get_user_info", listener);
                break;
            }
        }
    }

}
