/*
 * Shows a search box above a ViewPager2 of FuluStudyPagerAdapter pages, sharing FuluStudyViewModel
 * with the host activity. initView builds the pager and search box, and initData2 sets the
 * category from extra_fulu_key and loads the root structure. Each rootInfo update refreshes the
 * adapter, and each text change is posted to statusData as Pair(true, text).
 */
package cn.telleto.android.digitize.module.sceneimage.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import cn.telleto.android.digitize.databinding.ActivityFuluStudyBinding
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.fulu.adapter.FuluStudyPagerAdapter
import cn.telleto.android.digitize.module.fulu.vm.FuluStudyViewModel
import cn.telleto.android.digitize.utils.increaseTouchSlop
import com.welderex.framework.api.WelderexAppKeyboardApi
import java.util.Locale

class DiscriminationListFragment : BaseVmDbFragment<FuluStudyViewModel, ActivityFuluStudyBinding>(),
    TextWatcher {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    internal var fuluKey: String? = null
    internal val fuluViewModel: FuluStudyViewModel by activityViewModels()

    internal var pagerAdapter: FuluStudyPagerAdapter? = null

    override fun initView2() {
        // Clearing the text here fires onTextChanged, which posts an empty query.
        sharedViewModel?.unPeekLiveData?.observe(this) {
            dataBinding.searchInputLayout.tvSearchContent.setText("")
        }

        fuluViewModel.rootInfo.observe(this) {
            pagerAdapter?.notifyDataSetChanged()
        }
    }

    override fun initData2() {
        // Without extra_fulu_key, fuluKey keeps its value, null on first use, and
        // loadFuluRootStructure receives it. pagerAdapter comes from initView, so these ?. calls
        // do nothing if that has not run yet.
        arguments?.getString("extra_fulu_key")?.let {
            fuluKey = it
            pagerAdapter?.category = fuluKey
            fuluViewModel.pageType = fuluKey
        }
        pagerAdapter?.category = fuluKey
        fuluViewModel.loadFuluRootStructure(fuluKey)

    }

    override fun initView() {
        dataBinding.apply {
            vm = fuluViewModel

            includeToolbarLayout.toolBar.visibility = View.GONE // 布局中有toolbar

            searchInputLayout.root.visibility = View.VISIBLE // 搜索框-可输入
        }
        dataBinding.apply {
            vpFuluPager.increaseTouchSlop()
            val fragmentManager = requireActivity()
            pagerAdapter = FuluStudyPagerAdapter(fragmentManager)
            dataBinding.vpFuluPager.adapter = pagerAdapter
            dataBinding.vpFuluPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Hides the keyboard on every page change so it does not stay over the new
                    // page.
                    WelderexAppKeyboardApi.hideKeyboard(dataBinding.searchInputLayout.tvSearchContent)
                }
            })
            searchInputLayout.tvSearchContent.addTextChangedListener(this@DiscriminationListFragment)
            searchInputLayout.deleteInputBtn.setOnClickListener {
                searchInputLayout.tvSearchContent.setText("")
            }
            searchInputLayout.inputCancelBtn.visibility = View.GONE
            // Posts the empty query first, the same value a cleared search box would post.
            fuluViewModel.statusData.postValue(Pair(true, ""))
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Lowercasing does not change emptiness: typing a shows the delete button and posts
        // Pair(true, "a"), and clearing hides it and posts Pair(true, ""). postValue hands the
        // value over asynchronously, so quick typing may deliver only the latest text.
        if (s.toString().lowercase(Locale.ROOT).isEmpty()) {
            dataBinding.searchInputLayout.deleteInputBtn.visibility = View.GONE
        } else {
            dataBinding.searchInputLayout.deleteInputBtn.visibility = View.VISIBLE
        }
        fuluViewModel.statusData.postValue(Pair(true, s.toString()))
    }
}
