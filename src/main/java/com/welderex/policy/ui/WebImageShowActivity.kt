/*
 * Hosts a ViewPager of images built from the string list passed under EXTRA_IMAGE_LIST, opening at
 * the page given by EXTRA_POSTION, with a circle indicator bound to the pager. initViews looks up
 * the pager and indicator fields, and initData3 uses those fields. The adapter and page are
 * therefore set only if initViews has already run.
 */
package com.welderex.policy.ui

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.welderex.framework.base.AppBaseActivity
import com.welderex.policy.R
import com.welderex.viewpagerindicator.CirclePageIndicator

class WebImageShowActivity : AppBaseActivity() {
    var viewPager: ViewPager? = null
    var indicator: CirclePageIndicator? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_web_image_show
    }

    override fun initViews() {
        this.viewPager = findViewById<View>(R.id.viewpager) as ViewPager?
        this.indicator = findViewById<View>(R.id.indicator) as CirclePageIndicator?
    }

    override fun initData3() {
        val datas: ArrayList<String>? = intent.getStringArrayListExtra(EXTRA_IMAGE_LIST)
        // The position defaults to 0 when absent, and a negative value leaves the pager on its
        // first page.
        val pos = intent.getIntExtra(EXTRA_POSTION, 0)
        val adapter = WebImagePageAdapter(this, datas)
        this.viewPager?.adapter = adapter
        if (pos >= 0) {
            this.viewPager?.currentItem = pos
        }
        this.indicator?.setViewPager(this.viewPager)
    }

    companion object {
        const val EXTRA_IMAGE_LIST = "extra_images"

        const val EXTRA_POSTION = "extra_postion"
    }
}
