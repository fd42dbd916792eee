/*
 * Handles clicks on an image viewer's zoom buttons. Mode 0 raises the zoom view's scale by the
 * adapter's zoomOutScale step, and any other mode lowers it by the same step. After each step it
 * logs the new scale and recomputes whether each button is enabled from the adapter's maxScale and
 * minScale.
 */
package welderex.callback

import android.view.View
import android.widget.ImageView

import com.welderex.framework.ui.activity.AppImageShowActivity
import com.welderex.image.zoom.ui.WelderexZoomImageView
import com.welderex.log.api.WelderexLogApi

class ZoomButtonListener(private val zoomView: WelderexZoomImageView,
                         private val adapter: AppImageShowActivity.AppImageAdapter,
                         private val activity: AppImageShowActivity,
                         private val zoomInButton: ImageView,
                         private val zoomOutButton: ImageView,
                         private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                zoomView.scale = zoomView.scale + adapter.zoomOutScale
                WelderexLogApi.error(activity.tag, "zoomImageView->zoomIn() scale=" + zoomView.scale)
                // Zoom-in turns off once scale reaches maxScale.
                // Zoom-out turns off once scale reaches minScale.
                zoomInButton.isEnabled = zoomView.scale < adapter.maxScale
                zoomOutButton.isEnabled = zoomView.scale > adapter.minScale
            }

            else -> {
                // For example, with a scale of 2.0 and a step of 0.5, zooming out gives 1.5. The
                // zoom-out button stays enabled while the scale is still above minScale.
                zoomView.scale = zoomView.scale - adapter.zoomOutScale
                WelderexLogApi.error(activity.tag, "zoomImageView->zoomOut() scale=" + zoomView.scale)
                zoomInButton.isEnabled = zoomView.scale <= adapter.maxScale
                zoomOutButton.isEnabled = zoomView.scale > adapter.minScale
            }
        }
    }
}
