/*
 * Sizes a banner container once its real width is known: on the first global layout it unregisters
 * itself, then gives the group the first promotion's image aspect ratio, or 4:1 when the image
 * size is unavailable.
 */
package welderex.hub

import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.repo.db.pojo.AppPromotionInfo
import com.welderex.log.api.WelderexLogApi

class BannerLayoutListener(private val group: ViewGroup,
                            private val list: List<AppPromotionInfo>):
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removed first so the resize runs only once, even though changing layoutParams causes
        // another layout pass.
        group.viewTreeObserver.removeOnGlobalLayoutListener(this)
        try {
            val promotion = list.first()
            val imageSize = WelderexAppUiApi.getFileImageSize(promotion.bannerFilePath)
            val params = group.layoutParams
            if (imageSize != null) {
                params.width = group.width
                // Example: width 1080 and a 600x150 image give height 1080*150/600 = 270; an empty
                // list makes first() throw, and that is logged below.
                params.height = group.width * imageSize.y / imageSize.x
            } else {
                params.width = group.width
                params.height = group.width.div(4)
            }
            group.layoutParams = params
        } catch (ignore: Throwable) {
            WelderexLogApi.exception(PromotionManager.tag, ignore)
        }
    }
}
