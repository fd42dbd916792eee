/*
 * Shows a loaded Drawable in the wrapped ImageView, casting the incoming resource to Drawable; a
 * non-null value of another type throws ClassCastException.
 */
package welderex.hub;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

public final class DrawableImageTarget extends ViewResourceTarget {
    public DrawableImageTarget(ImageView imageView) {
        super(imageView);
    }

    /**
     * A null resource clears the image, because setImageDrawable accepts null.
     */
    @Override // welderex.hub.ViewResourceTarget
    public final void setResource(@Nullable Object obj) {
        ((ImageView) this.view).setImageDrawable((Drawable) obj);
    }
}
