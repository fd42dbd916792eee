/*
 * Starts AppendixWebActivity with a fixed page type and a relative page path built from the page
 * name and aim, using the web interface's context.
 */
package cn.telleto.android.digitize.repo.web.js

import android.content.Intent
import cn.telleto.android.digitize.module.sceneimage.ui.AppendixWebActivity

/**
 * Opens an appendix web page.
 */
class FuluPageOpener(
    private val jsInterface: WordPageJsInterface,
    private val pageName: String,
    private val aim: String?
) {

    fun open() {
        val intent = Intent(jsInterface.context, AppendixWebActivity::class.java)
        intent.putExtra(
            "extra_page_type",
            816
        )
        // With the empty prefix, pageName "3" and aim "x" give fulu/html/page3.html?aim=x, and a
        // null aim becomes aim=null.
        val suffix = String.format(
            "%sfulu/html/page%s.html?aim=%s",
            "",
            pageName,
            aim
        )
        intent.putExtra("extra_fulu_suffix", suffix)
        // Without a context no activity starts.
        jsInterface.context?.startActivity(intent)
    }
}
