/*
 * Forwards the finished pixel copy's bitmap to a Kotlin callback.
 */
package welderex.hub;

import android.graphics.Bitmap;
import android.view.PixelCopy;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PixelCopyCallback implements PixelCopy.OnPixelCopyFinishedListener {
    public final Function1<? super Bitmap, Unit> callback;
    public final Bitmap targetBitmap;

    public PixelCopyCallback(Bitmap bitmap, Function1<? super Bitmap, Unit> function) {
        this.callback = function;
        this.targetBitmap = bitmap;
    }

    @Override
    public final void onPixelCopyFinished(int i) {
        if (this.callback != null) {
            this.callback.invoke(this.targetBitmap);
        }
    }
}
