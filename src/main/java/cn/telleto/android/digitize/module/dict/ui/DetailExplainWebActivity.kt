/*
 * Hosts DetailExplainDetailFragment under a toolbar recoloured to the theme colour. initData3
 * reads the "arg_data" intent extra into wordData and then adds the lazily built fragment, which
 * carries that string under the same key. The order matters because the lazy block reads wordData
 * only on first access. initViews sets the title from a string resource and colours the toolbar,
 * back icon, title and status bar.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.DataBindingConfig
import cn.telleto.android.digitize.databinding.ActivityDetailExplainWebBinding
import cn.telleto.android.digitize.module.base.BaseBindingActivity
import cn.telleto.android.digitize.module.dict.vm.DetailExplainViewModel
import cn.telleto.android.digitize.repo.system.ScreenApi
import cn.telleto.android.digitize.utils.setImageTint

class DetailExplainWebActivity : BaseBindingActivity<ActivityDetailExplainWebBinding>() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    private val viewModel by lazy {
        getViewModel(DetailExplainViewModel::class.java)
    }
    var wordData: String? = null

    private val explainFragment: DetailExplainDetailFragment by lazy {
        // Any?.toString() turns a missing extra into the text "null", which the fragment still
        // forwards to loadExplainHtmlData.
        val wordData = wordData.toString()
        val bundle = bundleOf("arg_data" to wordData)
        val fragment = DetailExplainDetailFragment()
        fragment.arguments = bundle
        fragment
    }

    override fun getDataBindingConfig(): DataBindingConfig =
        DataBindingConfig(R.layout.activity_detail_explain_web, viewModel)

    override fun initData3() {
        // Must run before explainFragment is first touched on the next line, or the fragment would
        // capture a null wordData.
        wordData = intent.getStringExtra("arg_data")

        addFragment(R.id.fl_fragment_container, explainFragment)
    }

    override fun initViews() {
        // The title is set only if toolbarConfig already holds a value; otherwise the call chain
        // stops and nothing changes.
        viewModel.toolbarConfig.value?.title?.set(getString(R.string.book_scan_help_info))
        (binding as ActivityDetailExplainWebBinding?)?.run {
            this.includeToolbarLayout.toolBar.setBackgroundColor(ContextCompat.getColor(this@DetailExplainWebActivity, R.color.theme_color))
            this.includeToolbarLayout.ivBack.setImageTint(-1)
            this.includeToolbarLayout.tvToolbarTitle.setTextColor(Color.WHITE)
            // Uses the same theme colour as the toolbar so the status bar and the bar beneath it
            // match.
            ScreenApi.setStatusBarColor2(this@DetailExplainWebActivity, ContextCompat.getColor(this@DetailExplainWebActivity, R.color.theme_color))
        }
    }

}
