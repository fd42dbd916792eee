/*
 * A Runnable that carries a DiagnosticsCallback with a code and data. run() passes all three to
 * ProfileInstaller.a when type is 0, and to ProfileInstaller.b otherwise.
 */
package welderex.callback;

import androidx.profileinstaller.ProfileInstaller;

public final class ProfileInstallerTask implements Runnable {

    public final int type;
    public final ProfileInstaller.DiagnosticsCallback callback;
    public final int code;
    public final Object data;

    public ProfileInstallerTask(ProfileInstaller.DiagnosticsCallback diagnosticsCallback, int code, Object obj, int type) {
        this.type = type;
        this.callback = diagnosticsCallback;
        this.code = code;
        this.data = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Any type other than 0 takes the second path, not only 1.
        switch (this.type) {
            case 0:
                ProfileInstaller.a(this.callback, this.code, this.data);
                return;
            default:
                ProfileInstaller.b(this.callback, this.code, this.data);
                return;
        }
    }
}
