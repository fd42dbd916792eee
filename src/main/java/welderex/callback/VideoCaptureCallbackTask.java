/*
 * Runnable that runs one of three static VideoCapture methods on a stored capture, picked by kind,
 * so the call can be posted to an executor.
 */
package welderex.callback;

import androidx.camera.core.VideoCapture;

public final class VideoCaptureCallbackTask implements Runnable {

    // selects which VideoCapture callback runs
    public final int kind;

    public final VideoCapture capture;

    public VideoCaptureCallbackTask(VideoCapture capture, int kind) {
        this.kind = kind;
        this.capture = capture;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kind 0 runs a, kind 1 runs h, and any other kind runs e.
        switch (this.kind) {

            case 0: {
                VideoCapture.a(this.capture);
                return;
            }

            case 1: {
                VideoCapture.h(this.capture);
                return;
            }

            default: {
                VideoCapture.e(this.capture);
                return;
            }
        }
    }
}
