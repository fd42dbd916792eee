/*
 * Acts as a one-shot layout listener that resizes the banner container once it has a measured
 * width. The new height follows the aspect ratio of the first promotion's banner image, or is a
 * quarter of the width when the image size is unknown.
 */
package com.welderex.framework.repo.operation.api

import android.graphics.Point
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.repo.db.pojo.AppPromotionInfo
import com.welderex.log.api.WelderexLogApi

class AppPromotionBannerLayoutListener(
    val bannerContainer: ViewGroup,
    val promotionList: ArrayList<AppPromotionInfo>
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // The listener removes itself first, so the layout pass started by the new layoutParams
        // does not call it again.
        bannerContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
        // An empty list (first() throws) or an image width of 0 (division error) ends up in the
        // catch block and leaves the size unchanged.
        try {
            with(promotionList.first()) {
                val size: Point? = WelderexAppUiApi.getFileImageSize(bannerFilePath)
                bannerContainer.layoutParams.also {
                    // Example: a container 1080 wide and an image of 750x300 give a height of
                    // 1080*300/750 = 432.
                    if (size != null) {
                        (it).width = bannerContainer.width
                        (it).height = bannerContainer.width * size.y / size.x
                    } else {
                        // Without an image size, a width of 1080 gives a height of 270.
                        it.width = bannerContainer.width
                        it.height = bannerContainer.width / 4
                    }
                    // Assigning the params back is what makes the view re-layout with the new
                    // size.
                    bannerContainer.layoutParams = it
                }
            }
        } catch (e: Throwable) {
            WelderexLogApi.exception(AppPromotionApi.logTag, e)
        }
    }
}
