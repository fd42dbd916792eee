/*
 * Shows the book-scan guide screen. It supplies its layout id, sets the toolbar title in initViews
 * and hands back-icon clicks to a ClickDispatcher4 built with this activity and 8; initData3 is
 * empty.
 */
package cn.telleto.android.digitize.module.camera.ui

import android.widget.ImageView
import android.widget.TextView
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.base.BaseActivity
import welderex.callback.ClickDispatcher4

class BookScanGuideActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_book_scan_guide

    override fun initViews() {
        findViewById<TextView>(R.id.tv_toolbar_title).text = getString(R.string.title_scan_guide)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(ClickDispatcher4(this, 8))
    }

    override fun initData3() {
    }

}
