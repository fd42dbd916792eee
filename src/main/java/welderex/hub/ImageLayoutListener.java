/*
 * Sets a zoomable image's starting fit once the activity's layout has run. On the first global
 * layout it detaches itself and stores the activity's rectangle as the zoom view's drawing area.
 * If a bitmap is loaded, it then scales the bitmap to cover that rectangle, centers it there and
 * sets the zoom limits.
 */
package welderex.hub;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.tencent.connect.avatar.ImageActivity;

public final class ImageLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final ImageActivity activity;

    public ImageLayoutListener(ImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        ImageActivity activity = this.activity;
        // The listener is removed first so the fit is computed on a single layout pass.
        activity.q.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        activity.n = activity.g.a();
        ZoomImageView zoomImage = activity.d;
        Rect bottomImgRect = activity.n;
        zoomImage.drawingRect = bottomImgRect;
        if (zoomImage.bitmap != null) {
            float[] values = new float[9];
            zoomImage.imageMatrix.getValues(values);

            // Cover scale: taking the larger ratio fills both sides. For example, a 1000x500 rect
            // over a 500x500 bitmap gives 2, so the image becomes 1000x1000 and is shifted 250
            // above the rect top.
            float f = Math.max((float) bottomImgRect.width() / zoomImage.bitmap.getWidth(),
                    (float) bottomImgRect.height() / zoomImage.bitmap.getHeight());
            zoomImage.pendingScale = (bottomImgRect.left - ((f * zoomImage.bitmap.getWidth()) - bottomImgRect.width()) / 2.0F);
            float f3 = bottomImgRect.top - ((f * zoomImage.bitmap.getHeight()) - bottomImgRect.height()) / 2.0F;
            values[Matrix.MTRANS_X] = zoomImage.pendingScale;
            values[Matrix.MTRANS_Y] = f3;
            float f4 = f;
            values[Matrix.MSCALE_X] = f4;
            values[Matrix.MSCALE_Y] = f4;
            zoomImage.imageMatrix.setValues(values);

            // minScale starts at the smaller of 2048 divided by each bitmap side and is raised to
            // the cover scale when it is below it. maxScale is the cover scale.
            float f5 = Math.min(2048.0F / zoomImage.bitmap.getWidth(),
                    2048.0F / zoomImage.bitmap.getHeight());
            zoomImage.minScale = f5;
            zoomImage.maxScale = f4;
            if (f5 < f4) {
                zoomImage.minScale = f4;
            }
            zoomImage.setImageMatrix(zoomImage.imageMatrix);
        }
    }

}
