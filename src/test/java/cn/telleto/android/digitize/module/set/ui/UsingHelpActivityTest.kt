package cn.telleto.android.digitize.module.set.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.TextView
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.dict.ui.WordSearchActivity
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** J62: the search input's help icon opens the help list, whose rows open their help pages. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UsingHelpActivityTest {

    @Test
    fun theSearchHelpIconOpensTheListAndARowOpensItsPage() {
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        val search = Robolectric.buildActivity(WordSearchActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), WordSearchActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        search.inputFragment!!.requireView().findViewById<View>(R.id.iv_help).performClick()
        val intent = shadowOf(search).nextStartedActivity
        assertEquals(UsingHelpActivity::class.java.name, intent.component?.className)

        val help = Robolectric.buildActivity(UsingHelpActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = help.listFragment!!
        val root = help.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2200, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 2200)
        Bitmap.createBitmap(1080, 2200, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
            .compress(Bitmap.CompressFormat.PNG, 100, File("/tmp/account_using_help.png").outputStream())

        list.dataBinding.tvInputSearch.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("输入框查询", help.findViewById<TextView>(R.id.tv_toolbar_title).text.toString())
        assertEquals("https://localhost/extras/input_retrieve/input_retrieve.html", shadowOf(help.helpFragment!!.webView).lastLoadedUrl)
    }
}
