/*
 * Sets the protocol-checked state on the shared PhoneNumberAuthHelper to false, and does nothing
 * when no helper has been set.
 */
package welderex.hub;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

public final class ProtocolResetTask implements Runnable {
    @Override
    public final void run() {
        DialogHelper.instance.getClass();
        PhoneNumberAuthHelper authHelper = DialogHelper.authHelper;
        if (authHelper == null) {
            return;
        }
        authHelper.setProtocolChecked(false);
    }
}
