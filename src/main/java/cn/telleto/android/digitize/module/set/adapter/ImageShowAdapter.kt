/*
 * Builds one zoomable image page per InsideImage for a view pager, loading the picture according
 * to sourceType: 3 from a URL, 1 from a drawable resource stretched to screen width, and 4 or 5
 * from a local dictionary buffer. The caller sets images, sourceType, scaleType and dismissOnTouch
 * before any page is created. Each page view is also the pager's key object, so isViewFromObject
 * compares the two directly and destroyItem just removes the view. Tapping a page closes the
 * hosting activity, which means the context has to be an ImageShowActivity.
 */
package cn.telleto.android.digitize.module.set.adapter

import android.content.Context
import android.graphics.BitmapFactory
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.viewpager.widget.PagerAdapter
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.set.ui.ImageShowActivity
import cn.telleto.android.digitize.pojo.InsideImage
import cn.telleto.android.digitize.repo.system.ResourceBuilder
import com.welderex.framework.repo.lexicon.dao.DaoAppLocalDict
import com.welderex.framework.repo.system.AppImageApi
import com.welderex.image.zoom.ui.WelderexZoomImageView
import com.welderex.log.api.WelderexLogApi

/**
 * ImageShowAdapter
 */
class ImageShowAdapter(val context: Context) : PagerAdapter() {

    private val logTag: String? by lazy { ImageShowAdapter::class.simpleName }
    private val displayMetrics: DisplayMetrics by lazy { context.resources.displayMetrics }

    var images: List<InsideImage>? = null

    var sourceType = 0

    /**
     * 图片缩放方式
     */
    var scaleType: ImageView.ScaleType? = null

    /**
     * 是否关闭点击事件
     */
    var dismissOnTouch = false

    /**
     * A null list and an empty list both report zero pages.
     */
    override fun getCount(): Int = images?.let {
        if (it.isNotEmpty()) it.size else 0
    } ?: 0

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = View.inflate(context, R.layout.item_show_image, null)
        val imageView = view.findViewById<WelderexZoomImageView>(R.id.iv_pic)
        // scaleType must be set before the pager asks for a page, or this throws.
        imageView.scaleType = scaleType!!

        imageView.setScaleLevels(0.7f, 1.0f, 1.5f, 2.0f)
        // Any other sourceType, including the default 0, leaves the page without an image.
        when (sourceType) {
            // 网络图片
            3 -> {
                AppImageApi.loadImageIntoView(imageView, images?.get(position)?.url, R.drawable.cover_module_default, false, false, 0, false, 0, 0)
            }
            // 资源图片, 宽度铺满屏幕
            1 -> {
                val resources = context.resources
                val resId = images?.get(position)?.res
                val decodeResource = BitmapFactory.decodeResource(resources, resId!!)
                imageView.setImageBitmap(decodeResource)

                val x = decodeResource.width.toFloat()
                val y = decodeResource.height.toFloat()
                // The height keeps the image's aspect ratio at full screen width, so a 540×960
                // bitmap on a 1080-pixel-wide screen gets 1080 × 960 / 540 = 1920.
                val layoutHeight = displayMetrics.widthPixels.toFloat() * y / x
                WelderexLogApi.info(logTag, "LayoutDensity:" + displayMetrics.widthPixels.toFloat() + " * " + layoutHeight)

                imageView.layoutParams = RelativeLayout.LayoutParams(displayMetrics.widthPixels.toFloat().toInt(), layoutHeight.toInt())
            }
            // 本地词典中的图片
            4, 5 -> {
                // sourceType 4 reads from the ".reading" dictionary and 5 from ".listen", using
                // the image's name as the key.
                val dict: DaoAppLocalDict? = ResourceBuilder.findDict(if (sourceType == 4) ".reading" else ".listen")
                // A missing dictionary or entry leaves the page without an image, but it is still
                // added and keeps its click handling.
                val byteArray: ByteArray? = dict?.searchByKeyForBuffer(images?.get(position)?.name)
                if (byteArray != null) {
                    val decodeByteArray = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
                    imageView.setImageBitmap(decodeByteArray)
                }
            }
        }
        // Without dismissOnTouch, a click closes the activity; with it, no click listener is set
        // and the touch listener below closes it instead.
        imageView.setOnClickListener(if (!dismissOnTouch) View.OnClickListener { (context as ImageShowActivity).finishActivity() } else null)
        if (dismissOnTouch) {
            imageView.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent): Boolean {
                    WelderexLogApi.error(logTag, "event?.action = " + event.action)
                    // Returning true for every event except ACTION_UP consumes the gesture, so the
                    // zoom view's own touch handling never runs in this mode, while returning
                    // false lets the view also see the up event.
                    return if (event.action == MotionEvent.ACTION_UP) {
                        (context as ImageShowActivity).finishActivity()
                        false
                    } else true
                }
            })
        }
        // Pages are inserted at index 0 of the container instead of being appended.
        container.addView(view, 0)
        return view
    }

}
