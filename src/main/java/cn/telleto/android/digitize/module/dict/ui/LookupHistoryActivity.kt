/*
 * Hosts the lookup history screen, with one reusable history fragment placed in content_fl. The
 * edit fragment calls back into this activity to switch to that fragment and reload it.
 */
package cn.telleto.android.digitize.module.dict.ui

import androidx.lifecycle.ViewModelProvider
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseViewModelFactory
import cn.telleto.android.digitize.module.dict.vm.WordSearchViewModel

class LookupHistoryActivity : BaseActivity() {

    /**
     * The view model is created lazily on first access, through BaseViewModelFactory and scoped to
     * this activity.
     */
    private val _viewModel by lazy {
        ViewModelProvider(this, BaseViewModelFactory()).get(
            WordSearchViewModel::class.java
        )
    }

    //搜索历史
    var historyFragment: LookupEnglishHistoryFragment? = null
    //编辑历史
    internal var editFragment: LookupEnglishHistoryEditFragment? = null

    /**
     * The fragment is created on first use and the same instance is put back on every later call,
     * so callers can safely reach historyFragment after this runs.
     */
    fun showHistoryFragment() {
        if (historyFragment == null) {
            historyFragment = LookupEnglishHistoryFragment()
        }
        replaceFragmentInActivity(R.id.content_fl, historyFragment!!, false)
    }

    /**
     * Reloads the history each time the activity resumes. Before the first showHistoryFragment
     * call, historyFragment is null and nothing is loaded.
     */
    override fun onResume() {
        super.onResume()
        historyFragment?.getData2()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_search_history_layout
    }

    override fun initViews() {
        intent?.getStringExtra("extra_gtype")
    }

    override fun initData3() {
        showHistoryFragment()
    }


}
