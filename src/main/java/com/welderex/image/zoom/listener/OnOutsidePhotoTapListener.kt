package com.welderex.image.zoom.listener

import android.widget.ImageView

/** Told of a tap on the view outside the shown image. */
fun interface OnOutsidePhotoTapListener {
    fun onOutsidePhotoTap(imageView: ImageView)
}
