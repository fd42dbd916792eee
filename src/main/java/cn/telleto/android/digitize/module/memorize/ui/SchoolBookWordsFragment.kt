/*
 * Shows the words of one school book's units, using the book_name and book_id fragment arguments
 * for the toolbar title and the data request. initView reads the arguments, binds the toolbar,
 * view model and adapter, and sets the first layout manager. initData2 then asks
 * BookWordsViewModel for the unit words when an id was given. The list layout is rebuilt whenever
 * the pad view model's isFirstLoad emits and on each configuration change, because the column
 * count depends on both orientation and that flag. Inside MainPadActivity the fragment's own
 * toolbar is hidden.
 */
package cn.telleto.android.digitize.module.memorize.ui

import android.content.res.Configuration
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.FragmentSchoolBookWordsBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.module.memorize.adapter.BookUnitWordsAdapter
import cn.telleto.android.digitize.module.memorize.vm.BookWordsViewModel
import cn.telleto.android.digitize.module.memorize.vm.SchoolBookReviewViewModel
import cn.telleto.android.digitize.pojo.BaseToolbarConfig
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi
import welderex.callback.MixedHelpers

/**
 * 学习记忆，教材单词列表页面
 */
class SchoolBookWordsFragment :
    BaseVmDbFragment<BookWordsViewModel, FragmentSchoolBookWordsBinding>() {
    private var bookName: String? = null
    internal var bookId: String? = null
    private val wordsAdapter by lazy { BookUnitWordsAdapter(activity as BaseActivity, getViewModel()) }
    private val parentViewModel by lazy {
        getActivityViewModel(SchoolBookReviewViewModel::class.java)
    }
    private lateinit var layoutManager: LinearLayoutManager

    /**
     * Every back press becomes a navigateUp on this fragment's nav controller, and true is
     * returned on each call.
     */
    override fun isBackInterceptEnabled(): Boolean {
        NavHostFragment.findNavController(this@SchoolBookWordsFragment).navigateUp()
        return true
    }

    override fun initView2() {
        // Rebuilds the grid whenever isFirstLoad emits, since the column count depends on it.
        getPadViewModel().isFirstLoad.observe(this) {
            updateLayoutManager()
        }
    }

    private fun updateLayoutManager() {
        BaseApplication.getApplication()
        // Tablet landscape example: isFirstLoad false gives a 3-column grid, while true or null
        // gives 2; all other cases fall back to a single-column linear list.
        layoutManager =
            if (WelderexAppUiApi.isTabletDevice() && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                GridLayoutManager(context, if (getPadViewModel().isFirstLoad.value == false) 3 else 2)
            } else if (BaseApplication.getApplication().isTabletPortrait()) {
                // Tablet portrait: 2 columns only when isFirstLoad is false; true or null gives 1.
                GridLayoutManager(context, if (getPadViewModel().isFirstLoad.value != false) 1 else 2)
            } else {
                LinearLayoutManager(context)
            }
        // A new layout manager object is built and assigned on each call, and the field is first
        // set here from initView.
        getDataBinding().rvBookUnits.layoutManager = layoutManager
    }

    override fun initData2() {
        MixedHelpers.logError("教材单词列表：", bookId, WelderexLogApi, getLogTag())
        // With no book_id argument nothing is requested, so the list stays empty.
        bookId?.let { getViewModel().getCurrentUnitWords(it) }

    }

    override fun initView() {
        bookName = arguments?.getString("book_name")
        bookId = arguments?.getString("book_id")
        getDataBinding().toolbarConfig = BaseToolbarConfig().apply {
            this.title.set(bookName)
            this.backClickListener = View.OnClickListener {
                NavHostFragment.findNavController(this@SchoolBookWordsFragment).navigateUp()
            }
        }

        getDataBinding().vm = getViewModel()
        getDataBinding().adapter = wordsAdapter
        if (activity is MainPadActivity) {
            getDataBinding().toolBar.root.visibility = View.GONE
        }

        updateLayoutManager()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateLayoutManager()
    }

    companion object

}
