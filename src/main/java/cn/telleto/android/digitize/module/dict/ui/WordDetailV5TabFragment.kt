/*
 * Fragment showing one word's detail in a tabbed pager, driven by an activity-scoped
 * WordDetailV5ViewModel. initView reads the starting uwid and full text from the arguments into
 * the view model. initData2 sets the tab titles, registers observers for the uwid and the state,
 * and primes the pager adapter. reAuth runs an authorization request off the main thread and
 * reports the outcome through stateLiveData.
 */
package cn.telleto.android.digitize.module.dict.ui

import androidx.navigation.fragment.NavHostFragment
import cn.telleto.android.digitize.BR
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.DataBindingConfig
import cn.telleto.android.digitize.databinding.FragmentWordDetailV5Binding
import cn.telleto.android.digitize.module.base.BaseBindingFragment
import cn.telleto.android.digitize.module.dict.adapter.WordDetailV5PagerAdapter
import cn.telleto.android.digitize.module.dict.vm.WordDetailV5ViewModel
import cn.telleto.android.digitize.utils.increaseTouchSlop
import com.google.android.material.tabs.TabLayout
import com.welderex.account.api.WelderexAccountModuleApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppRequestApi
import welderex.callback.SwitchObserver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class WordDetailV5TabFragment : BaseBindingFragment<FragmentWordDetailV5Binding>() {

    companion object {
    }

    /**
     * Taken from the activity scope, so it is the same instance that ShowPurchaseViewAction
     * reaches through this fragment and that other fragments of the activity get.
     */
    val viewModel by lazy {
        getActivityViewModel(WordDetailV5ViewModel::class.java)
    }

    private val pageAdapter by lazy {
        WordDetailV5PagerAdapter(this)
    }

    private var titles: Array<String>? = null

    /**
     * Every back press navigates up in the nav graph and reports the press as handled.
     */
    override fun isBackInterceptEnabled(): Boolean {
        NavHostFragment.findNavController(this).navigateUp()
        return true
    }

    override fun getFragmentBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_word_detail_v5, viewModel).apply {
            putBindingParam(BR.vm, viewModel)
            putBindingParam(BR.clickProxy, ClickProxy())
            putBindingParam(BR.adapter, pageAdapter)
        }
    }

    override fun initData2() {
        titles = resources.getStringArray(R.array.detail_title_list_chinese)
        viewModel.detailTabTitles.value = titles?.toList()
        viewModel.uwidLiveData.observe(viewLifecycleOwner, SwitchObserver(this, 13))
        viewModel.stateLiveData.observe(viewLifecycleOwner, MultiCaseObserver(this, 2))

        // The adapter starts with one empty uwid at location 0; uwid takes the current LiveData
        // value as text, which is the word null when no value has been set yet.
        pageAdapter.apply {
            uwids = arrayOf("")
            locations = listOf(0)
            uwid = viewModel.uwidLiveData.value.toString()
            notifyDataSetChanged()
        }
    }

    override fun initView() {
        val args = arguments
        val startUwid: String? = args?.getString("arg_uwid")
        viewModel.fullText = args?.getString("arg_fulltext")
        // A missing argument becomes an empty string, so the value set here is never null.
        viewModel.uwidLiveData.value = startUwid ?: ""

        binding?.apply {
            vpDetailPager.apply {
                increaseTouchSlop()
            }
            tabDetailTop.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    activity
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {}

                override fun onTabReselected(tab: TabLayout.Tab?) {
                    activity
                }

            })

        }
    }


    /**
     * Suspends until the auth call on the IO dispatcher finishes, then checks authorization:
     * success posts state 0, while failure posts -16 and asks the account module to check the
     * account status with the hosting activity.
     */
    suspend fun reAuth() {
        coroutineScope {
            async(Dispatchers.IO) {
                WelderexAppRequestApi.auth("YOUR_APP_ID")
            }.await()

            if (WelderexAppAuthApi.isAuthorize("YOUR_APP_ID", true)) {
                viewModel.stateLiveData.postValue(0)
            } else {
                viewModel.stateLiveData.postValue(-16)
                WelderexAccountModuleApi.checkAccountStatus(activity)
            }
        }
    }

    inner class ClickProxy {
        val fragment: WordDetailV5TabFragment get() = this@WordDetailV5TabFragment
    }
}
