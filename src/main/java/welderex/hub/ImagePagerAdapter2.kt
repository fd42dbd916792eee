/*
 * Shows one ViewPager page per image name in dataList, loading each page with a guide resource
 * derived from that name. The inflated page view itself is the key that the pager tracks and later
 * removes.
 */
package welderex.hub

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppUiApi

class ImagePagerAdapter2(private val context: Activity, private val dataList: ArrayList<String>?) : PagerAdapter() {
    override fun getCount(): Int {
        return dataList?.size ?: 0
    }

    override fun isViewFromObject(view: View, o: Any): Boolean {
        return view === o
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View?)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = View.inflate(context, R.layout.item_image_show, null)
        val imageView = view.findViewById<ImageView>(R.id.iv_pic)
        // getCount is 0 when dataList is null, so a position is requested only when the list
        // exists.
        val picSource = dataList!![position]
        // Splash image names map to the matching guide resource, without extension
        val guideName = picSource.replace("splashBig", "guide").replace("splash", "guide")
        // The name needs a dot. For example "splashBig_1.png" becomes "guide_1.png" and then
        // "guide_1". splashBig is replaced before splash, so it never ends up as "guideBig".
        val picName = guideName.substring(0, guideName.lastIndexOf("."))
        var picId = WelderexAppResApi.getDrawableIdByName(picName)
        // Falls back to a mipmap of the same name when no drawable id is found.
        if (picId <= 0) picId = WelderexAppResApi.getMipmapIdByName(picName)
        WelderexAppUiApi.loadResImage(imageView, picId)
        imageView.setOnTouchListener(ImagePagerTouchListener(this))
        container.addView(view, 0)
        return view
    }
}
