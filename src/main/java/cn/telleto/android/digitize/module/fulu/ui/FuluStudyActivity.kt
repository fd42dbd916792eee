/*
 * Study screen that pairs a ViewPager2 of pages from FuluStudyPagerAdapter with a search box.
 * initData3 takes the key extra as the adapter category and the view model pageType, loads the
 * root structure and registers two observers. The activity is the search field's TextWatcher and
 * posts (true, text) to statusData on each edit. onPause clears the field and posts (false, "").
 * Each page selection hides the keyboard, sets the toolbar button's visibility and recomputes
 * progress.
 */
package cn.telleto.android.digitize.module.fulu.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.DataBindingConfig
import cn.telleto.android.digitize.constant.CommonConstant
import cn.telleto.android.digitize.databinding.ActivityFuluStudyBinding
import cn.telleto.android.digitize.module.base.BaseBindingActivity
import cn.telleto.android.digitize.module.base.BaseViewModelFactory
import cn.telleto.android.digitize.module.fulu.adapter.FuluStudyPagerAdapter
import cn.telleto.android.digitize.module.fulu.vm.FuluStudyViewModel
import cn.telleto.android.digitize.utils.increaseTouchSlop

import welderex.callback.ClickDispatcher3
import welderex.hub.ClickDispatcher7
import welderex.callback.FuluStudyObserver

import com.welderex.framework.api.WelderexAppKeyboardApi

import java.util.Locale

class FuluStudyActivity : BaseBindingActivity<ActivityFuluStudyBinding>(), TextWatcher {

    companion object {}

    /**
     * Set only from the intent extra, so it stays null when that extra is missing.
     */
    internal var fuluKey: String? = null
    internal val pagerAdapter by lazy { FuluStudyPagerAdapter(this) }

    /**
     * Created once on first access with BaseViewModelFactory and scoped to this activity.
     * getViewModel() and the data binding config share this instance.
     */
    internal val viewModel by lazy {
        ViewModelProvider(
            this,
            BaseViewModelFactory()
        ).get(FuluStudyViewModel::class.java)
    }

    override fun getDataBindingConfig() = DataBindingConfig(R.layout.activity_fulu_study, getViewModel())

    fun getViewModel() = viewModel

    override fun initData3() {
        // The same key string becomes both the adapter category and the pageType.
        intent.getStringExtra("extra_fulu_key")?.let {
            fuluKey = it
            pagerAdapter.category = it
            getViewModel().pageType = it
        }
        // Runs even when no key was passed, in which case it receives null.
        getViewModel().loadFuluRootStructure(fuluKey)

        // -1 marks a missing extra, and then pageCode keeps its current value. An extra of 3 sets
        // pageCode to 3.
        intent.getIntExtra("extra_fulu_parent_limitType", -1).let {
            if (it != -1)
                getViewModel().pageCode = it
        }
        // Skipped when sharedViewModel is null. The two observers differ only by the 0 and 1
        // arguments.
        sharedViewModel?.unPeekLiveData?.observe(this, FuluStudyObserver(this, 0))
        getViewModel().rootInfo.observe(this, FuluStudyObserver(this, 1))
    }

    override fun initViews() {
        // With no binding, nothing below is wired up.
        val binding = binding ?: return
        binding.vm = getViewModel()
        //扩展viewpager2的touchslop
        binding.vpFuluPager.increaseTouchSlop()
        binding.vpFuluPager.adapter = pagerAdapter
        binding.vpFuluPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // Fires on every scroll state change, so the keyboard closes as soon as a drag
                // starts.
                WelderexAppKeyboardApi.hideKeyboard(binding.searchInputLayout.tvSearchContent)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                WelderexAppKeyboardApi.hideKeyboard(binding.searchInputLayout.tvSearchContent)
                //顶部btn显隐
                if (CommonConstant.dtypeGroupL.contains(getViewModel().pageType)) {
                    getViewModel().toolbarConfig.value?.drawableBtnOneVisible?.set(false)
                } else {
                    getViewModel().toolbarConfig.value?.let {
                        getViewModel().statusData.value?.first?.let { status ->
                            if (!status) it.drawableBtnOneVisible.set(true)
                        }
                    }
                }
                // Only for pageType "136" is the key at the selected position recorded. If keys is
                // null, null is passed.
                if (getViewModel().pageType == "136") {
                    getViewModel().addStudyRecord(pagerAdapter.keys?.get(position))
                }
                getViewModel().sumAllChildInfosProgress(getViewModel().pageType)
            }

        })

        // This listener must be removed before the field is cleared in onPause.
        binding.searchInputLayout.tvSearchContent.addTextChangedListener(this)
        //清空输入按钮
        binding.searchInputLayout.deleteInputBtn.setOnClickListener(
            ClickDispatcher7(
                binding,
                5
            )
        )
        //取消搜索
        binding.searchInputLayout.inputCancelBtn.setOnClickListener(
            ClickDispatcher3(
                13,
                binding,
                this
            )
        )

    }

    override fun onPause() {
        super.onPause()
        binding ?: return
        // Clearing is skipped when the activity is finishing.
        if (!isFinishing) {
            //先移除watcher,清空输入框时不触发 onTextChanged
            binding?.searchInputLayout?.tvSearchContent?.removeTextChangedListener(this)
            //清空输入框
            binding?.searchInputLayout?.tvSearchContent?.setText("")
            // Re-added after clearing so later typing reaches onTextChanged again. Without the
            // earlier removal, setText("") would post (true, ""), and that could override the
            // (false, "") posted next.
            binding?.searchInputLayout?.tvSearchContent?.addTextChangedListener(this)
            //清除搜索状态
            getViewModel().statusData.postValue(Pair(false, ""))

        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * The lowercased copy only decides emptiness. The original text is what gets posted, so typing
     * "AbC" posts (true, "AbC"). Because postValue dispatches to the main thread later, a quick
     * run of edits may deliver only the latest pair.
     */
    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        val s: String = sequence.toString()
        val filterStr = s.lowercase(Locale.ROOT)
        //清空按钮显隐
        if (filterStr.isEmpty())
            binding?.searchInputLayout?.deleteInputBtn?.visibility = View.GONE
        else
            binding?.searchInputLayout?.deleteInputBtn?.visibility = View.VISIBLE

        //通知搜索状态变更
        getViewModel().statusData.postValue(Pair(true, sequence.toString()))
    }

    override fun afterTextChanged(s: Editable?) {
    }

}
