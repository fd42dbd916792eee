/*
 * Supplies ViewPager pages that show local image resources matched to the given URL strings. Each
 * page inflates an item layout, derives a resource name from its URL, and loads a drawable or
 * mipmap of that name. The page view is added to and removed from the container directly, and the
 * view itself is the key object compared in isViewFromObject.
 */
package com.welderex.policy.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.policy.R
import welderex.callback.TouchDispatchListener

class WebImagePageAdapter(
    val activity: WebImageShowActivity,
    val dataList: ArrayList<String>?
) : PagerAdapter() {

    override fun isViewFromObject(v: View, o: Any): Boolean {
        return v == o
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = View.inflate(activity, R.layout.item_image_show, null)
        val imageShow: ImageView = view.findViewById(R.id.iv_pic)
        val mapUrl = dataList!![position]
        // Example: "splashBig1.png" becomes "guide1.png", and the cut at the first '.' found from
        // index 6 leaves "guide1". The string must contain a '.' at index 6 or later.
        var startUrl = mapUrl.replace("splashBig", "guide").replace("splash", "guide")
        startUrl = startUrl.substring(0, startUrl.indexOf(".", 6))
        var resId = WelderexAppResApi.getDrawableIdByName(startUrl)
        // A non-positive id is treated as no drawable of that name, so a mipmap of the same name
        // is tried next.
        if (resId <= 0) {
            resId = WelderexAppResApi.getMipmapIdByName(startUrl)
        }
        WelderexAppUiApi.loadResImage(imageShow, resId)
        imageShow.setOnTouchListener(TouchDispatchListener(this, 4))
        container.addView(view, 0)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount(): Int {
        return dataList?.size ?: 0
    }
}
