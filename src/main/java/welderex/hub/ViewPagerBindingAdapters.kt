package welderex.hub

import android.view.View
import androidx.databinding.BindingAdapter
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.welderex.log.api.WelderexLogApi
import java.lang.ref.WeakReference
import java.util.WeakHashMap

object ViewPagerBindingAdapters {
    // The mediator last attached to each pager, so it can be detached before a new one is attached.
    private val mediators = WeakHashMap<ViewPager2, WeakReference<TabLayoutMediator>>()

    @JvmStatic
    @BindingAdapter(value = ["pageradapter"])
    fun bindPagerAdapter(
        viewPager2: ViewPager2?, adapter: FragmentStateAdapter?
    ) {
        // Data binding can pass null for either side while values are unresolved; nothing is set
        // then. A failure while setting the adapter is logged and swallowed.
        if (viewPager2 != null && adapter != null) {
            try {
                viewPager2.adapter = adapter
            } catch (e: Exception) {
                WelderexLogApi.error(ViewPagerBindingAdapters::class.java.simpleName, e.message)
            }
        }
    }

    @BindingAdapter(value = ["tablayout", "titles"], requireAll = true)
    @JvmStatic
    fun bindTabLayoutTitles(
        viewPager2: ViewPager2?,
        tab: TabLayout,
        titles: List<String>?
    ) {
        // Tabs are only shown when there is more than one title
        if (viewPager2 != null && (titles?.size ?: 0) > 1) {
            tab.setVisibility(View.VISIBLE)
            // titles is non-null here because its size is over 1. The mediator of an earlier call
            // is detached before a new one is attached.
            mediators.remove(viewPager2)?.get()?.detach()
            val mediator = TabLayoutMediator(tab, viewPager2, TitleTabConfigurationStrategy(titles))
            mediator.attach()
            mediators[viewPager2] = WeakReference(mediator)
        } else {
            tab.setVisibility(View.GONE)
        }
    }
}
