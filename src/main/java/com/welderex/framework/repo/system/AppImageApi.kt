/*
 * Loads a URL or bitmap into an ImageView through Glide, with one placeholder used while loading,
 * on error and for a null source. The two methods build the same request: an optional fixed size,
 * at most one shape or blur transform, then into(). Both return at once for a null view.
 */
package com.welderex.framework.repo.system

import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.welderex.framework.base.GlideRequests
import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class AppImageApi {

    companion object {

        val tag by lazy { "AppImageApi" }

        /**
         * Only one transform is applied, in this order of priority: circle, then rounded corners,
         * then blur. For example, isCircleMode true with a radius of 8 gives a plain circle crop.
         */
        fun loadImageIntoView(
            imageView: ImageView?,
            url: String?,
            placeholderResId: Int,

            clearCache: Boolean,

            isCircleMode: Boolean,
            roundedCornersResize: Int,
            isBlurMode: Boolean,

            width: Int,
            height: Int,
        ) {
            if (imageView == null) {
                return
            }

            val glide = imageView.context.let {
                // The cast throws ClassCastException unless the request manager Glide returns for
                // this context is a GlideRequests.
                val glide = Glide.with(it) as GlideRequests

                if (clearCache) {
                    // clearOnStop acts on the whole request manager for this context, so it
                    // affects other loads through it, not just this one.
                    glide.clearOnStop()
                }

                glide
            }

            val glideRequest = glide.load(url)
                .error(placeholderResId)
                .placeholder(placeholderResId)
                .fallback(placeholderResId)
            // A zero or negative width or height skips override, and Glide then sizes the image to
            // the view.
            if (width > 0 && height > 0) {
                glideRequest.override(width, height)
            }
            if (isCircleMode) {
                glideRequest.transform(CircleCrop())
            } else if (roundedCornersResize > 0) {
                glideRequest.transform(
                    RoundedCornersTransformation(roundedCornersResize, 0)
                )
            } else if (isBlurMode) {
                glideRequest.transform(BlurTransformation())
            }
            glideRequest.into(imageView)
        }

        /**
         * Runs the same steps as loadImageIntoView with a bitmap as the source, and uses
         * Glide.with's request manager directly with no cast.
         */
        fun loadBitmapIntoView(
            imageView: ImageView?,
            bitmap: Bitmap?,
            placeholderResId: Int,

            clearCache: Boolean,

            isCircleMode: Boolean,
            roundedCornersResize: Int,
            isBlurMode: Boolean,

            width: Int,
            height: Int,
        ) {
            if (imageView == null) {
                return
            }

            val glide = Glide.with(imageView.context)
            if (clearCache) {
                glide.clearOnStop()
            }

            val glideRequest = glide.load(bitmap)
                .error(placeholderResId)
                .placeholder(placeholderResId)
                .fallback(placeholderResId)
            if (width > 0 && height > 0) {
                glideRequest.override(width, height)
            }
            if (isCircleMode) {
                glideRequest.transform(CircleCrop())
            } else if (roundedCornersResize > 0) {
                glideRequest.transform(RoundedCornersTransformation(roundedCornersResize, 0))
            } else if (isBlurMode) {
                glideRequest.transform(BlurTransformation())
            }
            glideRequest.into(imageView)
        }
    }
}
