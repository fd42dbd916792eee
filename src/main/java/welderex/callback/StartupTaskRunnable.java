/*
 * A Runnable that runs one of six fixed actions picked by a mode set at construction, with no
 * state of its own beyond that mode. Mode 3 reads and changes static login state in
 * OtherAccountApi after a wait, and modes 4 and up all uncheck the phone-auth protocol box. Every
 * throwable from the chosen action leaves run through rethrow.
 */
package welderex.callback;

import androidx.camera.camera2.internal.Camera2CameraControlImpl;

import com.welderex.account.repo.system.OtherAccountApi;
import com.welderex.account.ui.OtherLoginView;
import com.welderex.framework.api.WelderexAppLaunchApi;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

import kotlin.reflect.KProperty;

/**
 * 多态合并: 用 int mode 区分多种 lambda 实现.
 */
public final class StartupTaskRunnable implements Runnable {
    public final int mode;

    public StartupTaskRunnable(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        try {
            switch (mode) {
                case 0: {
                    // Modes 0 and 1 call static Camera2CameraControlImpl methods and need no
                    // instance.
                    Camera2CameraControlImpl.d();
                    break;
                }
                case 1: {
                    Camera2CameraControlImpl.g();
                    break;
                }
                case 2: {
                    WelderexAppLaunchApi.Companion.enableWebDebugging();
                    break;
                }
                case 3: {
                    // The read ensures OtherAccountApi is initialized before its static state is
                    // used.
                    KProperty[] delegatedProperties = OtherAccountApi.Companion.$$delegatedProperties;
                    // Blocks the running thread for 2000 ms; loginInProgress is checked only after
                    // the wait, so with a login in progress the other-login component is shown,
                    // and otherwise the auth page is cleared.
                    Thread.sleep(2000L);
                    if (!OtherAccountApi.loginInProgress) {
                        OtherAccountApi.Companion.clearAuthPage();
                    } else {
                        OtherAccountApi.Companion.setOtherLoginComponentVisible(null, true);
                    }
                    break;
                }
                case 4: {
                    KProperty[] delegatedProperties = OtherLoginView.$$delegatedProperties;
                    // The helper may be null, so the check avoids a NullPointerException; mode 4
                    // and every higher or unknown mode do the same.
                    PhoneNumberAuthHelper phoneAuthHelper = OtherAccountApi.phoneAuthHelper;
                    if (phoneAuthHelper != null) {
                        phoneAuthHelper.setProtocolChecked(false);
                    }
                    break;
                }
                default: {
                    KProperty[] delegatedProperties = OtherLoginView.$$delegatedProperties;
                    PhoneNumberAuthHelper phoneAuthHelper = OtherAccountApi.phoneAuthHelper;
                    if (phoneAuthHelper != null) {
                        phoneAuthHelper.setProtocolChecked(false);
                    }
                }
            }
        } catch (Throwable thrown) {
            // Passes checked exceptions such as InterruptedException through unchanged.
            throw rethrow(thrown);
        }
    }

    /**
     * Declared to return RuntimeException so callers can write throw rethrow(...), yet it never
     * returns; T is inferred as RuntimeException at the call site and the cast is erased at
     * runtime, so the original throwable is thrown unwrapped.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
