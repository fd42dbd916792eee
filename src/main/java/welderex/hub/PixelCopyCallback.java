package welderex.hub;

import android.graphics.Bitmap;
import android.view.PixelCopy;

public final class PixelCopyCallback implements PixelCopy.OnPixelCopyFinishedListener {
    public final SingleArgFunction callback;
    public final Bitmap targetBitmap;

    public PixelCopyCallback(Bitmap bitmap, SingleArgFunction function) {
        this.callback = function;
        this.targetBitmap = bitmap;
    }

    /**
     * The result code is ignored, so the bitmap is delivered even when the copy failed.
     */
    @Override
    public final void onPixelCopyFinished(int i) {
        if (this.callback != null) {
            this.callback.invoke(this.targetBitmap);
        }
    }
}
