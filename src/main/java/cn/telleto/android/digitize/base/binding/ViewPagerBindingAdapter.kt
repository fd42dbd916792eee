/*
 * Data-binding adapters that connect a ViewPager2 to layout attributes. One installs a
 * FragmentStateAdapter, and one links a TabLayout to the pager through a TabLayoutMediator. The
 * object keeps a weak map from each pager to the mediator last attached to it, so that a later
 * binding for the same pager detaches the old mediator before attaching a new one. Weak keys and
 * weak values let pagers and mediators be collected once nothing else holds them.
 */
package cn.telleto.android.digitize.base.binding

import android.view.View
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.welderex.log.api.WelderexLogApi
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * ViewPager及对应的adapter初始化
 */
object ViewPagerBindingAdapter {
    // The mediator last attached to each pager, so it can be detached before a new one is attached.
    private val mediators = WeakHashMap<ViewPager2, WeakReference<TabLayoutMediator>>()

    @BindingAdapter("pageradapter")
    @JvmStatic
    fun setAdapter(
        viewPager2: ViewPager2?, adapter: FragmentStateAdapter?
    ) {
        // Binding code may pass null while its variables are unset, so nothing happens until both
        // the pager and the adapter are present.
        if (viewPager2 == null || adapter == null) return
        try {
            viewPager2.adapter = adapter
        } catch (e: Exception) {
            // An exception thrown while setting the adapter is logged with its message and is not
            // rethrown.
            WelderexLogApi.error("ViewPagerBindingAdapter", e.message)
        }
    }

    @BindingAdapter("pagerwidth")
    @JvmStatic
    fun setAdapter(
        viewPager2: ViewPager2?, pagerWidth: Int?
    ) {
        viewPager2?.postDelayed({
                val read = viewPager2.read<RecyclerView>("mRecyclerView")

        }, 600)
    }

    @BindingAdapter(value = ["tablayout", "titles"], requireAll = true)
    @JvmStatic
    fun setTabTitles(viewPager: ViewPager2?, tab: TabLayout, titles: List<String>?) {
        // The tab strip is hidden when there is no pager or there are fewer than two titles (null,
        // 0 or 1 titles). In that case the map is left unchanged and no mediator is created.
        if (viewPager == null || (titles?.size ?: 0) <= 1) {
            tab.visibility = View.GONE
        } else {
            tab.visibility = View.VISIBLE
            // Removes and detaches the mediator that an earlier call stored for this pager, if it
            // is still reachable, before the new one is built.
            mediators.remove(viewPager)?.get()?.detach()
            val mediator = TabLayoutMediator(
                tab, viewPager
            ) { tab1: TabLayout.Tab, position: Int ->
                if (null != titles && titles.size > position) {
                    // Tabs at positions past the end of the titles list get no text. For example,
                    // 3 titles and 4 pages leave tab 3 unnamed.
                    tab1.text = titles[position] ?: ""
                }
            }
            mediator.attach()
            // The mediator is stored after attach so that the next call for this pager can detach
            // it.
            mediators[viewPager] = WeakReference(mediator)
        }
    }

}

/**
 * The declared field name of this object, read by reflection.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> Any.read(name: String): T? =
    javaClass.getDeclaredField(name).let { it.isAccessible = true; it.get(this) as T? }
