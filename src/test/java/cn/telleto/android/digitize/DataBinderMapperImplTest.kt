package cn.telleto.android.digitize

import android.content.res.Configuration
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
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
    // A toolbar, title bar, included row or list item (by its layout's name) is as high as its content.
    private val row = Regex("^(?!activity_|fragment_|dialog_).*(item|toolbar|title|_row|adapter|header|footer|_bar)")

    private fun name(v: View) = if (v.id == View.NO_ID) v.javaClass.simpleName else v.resources.getResourceEntryName(v.id)

    /** The innermost view under [view] as high as the screen. */
    private fun tallest(view: View): String =
        (view as? ViewGroup)?.let { g -> (0 until g.childCount).map { g.getChildAt(it) }.firstOrNull { it.height >= 2200 } }?.let { tallest(it) } ?: name(view)

    /** The pairs of visible siblings under [view] that cover one another. */
    private fun overlaps(view: View): List<String> {
        if (view !is ViewGroup) return emptyList()
        val shown = (0 until view.childCount).map { view.getChildAt(it) }.filter { it.visibility == View.VISIBLE && it.width > 0 && it.height > 0 }
        return shown.flatMapIndexed { i, a ->
            shown.drop(i + 1).filter { b -> a.left < b.right && b.left < a.right && a.top < b.bottom && b.top < a.bottom }
                .map { b -> "${name(a)} covers ${name(b)} in ${name(view)}" }
        } + shown.flatMap { overlaps(it) }
    }

    @Test
    fun everyLayoutOfTheMappersInflatesThroughItsBindingAndPlacesItsViews() {
        // Tag -> layout id of the app mapper and of the mappers it collects that hold layouts.
        val layouts = DataBinderMapperImpl.InnerLayoutIdLookup.sKeys +
            com.welderex.collection.DataBinderMapperImpl.InnerLayoutIdLookup.sKeys +
            com.welderex.lib.welderex_lib_ocr_recognition.DataBinderMapperImpl.InnerLayoutIdLookup.sKeys
        // The pad home layout hosts the pad home, which opens the user's newest looked-up word (or
        // a free word of json/freeword.json, which ships empty): the app's init and one lookup first.
        InitApi.initAppSystem2(Robolectric.buildActivity(InitActivity::class.java).setup().get(), object : LocalDictApi.OnLocalDictConvertListener {})
        DaoSearchHistoryImpl.saveSearchHistory(WelderexAppAccountApi.getCurrentLoginUserUid(), "100001", "", "10035")
        // Shown, so that the layouts are laid out in a window (Compose views need one).
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val failures = layouts.mapNotNull { (tag, id) ->
            // "layout-land/x_0" and "layout-large/x_0" are inflated in the configuration they are for.
            val context = ContextThemeWrapper(activity, R.style.AppTheme).apply {
                applyOverrideConfiguration(Configuration().apply {
                    if (tag.startsWith("layout-land/")) orientation = Configuration.ORIENTATION_LANDSCAPE
                    if (tag.startsWith("layout-large/")) screenLayout = Configuration.SCREENLAYOUT_SIZE_LARGE
                })
            }
            try {
                val screen = FrameLayout(context)
                activity.setContentView(screen)
                val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), id, screen, true)
                // Laid out at phone size.
                screen.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(2200, MeasureSpec.EXACTLY))
                screen.layout(0, 0, 1080, 2200)
                when {
                    binding == null -> "$tag: null"
                    row.containsMatchIn(tag.substringAfter("/")) && binding.root.height >= 2200 -> "$tag: ${binding.root.height} px high (${tallest(binding.root)})"
                    else -> overlaps(screen).takeIf { it.isNotEmpty() }?.let { "$tag: $it" }
                }
            } catch (e: Throwable) {
                "$tag: " + generateSequence(e) { it.cause }.joinToString(" <- ") { "${it.javaClass.simpleName}: ${it.message}" }
            }
        }
        println("inflated ${layouts.size - failures.size} of ${layouts.size} layout tags")
        failures.forEach { println("[layout] $it") }
        assertEquals(emptyList<String>(), failures)
    }
}
