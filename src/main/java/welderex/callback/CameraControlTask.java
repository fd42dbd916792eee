/*
 * Runnable that hands a Camera2CameraControl and a future completer to one of three static methods
 * of that class, picked by mode. Modes 0 and 1 have their own branch, and any other value takes
 * the last one. This class only passes the completer on and never completes it itself.
 */
package welderex.callback;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CameraControlTask implements Runnable {
    public final int mode;
    public final Camera2CameraControl control;
    public final CallbackToFutureAdapter.Completer completer;

    public CameraControlTask(Camera2CameraControl control, CallbackToFutureAdapter.Completer completer, int mode) {
        this.mode = mode;
        this.control = control;
        this.completer = completer;
    }

    @Override
    public void run() {
        // 根据 mode 调用不同的静态方法
        if (this.mode == 0) {
            // 第一种逻辑，调用 d 方法
            Camera2CameraControl.d(this.control, this.completer);
        } else if (this.mode == 1) {
            // 第二种逻辑，调用 g 方法
            Camera2CameraControl.g(this.control, this.completer);
        } else {
            // 第三种逻辑，调用 b 方法
            Camera2CameraControl.b(this.control, this.completer);
        }
    }
}
