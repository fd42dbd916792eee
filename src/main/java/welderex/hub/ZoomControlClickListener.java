/*
 * Zoom-in click handler for the image viewer. Each click adds scaleStep to the zoom view's current
 * scale and logs the result. It then enables the zoom-in button only while the scale is below
 * maxScale, and the zoom-out button only while it is above minScale.
 */
package welderex.hub;

import android.view.View;
import android.widget.ImageView;

import com.welderex.framework.base.AppDispatcherActivity;
import com.welderex.framework.ui.activity.AppImageShowActivity;
import com.welderex.image.zoom.ui.WelderexZoomImageView;
import com.welderex.log.api.WelderexLogApi;

public final class ZoomControlClickListener implements View.OnClickListener {
    public final WelderexZoomImageView zoomView;
    public final AppImageShowActivity.ZoomConfig zoomConfig;
    public final AppImageShowActivity activity;
    public final ImageView zoomInButton;
    public final ImageView zoomOutButton;

    public ZoomControlClickListener(ImageView zoomInButton, ImageView zoomOutButton, AppImageShowActivity.ZoomConfig zoomConfig, AppImageShowActivity activity, WelderexZoomImageView zoomView) {
        this.zoomView = zoomView;
        this.zoomConfig = zoomConfig;
        this.activity = activity;
        this.zoomInButton = zoomInButton;
        this.zoomOutButton = zoomOutButton;
    }

    @Override
    public void onClick(View view) {
        AppImageShowActivity.ZoomConfig config = this.zoomConfig;
        AppDispatcherActivity dispatcherActivity = this.activity;
        ImageView imageView = this.zoomInButton;
        ImageView imageView2 = this.zoomOutButton;
        WelderexZoomImageView scaleImageView = this.zoomView;
        // Both button states are worked out from getScale after setScale, so any limit the view
        // applies itself is reflected in them.
        scaleImageView.setScale((scaleImageView.getScale() + config.scaleStep));

        WelderexLogApi.INSTANCE.error(dispatcherActivity.getTAG(), "zoomImageView->zoomIn() scale=" + scaleImageView.getScale());
        boolean z = true;
        // The button is disabled once the scale reaches maxScale. With scale 3.0 and max 3.0, no
        // further step is allowed.
        imageView.setEnabled(scaleImageView.getScale() < config.maxScale);
        // Zoom-out is disabled at or below minScale; for example, a scale of 1.0 with a minimum of
        // 1.0 disables it.
        if (scaleImageView.getScale() <= config.minScale) {
            z = false;
        }
        imageView2.setEnabled(z);
    }
}
