/*
 * Builds one zoomable image page for each InsideImage, choosing how the picture is loaded from
 * imageSource. Source 1 decodes a drawable resource and sizes it to the screen width, 3 loads a
 * URL, 4 and 5 read bytes from the ".reading" or ".listen" dict storage, and 0 and 2 leave the
 * page blank. Callers set images, imageSource, scaleType and interactive before the pager asks for
 * pages. Each page's inflated view is also its key object, which isViewFromObject and destroyItem
 * depend on.
 */
package welderex.hub

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.viewpager.widget.PagerAdapter
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.set.ui.ImageShowActivity
import cn.telleto.android.digitize.pojo.InsideImage
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import com.welderex.image.zoom.ui.WelderexZoomImageView
import com.welderex.log.api.WelderexLogApi

class ImagePagerAdapter(activity: BaseActivity) : PagerAdapter() {

    /**
     * Values other than 1, 3, 4 and 5 fall through the when without loading anything, so those
     * pages stay empty.
     */
    var imageSource: Int = 0
    var images: List<InsideImage>? = null
    var scaleType: ImageView.ScaleType? = null
    var interactive: Boolean = false

    /**
     * In interactive mode, the touch handler casts this context to ImageShowActivity, so that mode
     * needs that activity as host.
     */
    val context: Context = activity
    private val logTag: String by lazy { ImagePagerAdapter::class.java.simpleName }
    private val displayMetrics: DisplayMetrics by lazy {
        context.resources.displayMetrics
    }

    override fun getCount(): Int {
        // A null list and an empty list both give zero pages.
        return if (images == null || images!!.isEmpty()) {
            0
        } else {
            images!!.size
        }
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view: View = View.inflate(context, R.layout.item_show_image, null)
        val iv_pic: WelderexZoomImageView = view.findViewById(R.id.iv_pic)
        iv_pic.scaleType = scaleType
        iv_pic.a(0.7F, 1F, 1.5F, 2F)
        when (imageSource) {
            0 -> {
            }

            1 -> {
                val bitmap: Bitmap =
                    BitmapFactory.decodeResource(context.resources, images?.get(position)?.res!!)
                iv_pic.setImageBitmap(bitmap)
                val imageWidth: Float = displayMetrics.widthPixels.toFloat()
                // The height keeps the bitmap's aspect ratio at full screen width. On a
                // 1080-pixel-wide screen, a 540×720 bitmap gives 1080 × 720 / 540 = 1440.
                val imageHeight: Float =
                    displayMetrics.widthPixels.toFloat() * bitmap.height / bitmap.width
                WelderexLogApi.info(logTag, "LayoutDensity:$imageWidth * $imageHeight")
                iv_pic.layoutParams = RelativeLayout.LayoutParams(imageWidth.toInt(), imageHeight.toInt())
            }

            2 -> {
            }

            3 -> {
                //网络加载
                val imageUrl = images?.get(position)?.url
                ImageUtils.ImageLoader.loadUrl(
                    iv_pic,
                    imageUrl,
                    R.drawable.cover_module_default,
                    false,
                    false,
                    0,
                    false,
                    0,
                    0
                )
            }

            4 -> {
                //图片已经可以在本地文件获取
                val bgBuffList: ByteArray?
                val dictStorage: GJDictStorage? = DictLexiconUtils.getRequiredDictStorage(".reading")
                if (dictStorage != null) {
                    // The entry's name is the lookup key. A null buffer leaves the page without an
                    // image.
                    bgBuffList = dictStorage.searchByKeyForBuffer2(images?.get(position)?.name)
                } else {
                    bgBuffList = null
                }
                // If storage or the key is missing, the page is shown without an image.
                if (bgBuffList != null) {
                    val bitmap: Bitmap =
                        BitmapFactory.decodeByteArray(bgBuffList, 0, bgBuffList.size)
                    iv_pic.setImageBitmap(bitmap)
                }
            }

            5 -> {
                //图片已经可以在本地文件获取
                val bgBuffList1: ByteArray?
                val dictStorage1: GJDictStorage? = DictLexiconUtils.getRequiredDictStorage(".listen")

                if (dictStorage1 != null) {
                    bgBuffList1 =
                        dictStorage1.searchByKeyForBuffer2(images?.get(position)?.name)
                } else {
                    bgBuffList1 = null
                }

                if (bgBuffList1 != null) {
                    val bitmap1: Bitmap =
                        BitmapFactory.decodeByteArray(bgBuffList1, 0, bgBuffList1.size)
                    iv_pic.setImageBitmap(bitmap1)
                }
            }
        }
        // Non-interactive pages get a click action. Interactive pages have their click listener
        // cleared and use the touch listener below.
        iv_pic.setOnClickListener(if (interactive) null else ActionClickListener(this, 4))
        if (interactive) {
            iv_pic.setOnTouchListener(View.OnTouchListener { v: View?, event: MotionEvent ->
                WelderexLogApi.error(logTag, "event?.action = ${event.action}")
                // Every other event returns true, so the gesture stays consumed and the ACTION_UP
                // still arrives. On ACTION_UP the activity is finished.
                if (event.action == MotionEvent.ACTION_UP) {
                    (context as ImageShowActivity).finishActivity()
                    return@OnTouchListener false
                }
                true
            })
        }
        // The returned view is the object the pager later passes to destroyItem.
        container.addView(view, 0)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
