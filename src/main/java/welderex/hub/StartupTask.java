/*
 * A runnable whose action code picks one of two startup jobs. Code 0 waits two seconds, then
 * either initializes the one-key login helper or, if it is already initialized, prefetches through
 * it. Any other code starts the app launch API.
 */
package welderex.hub;

import com.welderex.framework.api.WelderexAppLaunchApi;

public final class StartupTask implements Runnable {

    public final int action;

    public StartupTask(int action) {
        this.action = action;
    }

    @Override
    public final void run() {
        switch (this.action) {
        case 0:
            try {
                Thread.sleep(2000L);
                if (!OneKeyLoginSession.initialized) {
                    OneKeyLoginSession.helper.initialize();
                } else {
                    OneKeyLoginSession.helper.prefetch(null, true);
                }
                break;
            } catch (Throwable thrown) {
                // Any failure, including an InterruptedException from the sleep, is rethrown
                // unwrapped; sneakyThrow never returns, and its return type only lets this throw
                // statement compile.
                throw sneakyThrow(thrown);
            }

        default:
            WelderexAppLaunchApi.Companion.start();
            break;
        }
    }

    // Rethrows any throwable without wrapping it, even checked ones.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
