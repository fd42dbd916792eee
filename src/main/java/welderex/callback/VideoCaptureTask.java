/*
 * Runnable whose two constructors fix which static call run makes. The constructor taking a
 * Camera2CameraControl sets mode 0, and run passes the control and the flag to
 * Camera2CameraControl.a. The constructor taking a MediaCodec sets mode 1, and run passes the flag
 * and the codec to VideoCapture.d.
 */
package welderex.callback;

import android.media.MediaCodec;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.core.VideoCapture;

public final class VideoCaptureTask implements Runnable {
    public final int mode;
    // mode 为 0 时是 Camera2CameraControl，否则是 MediaCodec
    public final Object target;
    /**
     * Passed unchanged to whichever call the mode selects.
     */
    public final boolean enabled;

    public VideoCaptureTask(Camera2CameraControl camera2CameraControl, boolean enabled) {
        this.mode = 0;
        this.target = camera2CameraControl;
        this.enabled = enabled;
    }

    public VideoCaptureTask(boolean enabled, MediaCodec mediaCodec) {
        this.mode = 1;
        this.enabled = enabled;
        this.target = mediaCodec;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0:
                Camera2CameraControl.a((Camera2CameraControl) this.target, this.enabled);
                break;
            default:
                VideoCapture.d(this.enabled, (MediaCodec) this.target);
        }
    }
}
