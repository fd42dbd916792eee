/*
 * Runs camera work on one lazily created background HandlerThread, with every access to the thread
 * and handler serialized on lock. postImpl starts the thread if needed and then posts. stopThread
 * quits it and clears both references, so the next post builds a fresh thread, provided openCount
 * is still positive.
 */
package welderex.hub;

import android.os.Handler;
import android.os.HandlerThread;

public final class CameraThread {
    public static CameraThread instance;
    public Handler handler;
    public final Object lock = new Object();
    public int openCount = 0;
    public HandlerThread thread;

    // starts the handler thread on first use; it must have been opened before
    public final void ensureStarted() {
        synchronized (this.lock) {
            if (this.handler == null) {
                boolean isOpen = this.openCount > 0;
                if (isOpen) {
                    HandlerThread handlerThread = new HandlerThread("CameraThread");
                    this.thread = handlerThread;
                    handlerThread.start();
                    this.handler = new Handler(this.thread.getLooper());
                } else {
                    throw new IllegalStateException("CameraThread is not open");
                }
            }
        }
    }

    public final void postImpl(Runnable runnable) {
        synchronized (this.lock) {
            // Reentering lock here is allowed, so starting and posting happen as one step that
            // stopThread cannot split.
            ensureStarted();
            this.handler.post(runnable);
        }
    }

    public final void stopThread() {
        synchronized (this.lock) {
            // Expects a started thread; quit drops any messages still queued.
            this.thread.quit();
            this.thread = null;
            this.handler = null;
        }
    }
}
