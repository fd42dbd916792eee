/*
 * ViewPager2 adapter over a replaceable fragment list; a null list reports zero pages.
 */
package welderex.hub

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

@StabilityInferred(parameters = 0)
class PagerFragmentAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {

    var fragments: List<Fragment>? = null
        set(value) {
            // notifyDataSetChanged makes the pager re-query the count and fragments after each
            // assignment.
            field = value
            notifyDataSetChanged()
        }


    override fun createFragment(position: Int): Fragment {
        return fragments?.get(position)!!
    }

    override fun getItemCount(): Int {
        return fragments?.size ?: 0
    }
}
