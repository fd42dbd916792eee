package cn.telleto.android.digitize.module.fulu.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FuluStudyActivityTest {

    private fun texts(view: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (view.visibility != View.VISIBLE) return out
        if (view is TextView && view.text.isNotBlank()) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
        return out
    }

    @Test
    fun anAppendixShowsItsSectionsAsTabs() {
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        // as FuluContentWebActivity opens the study of its dtype
        val activity = Robolectric.buildActivity(FuluStudyActivity::class.java, Intent().putExtra("extra_fulu_key", "128")).setup().get()
        val root = activity.window.decorView
        val end = System.currentTimeMillis() + 30_000
        while (!texts(root).containsAll(listOf("成语", "古诗")) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        println("[screen] appendix 128 tabs: " + texts(activity.binding!!.tabFulu).joinToString(" | "))
        // the root entry of the .fulu lexicon names the sections; each child gives its tab title
        assertTrue(texts(activity.binding!!.tabFulu).containsAll(listOf("成语", "古诗")))
    }
}
