/*
 * Runnable that acts on a SettableSurface by kind: 0 calls the static SettableSurface.e, and any
 * other value decrements the surface's use count once.
 */
package welderex.callback;

import androidx.camera.core.processing.SettableSurface;

/**
 * 按 kind 对 {@link SettableSurface} 执行对应操作的 {@link Runnable}。
 */
public final class SettableSurfaceTask implements Runnable {

    public final int kind;
    public final SettableSurface surface;

    public SettableSurfaceTask(SettableSurface surface, int kind) {
        this.kind = kind;
        this.surface = surface;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                SettableSurface.e(surface);
                break;
            default:
                // Each run decrements the count again, so posting one instance twice lowers it by
                // two.
                surface.decrementUseCount();
                break;
        }
    }
}
