/*
 * Shows a ViewPager2 of pages with a search field that the toolbar button opens, and passes typed
 * text to FuluCkxxViewModel as the search keyword. initData3 posts the toolbar config, and the
 * click listeners and page callback read it back from toolbarConfig.value, so they skip their
 * toolbar changes until that post is delivered. The activity is itself the TextWatcher of the
 * search field. On any page other than the first, the page callback removes that watcher, clears
 * the field and adds the watcher again, so the clearing does not post the keyword a second time.
 */
package cn.telleto.android.digitize.module.fulu.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import cn.telleto.android.digitize.BR
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.DataBindingConfig
import cn.telleto.android.digitize.databinding.ActivityFuluCkxxBinding
import cn.telleto.android.digitize.module.base.BaseBindingActivity
import cn.telleto.android.digitize.module.fulu.adapter.FuluCkxxPagerAdapter
import cn.telleto.android.digitize.module.fulu.vm.FuluCkxxViewModel
import cn.telleto.android.digitize.pojo.BaseToolbarConfig
import cn.telleto.android.digitize.utils.increaseTouchSlop
import com.welderex.framework.api.WelderexAppKeyboardApi
import java.util.Locale

class FuluCkxxActivity : BaseBindingActivity<ActivityFuluCkxxBinding>(), TextWatcher {
    override fun getDataBindingConfig(): DataBindingConfig {
        // The layout gets the view model plus the pager adapter and the toolbar config as binding
        // params, so the toolbar observes the same LiveData that initData3 posts to.
        return DataBindingConfig(R.layout.activity_fulu_ckxx, viewModel).apply {
            putBindingParam(BR.adapter, adapter)
            putBindingParam(BR.baseConfig, this@FuluCkxxActivity.viewModel.toolbarConfig)
        }
    }

    val viewModel by lazy {
        getViewModel(FuluCkxxViewModel::class.java)
    }

    private val adapter by lazy {
        FuluCkxxPagerAdapter(this)
    }


    /**
     * Method which initialize datas.
     */
    override fun initData3() {
        // set toolbar configs
        viewModel.toolbarConfig.postValue(
            BaseToolbarConfig().apply {
                title.set(getString(R.string.title_fulu_ckxx))
                drawableBtnOne.value = ContextCompat.getDrawable(this@FuluCkxxActivity, R.drawable.ic_scb_search)
                // The search button hides itself, shows the animated wrapper and enables the
                // transition layout before running it to its end state. The cancel button later
                // reverses this with transitionToStart.
                drawableBtnOneClick.value = View.OnClickListener {
                    (viewModel.toolbarConfig.value as? BaseToolbarConfig)?.run {
                        drawableBtnOneVisible.set(false)
                    }
                    binding?.let { bd ->
                        bd.searchInputLayout.alStdAnimWrapper.isVisible = true
                        bd.searchInputLayout.alTransitionWrapper.isEnabled = true
                        bd.searchInputLayout.alTransitionWrapper.transitionToEnd()
                    }
                }
                drawableBtnOneVisible.set(true)
            }
        )
    }

    /**
     * Method which initialize views.
     */

    override fun initViews() {
        // Without a binding no pager callback or search listeners are registered.
        val bd = binding ?: return
        bd.vpFuluPager.run {
            increaseTouchSlop()
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // The keyboard is hidden on every page change, including a return to page 0.
                    WelderexAppKeyboardApi.hideKeyboard(bd.searchInputLayout.tvSearchContent)
                    (viewModel.toolbarConfig.value as? BaseToolbarConfig)?.run {
                        // only the first page offers the search button
                        if (position != 0) {
                            drawableBtnOneVisible.set(false)
                            viewModel.searchKeyword.postValue("")
                            // The watcher is detached so that setText("") does not reach
                            // onTextChanged. An empty keyword has already been posted just above.
                            bd.searchInputLayout.tvSearchContent.removeTextChangedListener(
                                this@FuluCkxxActivity
                            )
                            bd.searchInputLayout.tvSearchContent.setText("")
                            bd.searchInputLayout.tvSearchContent.addTextChangedListener(this@FuluCkxxActivity)
                            // Loading is reset because the search for the first page is dropped
                            // when leaving it.
                            viewModel.isLoading.postValue(false)
                        } else {
                            drawableBtnOneVisible.set(true)
                        }
                    }

                }
            })
        }

        bd.searchInputLayout.let { it ->
            it.tvSearchContent.addTextChangedListener(this)
            it.deleteInputBtn.setOnClickListener {
                // Clearing goes through the watcher, so onTextChanged hides this button and posts
                // an empty keyword.
                bd.searchInputLayout.tvSearchContent.text?.clear()

            }
            // Cancel collapses the search field, resets the keyword and shows the toolbar search
            // button again.
            it.inputCancelBtn.setOnClickListener {
                bd.searchInputLayout.alTransitionWrapper.transitionToStart()
                viewModel.searchKeyword.postValue("")
                (viewModel.toolbarConfig.value as? BaseToolbarConfig)?.run {
                    drawableBtnOneVisible.set(true)
                }
            }
        }


    }

    /************  TEXT WATCH FOR SEARCH     ***************/
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        binding?.searchInputLayout?.let {
            // An empty field hides the delete button, for example after a clear, and any typed
            // character such as "a" shows it.
            if (s.toString().lowercase(Locale.ROOT).isEmpty()) {
                it.deleteInputBtn.visibility = View.GONE
            } else {
                it.deleteInputBtn.visibility = View.VISIBLE
            }
            // Every keystroke posts the full current text, not the changed range.
            viewModel.searchKeyword.postValue(s.toString())
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
