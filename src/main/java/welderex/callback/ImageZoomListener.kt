/*
 * Scale listener for the zoom image view that logs each scale change and enables or disables the
 * two zoom buttons against the adapter's scale limits.
 */
package welderex.callback

import android.widget.ImageView
import com.welderex.framework.ui.activity.AppImageShowActivity
import com.welderex.image.zoom.listener.OnScaleChangedListener
import com.welderex.image.zoom.ui.WelderexZoomImageView
import com.welderex.log.api.WelderexLogApi

class ImageZoomListener(
        private val activity: AppImageShowActivity,
        private val zoomImageView: WelderexZoomImageView,
        private val zoomOutButton: ImageView,
        private val adapter: AppImageShowActivity.AppImageAdapter,
        private val zoomInButton: ImageView
) : OnScaleChangedListener {
    override fun onScaleChange(pScale: Float, pX: Float, pY: Float) {
        WelderexLogApi.error(activity.tag, "zoomImageView->onScaleChange() scale=${zoomImageView.scale}")
        // Reads the view's current scale rather than pScale; zoomOutButton stays enabled up to and
        // including maxScale, while zoomInButton needs a scale strictly above minScale.
        zoomOutButton.isEnabled = zoomImageView.scale <= adapter.maxScale
        zoomInButton.isEnabled = zoomImageView.scale > adapter.minScale
    }
}
