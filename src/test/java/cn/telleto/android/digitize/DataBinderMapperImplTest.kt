package cn.telleto.android.digitize

import android.content.res.Configuration
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import cn.telleto.android.digitize.module.init.ui.InitActivity
import cn.telleto.android.digitize.repo.database.impl.DaoSearchHistoryImpl
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.init.InitApi
import com.welderex.framework.api.WelderexAppAccountApi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataBinderMapperImplTest {
    @Test
    fun everyLayoutOfTheMappersInflatesThroughItsBinding() {
        // Tag -> layout id of the app mapper and of the mappers it collects that hold layouts.
        val layouts = DataBinderMapperImpl.InnerLayoutIdLookup.sKeys +
            com.welderex.collection.DataBinderMapperImpl.InnerLayoutIdLookup.sKeys +
            com.welderex.lib.welderex_lib_ocr_recognition.DataBinderMapperImpl.InnerLayoutIdLookup.sKeys
        // The pad home layout hosts the pad home, which opens the user's newest looked-up word (or
        // a free word of json/freeword.json, which ships empty): the app's init and one lookup first.
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        DaoSearchHistoryImpl.saveSearchHistory(WelderexAppAccountApi.getCurrentLoginUserUid(), "100001", "", "10035")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        val failures = layouts.mapNotNull { (tag, id) ->
            // "layout-land/x_0" and "layout-large/x_0" are inflated in the configuration they are for.
            val context = ContextThemeWrapper(activity, R.style.AppTheme).apply {
                applyOverrideConfiguration(Configuration().apply {
                    if (tag.startsWith("layout-land/")) orientation = Configuration.ORIENTATION_LANDSCAPE
                    if (tag.startsWith("layout-large/")) screenLayout = Configuration.SCREENLAYOUT_SIZE_LARGE
                })
            }
            try {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), id, FrameLayout(context), false)
                if (binding == null) "$tag: null" else null
            } catch (e: Throwable) {
                "$tag: " + generateSequence(e) { it.cause }.joinToString(" <- ") { "${it.javaClass.simpleName}: ${it.message}" }
            }
        }
        println("inflated ${layouts.size - failures.size} of ${layouts.size} layout tags")
        failures.forEach { println("[layout] $it") }
        assertEquals(emptyList<String>(), failures)
    }
}
