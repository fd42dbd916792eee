/*
 * Reacts to LiveData updates for the fulu study screen, with kind choosing one of two roles. Kind
 * 0 treats any update as a trigger to reload the root structure for the activity's fuluKey. Any
 * other kind takes a FuluContentInfo and rebuilds the pager: it swaps in a new tab mediator,
 * resets the adapter's keys, sets the toolbar title and search button and picks the tab mode. The
 * only state it keeps is the last attached mediator.
 */
package welderex.callback

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.constant.CommonConstant
import cn.telleto.android.digitize.module.fulu.ui.FuluStudyActivity
import cn.telleto.android.digitize.pojo.FuluContentInfo
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class FuluStudyObserver(
    val activity: FuluStudyActivity,
    val kind: Int
) : Observer<Any?>{
    /**
     * Kept so that each content update can detach the previous mediator before attaching its
     * replacement.
     */
    private var attachedMediator: TabLayoutMediator? = null

    override fun onChanged(o: Any?) {
        when(kind){
            0->{
                // The cast value is never read; only the arrival of an update matters.
                val pair  = o as Pair<String,String>
                activity.getViewModel().loadFuluRootStructure(activity.fuluKey)
            }else->{
            val pagerAdapter = activity.pagerAdapter
            // A null value changes nothing, since all the work runs inside contentInfo?.let.
            val contentInfo = o as FuluContentInfo?
            contentInfo?.let {
                val binding = activity.binding!!
                binding?.let {
                    attachedMediator?.detach()
                    val tabLayoutMediator = TabLayoutMediator(binding.tabFulu,binding.vpFuluPager,MultiCallback(22,contentInfo,activity))
                    tabLayoutMediator.attach()
                    attachedMediator = tabLayoutMediator

                    pagerAdapter.run {
                        this.pageType = activity.fuluKey?.let {
                            CommonConstant.typeFromDtype(it)
                        }
                        val list = contentInfo.list?.toMutableList<String?>()
                        // An empty list, or one with any entry passing g0, falls back to the content id alone
                        this.keys = if (list.isNullOrEmpty() || list.filter { it?.toIntOrNull() != null }.isNotEmpty()) {
                            // For example, ["a","12"] becomes [id] because "12" parses as an
                            // integer, while ["a","b"] is kept as the keys.
                            mutableListOf(contentInfo.id)
                        } else list

                        notifyDataSetChanged()
                    }

                    val toolbarConfig = activity.getViewModel().toolbarConfig.value
                    toolbarConfig?.let {
                        it.title.set(contentInfo.title)

                        if (!CommonConstant.dtypeGroupL.contains(activity.fuluKey)){
                            it.drawableBtnOne.value = ContextCompat.getDrawable(activity,R.drawable.ic_scb_search)
                            it.drawableBtnOneClick.value = ClickDispatcher(activity, 5)
                            it.drawableBtnOneVisible.set(true)
                        }
                    }

                    // Tabs are hidden when there is no list or for one specific fuluKey value.
                    if (contentInfo.list.isNullOrEmpty()||activity.fuluKey == "136"){
                        binding.tabFulu.visibility = View.GONE
                    }else{
                        // Exactly two tabs stretch across the full width in fixed mode; any other
                        // count scrolls at its natural width.
                        if (contentInfo.list?.size == 2){
                            binding.tabFulu.tabMode = TabLayout.MODE_FIXED
                            binding.tabFulu.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                        }else{
                            binding.tabFulu.tabMode = TabLayout.MODE_SCROLLABLE
                            binding.tabFulu.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                        }
                    }
                }
            }
        }
        }
    }
}
