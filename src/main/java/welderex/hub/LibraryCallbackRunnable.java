/*
 * Runnable that forwards its stored payload to one of three library static helpers chosen by kind:
 * 0 for ComputableLiveData, 1 for QueryInterceptorStatement, anything else for a rear-display
 * session consumer. The payload must have the type its kind expects, or the cast throws.
 */
package welderex.hub;

import androidx.lifecycle.ComputableLiveData;
import androidx.room.QueryInterceptorStatement;
import androidx.window.area.WindowAreaControllerImpl;

public final class LibraryCallbackRunnable implements Runnable {
    public final int kind;
    public final Object payload;

    /**
     * Takes the payload first and the kind second, the reverse of the field order.
     */
    public LibraryCallbackRunnable(Object target, int kind) {
        this.kind = kind;
        this.payload = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ComputableLiveData.a((ComputableLiveData) this.payload);
                return;
            case 1:
                QueryInterceptorStatement.c((QueryInterceptorStatement) this.payload);
                return;
            default:
                WindowAreaControllerImpl.RearDisplaySessionConsumer.b((WindowAreaControllerImpl.RearDisplaySessionConsumer) this.payload);
                return;
        }
    }
}
