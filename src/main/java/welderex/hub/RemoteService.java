/*
 * Declares a Binder-based interface with a Stub base class. The Stub includes a Proxy2 that wraps
 * a remote IBinder and returns it from asBinder.
 */
package welderex.hub;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface RemoteService
        extends IInterface {
    abstract class Stub
            extends Binder
            implements RemoteService {
        public static final int DEFAULT_CODE;

        static {
            DEFAULT_CODE = 0;
        }

        public static final class Proxy2
                implements RemoteService {
            /**
             * The binder passed to the constructor, returned unchanged by asBinder.
             */
            public final IBinder remote;

            public Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }
        }

    }
}
