/*
 * LabelProvider that reads a device ID from a Samsung system service. getLabel binds to the
 * service by explicit package and class, then waits up to five seconds for onServiceConnected to
 * deliver the binder through DeviceIdConnection's queue. It then wraps the binder, calls
 * getDeviceId and unbinds. A refused bind, a timeout or any exception gives null. Because getLabel
 * blocks on that wait, it must not run on the thread that delivers onServiceConnected, or the wait
 * ends in a timeout.
 */
package welderex.hub;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class SamsungDeviceIdProvider implements LabelProvider {
    public static final class DeviceIdConnection implements ServiceConnection {
        /**
         * Allows one takeBinder per connection; a second call throws IllegalStateException.
         */
        public boolean bound = false;
        public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>();

        public final IBinder takeBinder() throws InterruptedException {
            if (!this.bound) {
                this.bound = true;
                // poll returns null if no binder arrives within five seconds.
                return this.binderQueue.poll(5L, TimeUnit.SECONDS);
            }
            throw new IllegalStateException();
        }

        @Override // android.content.ServiceConnection
        public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            try {
                // The queue is unbounded, so put does not wait for space; if an interrupt occurs
                // it is ignored and the binder is not queued.
                this.binderQueue.put(iBinder);
            } catch (InterruptedException unused) {
            }
        }

        @Override // android.content.ServiceConnection
        public final void onServiceDisconnected(ComponentName componentName) {
        }
    }

    @Override // welderex.hub.LabelProvider
    public final String getLabel(Context context) {
        DeviceIdConnection deviceIdConnection = new DeviceIdConnection();
        Intent intent = new Intent();
        intent.setClassName("com.samsung.android.deviceidservice", "com.samsung.android.deviceidservice.DeviceIdService");
        // When bindService returns false nothing was bound, so the method returns before the try
        // and no unbind is attempted.
        if (!context.bindService(intent, deviceIdConnection, 1)) {
            return null;
        }
        try {
            IBinder takeBinder = deviceIdConnection.takeBinder();
            int marker = DeviceIdService.Stub.initMarker;
            DeviceIdService deviceIdService;
            if (takeBinder == null) {
                deviceIdService = null;
            } else {
                IInterface localInterface = takeBinder.queryLocalInterface("com.samsung.android.deviceidservice.IDeviceIdService");
                // Uses the local interface when the service is in this process, otherwise a
                // Stub.Proxy that forwards calls over the binder. A null binder leaves the service
                // null, and the call below then throws into the catch, giving null.
                deviceIdService = localInterface instanceof DeviceIdService ? (DeviceIdService) localInterface : new DeviceIdService.Stub.Proxy(takeBinder);
            }
            return deviceIdService.getDeviceId();
        } catch (Exception unused) {
            return null;
        } finally {
            // Runs on every path after a successful bind, including timeouts and exceptions, so
            // each bound connection is released.
            context.unbindService(deviceIdConnection);
        }
    }
}
