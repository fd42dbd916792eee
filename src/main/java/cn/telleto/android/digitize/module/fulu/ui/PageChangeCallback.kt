/*
 * Handles page switches: hides the keyboard, shows the toolbar's first drawable button only on
 * page 0, and on other pages clears the search keyword, input text and loading flag.
 */
package cn.telleto.android.digitize.module.fulu.ui

import androidx.viewpager2.widget.ViewPager2
import cn.telleto.android.digitize.databinding.ActivityFuluCkxxBinding
import com.welderex.framework.api.WelderexAppKeyboardApi

class PageChangeCallback(val binding: ActivityFuluCkxxBinding, val activity: FuluCkxxActivity): ViewPager2.OnPageChangeCallback(){
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        WelderexAppKeyboardApi.hideKeyboard(binding.searchInputLayout.tvSearchContent)
        // Without a toolbar config, nothing past the keyboard hide runs.
        val tc = activity.viewModel.toolbarConfig.value ?: return
        when (position){
            0 -> {
                tc.drawableBtnOneVisible.set(true)
            }
            else -> {
                tc.drawableBtnOneVisible.set(false) //隐藏按钮
                activity.viewModel.run {
                    searchKeyword.postValue("")
                    // The activity is detached as text watcher so clearing the field does not
                    // trigger its own text-change handling.
                    binding.searchInputLayout.tvSearchContent.removeTextChangedListener(activity)
                    binding.searchInputLayout.tvSearchContent.setText("")
                    binding.searchInputLayout.tvSearchContent.addTextChangedListener(activity)
                    isLoading.postValue(false)
                }
            }
        }
    }
}
