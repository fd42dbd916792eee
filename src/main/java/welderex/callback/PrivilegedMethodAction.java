/*
 * A PrivilegedAction that passes its stored Method to g5.a when mode is 0 and to g5.b for every
 * other mode, returning that call's result.
 */
package welderex.callback;

import java.lang.reflect.Method;
import java.security.PrivilegedAction;

public final class PrivilegedMethodAction implements PrivilegedAction {
    public final int mode;
    /**
     * Stored as given; null is not rejected here.
     */
    public final Method method;

    public PrivilegedMethodAction(Method method, int mode) {
        this.mode = mode;
        this.method = method;
    }

    @Override
    public final Object run() {
        switch (mode) {
            case 0: {
                return com.huawei.hms.network.embedded.g5.a(method);
            }
            default: {
                return com.huawei.hms.network.embedded.g5.b(method);
            }
        }
    }
}
