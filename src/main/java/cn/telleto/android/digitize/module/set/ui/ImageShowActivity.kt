/*
 * Shows a full-screen pager of InsideImage items handed over in the launching intent. initData3
 * reads the extras and passes the list, source type and scale type to ImageShowAdapter. It then
 * jumps to the requested position and decides whether to show the page indicator, while initViews
 * only sets window flags.
 */
package cn.telleto.android.digitize.module.set.ui

import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import cn.telleto.android.digitize.databinding.ActivityShowImagesBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbActivity
import cn.telleto.android.digitize.module.set.adapter.ImageShowAdapter
import cn.telleto.android.digitize.pojo.InsideImage

class ImageShowActivity : BaseVmDbActivity<BaseViewModel, ActivityShowImagesBinding>() {

    var imageAdapter: ImageShowAdapter? = null

    override fun createObserver() {

    }

    override fun initData3() {
        imageAdapter = ImageShowAdapter(currentActivity!!)
        dataBinding!!.viewPager.adapter = imageAdapter
        val sourceType = intent.getIntExtra("extra_type", 0)
        val scaleType = intent.getIntExtra("IMAGE_SCALETYPE", -1)
        imageAdapter?.dismissOnTouch = intent.getBooleanExtra("extra_support_touch_finish", false)

        // Codes 0, 1 and 2 pick a scale type; the default of -1 and any other code fall back to
        // CENTER_INSIDE.
        val imageScaleType = when (scaleType) {
            0 -> ImageView.ScaleType.CENTER_INSIDE
            1 -> ImageView.ScaleType.FIT_XY
            2 -> ImageView.ScaleType.FIT_CENTER
            else -> {
                ImageView.ScaleType.CENTER_INSIDE
            }
        }

        val postion = intent.getIntExtra("extra_postion", 0)
        // The extra is cast to a non-null list, so the caller must supply extra_images.
        val imagesList: List<InsideImage> = intent.getSerializableExtra("extra_images") as List<InsideImage>
        imageAdapter?.images = imagesList
        imageAdapter?.sourceType = sourceType
        imageAdapter?.scaleType = imageScaleType
        imageAdapter?.notifyDataSetChanged()
        // Set after the adapter is notified, so the pager already has the pages it moves to.
        dataBinding!!.viewPager.currentItem = postion

        // The indicator appears only for two or more images, and only when the caller did not ask
        // to hide it.
        if (!intent.getBooleanExtra("extra_hide_indicator", false) && (imagesList.isNotEmpty() && imagesList.size >= 2)) {
            dataBinding!!.indicator.visibility = View.VISIBLE
            dataBinding!!.indicator.setViewPager(dataBinding!!.viewPager)
        } else {
            dataBinding!!.indicator.visibility = View.GONE
        }


    }

    override fun initViews() {
        val attrs = window.attributes
        attrs.flags = attrs.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
        window.attributes = attrs
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }

    companion object
}
