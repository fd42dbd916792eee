/*
 * Shows a swipeable full-screen gallery of images whose paths arrive as a serialized list in the
 * launching intent. initViews attaches the inner pager adapter, works out the orientation and
 * hands it the list. The adapter then builds each page on demand: https and content paths go to
 * the UI helper loaders, while existing local files are decoded once into the bitmap cache. Zoom
 * controls are wired only for a single decodable local image, and onDestroy recycles every cached
 * bitmap.
 */
package com.welderex.framework.ui.activity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import com.welderex.framework.R
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.base.AppBaseViewBindingActivity
import com.welderex.framework.databinding.BaseLayoutActivityShowImagesBinding
import com.welderex.framework.repo.extension.setVisible
import com.welderex.image.zoom.ui.WelderexZoomImageView
import com.welderex.log.api.WelderexLogApi
import welderex.callback.ImageShowClickListener
import welderex.callback.ImageZoomListener
import welderex.callback.ZoomButtonListener
import java.io.Serializable

class AppImageShowActivity : AppBaseViewBindingActivity<BaseLayoutActivityShowImagesBinding>() {


    /**
     * One gallery entry; it is Serializable so a list of them can travel as an intent extra, and
     * touchDisappear makes a lift of the finger close the screen on non-zoomable pages.
     */
    data class AppImageInfo(var path: String?, val touchDisappear: Boolean): Serializable


    companion object {

        const val DEFAULT_INDEX = 0

    }


    /**
     * Decoded local bitmaps keyed by file path, filled by the adapter and shared by all pages
     * until onDestroy recycles them.
     */
    private val bitmapMap: HashMap<String, Bitmap> by lazy {
        HashMap()
    }
    /**
     * Read once on first use, so later size changes are not seen here.
     */
    private val screenWidth: Int by lazy {
        WelderexAppUiApi.getScreenWidth(AppBaseApplication.getInstance(), false)
    }
    private val screenHeight: Int by lazy {
        WelderexAppUiApi.getScreenHeight(AppBaseApplication.getInstance(), false)
    }

    /**
     * Set in initViews before notifyDataSetChanged, so each page built afterwards reads the final
     * orientation.
     */
    private var landscape = false
    private var adapter: AppImageAdapter? = null


    inner class AppImageAdapter constructor(activity: AppImageShowActivity) : PagerAdapter() {


        internal var images: ArrayList<AppImageInfo>? = null


        private val activity: AppImageShowActivity
        internal val minScale = 1f
        /**
         * Mutable and shared by all pages: a large enough local image raises it for every later
         * page.
         */
        internal var maxScale = 3f
        internal val zoomOutScale = 0.5f


        init {
            this.activity = activity
        }


        override fun getCount(): Int {
            // A null list counts as empty, so the pager shows no pages.
            return images?.size ?: 0
        }


        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // 创建图片相关实例
            val imgLayout = View.inflate(activity, R.layout.base_layout_item_show_image, null)
            val ivImage = imgLayout.findViewById<WelderexZoomImageView>(R.id.iv_image) // 图片实例
            val ly_zoom_controls = imgLayout.findViewById<LinearLayout>(R.id.ll_zoom_controls)
            val iv_zoom_in = imgLayout.findViewById<ImageView>(R.id.iv_zoom_in)
            val iv_zoom_out = imgLayout.findViewById<ImageView>(R.id.iv_zoom_out)

            // 填充对应位置的图片到视图中：(1)支持加载远程网络图片和本地图片路径；(2)对于本地图片路径，从缓存中取出数据
            val imageInfo = images?.get(position)

            if (imageInfo != null) {
                val path = imageInfo.path
                var bitmap: Bitmap? = null

                // Checked in order: https URL, then content URI, then an existing file path;
                // anything else leaves the image empty.
                if (path != null && path.startsWith("https://")) { // 网络图片
                    // 加载网络图片显示
                    WelderexAppUiApi.loadNetImage(ivImage, path, R.drawable.base_image_show_default)
                } else if (path?.startsWith("content://") == true) { // 图库图片
                    WelderexAppUiApi.loadFileImage(ivImage, path, R.drawable.base_image_show_default)
                } else if (WelderexAppFileApi.isFileExist(path)) { // 本地图片
                    val position_ = DEFAULT_INDEX

                    // Decodes each path only once; a failed decode stores nothing, so the next
                    // visit retries.
                    if (!bitmapMap.containsKey(path)) {
                        bitmap = BitmapFactory.decodeFile(path)
                        if (bitmap != null) {
                            val widthScale = bitmap.width.toFloat() / activity.screenWidth
                            val heightScale = bitmap.height.toFloat() / activity.screenHeight
                            // The larger of the two image-to-screen ratios, e.g. a 4000x3000
                            // bitmap on a 1080x1920 screen gives 3.70 and 1.5625, so 3.70 is kept.
                            val scale = if (widthScale < heightScale) heightScale else widthScale
                            // With the example above, 3.70 exceeds 3, so maxScale becomes 3.70.
                            if (scale > maxScale) {
                                maxScale = if (widthScale < heightScale) heightScale else widthScale
                                WelderexLogApi.nLog(activity.TAG + "->adapter MAXIMUM_SCALE=" + maxScale)
                            }
                            bitmapMap[path!!] = bitmap
                        }
                    } else {
                        bitmap = bitmapMap[path]
                    }

                    if (bitmap == null) {
                        // 本地图片路径无效时使用默认图片
                        ivImage.setImageResource(R.drawable.base_image_show_default)
                    } else {
                        ivImage.setImageBitmap(bitmap)
                    }
                } else {
                    ivImage.setImageBitmap(null)
                }

                // Only decoded local bitmaps are zoomable; a lone https, content or missing image
                // gets neither zoom nor tap-to-close set up.
                if (count == 1 && !WelderexAppUiApi.isWearDevice()) { // 只有一张图片且非穿戴设备时支持缩放
                    if (bitmap != null) {
                        ivImage.isZoomable = true
                        ivImage.setAllowParentInterceptOnEdge(false)
                        ivImage.setScales(
                            minScale,
                            maxScale / 4,
                            maxScale / 2,
                            maxScale * 2
                        )
                        ivImage.setOnClickListener(null)
                        ly_zoom_controls.setVisible(activity.landscape)

                        // Button states follow the current scale so each starts out matching it.
                        iv_zoom_in.isEnabled = ivImage.scale <= maxScale
                        iv_zoom_out.isEnabled = ivImage.scale > minScale

                        iv_zoom_in.setOnClickListener(ZoomButtonListener(ivImage, this, activity, iv_zoom_in, iv_zoom_out, 0))
                        iv_zoom_out.setOnClickListener(ZoomButtonListener(ivImage, this, activity, iv_zoom_in, iv_zoom_out, 1))

                        ivImage.setOnScaleChangeListener(ImageZoomListener(activity, ivImage, iv_zoom_in, this, iv_zoom_out))
                    }
                } else{
                    ivImage.isZoomable = false
                    ly_zoom_controls.setVisible(false)
                    // A non-zoomable page closes on touch only when its entry asks for it;
                    // otherwise any earlier listener is cleared.
                    ivImage.setOnTouchListener(if (imageInfo.touchDisappear)
                        object : View.OnTouchListener{


                            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                                // Non-up events return true so the gesture stays with this view
                                // until the finger lifts.
                                if (MotionEvent.ACTION_UP == event?.action) {
                                    activity.finish()
                                    return false
                                }

                                return true
                            }


                        } else null)
                }
            }

            // The inflated layout is also the key returned to the pager.
            container.addView(imgLayout, 0)

            return imgLayout
        }


        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // Works because instantiateItem returns the page view itself as its key.
            return view == `object`
        }


        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // Only the view is removed; its bitmap stays cached for when the page is rebuilt.
            container.removeView(`object` as View)
        }

    }


    /**
     * Cached bitmaps are recycled and the map cleared before the base teardown, so no recycled
     * bitmap stays reachable through the cache.
     */
    override fun onDestroy() {
        if (bitmapMap.size > 0) {
            for ((_, value) in bitmapMap) {
                WelderexAppUiApi.recycleBitmap(value)
            }
        }
        bitmapMap.clear()

        super.onDestroy()
    }


    override fun initViews() {
        // The adapter is attached with no images, so the pager starts with zero pages until the
        // list is assigned below.
        adapter = AppImageAdapter(this)
        binding.viewPager.adapter = adapter
        landscape = screenWidth > screenHeight

        binding.ivImageBack.setVisible(landscape)
        binding.ivClose.setVisible(!landscape)

        if (WelderexAppUiApi.isWearDevice()) { // 手表设备不显示返回按钮
            binding.ivImageBack.setVisible(false)
            binding.ivClose.setVisible(false)
        }

        binding.ivImageBack.setOnClickListener(ImageShowClickListener(this, 0))
        binding.ivClose.setOnClickListener(ImageShowClickListener(this, 1))

        // 从上一个页面获取多张图片对应的路径
        val images = intent.getSerializableExtra("app_extra_images") as? ArrayList<AppImageInfo>?

        adapter?.run {
            this.images = images
            notifyDataSetChanged()
        }

        // A page indicator is only useful with two or more images.
        if (images.isNullOrEmpty() || images.size < 2) {
            binding.indicator.visibility = View.GONE
            return
        }

        binding.indicator.visibility = View.VISIBLE
        binding.indicator.setViewPager(binding.viewPager)
    }


    override fun initData3() {
        // do nothing
    }


}
