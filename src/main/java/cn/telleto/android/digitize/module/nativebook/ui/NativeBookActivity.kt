/*
 * Hosts a book reader with its content fragment in the main container and its index fragment in a
 * left drawer. The launch intent, and any later intent delivered to the running activity, carries
 * a one-based page and a book id. The first intent creates the content fragment with them as
 * arguments, and later ones move the existing fragment to that page. Opening the drawer refreshes
 * the mark list and selects the directory entry for the page shown in the pager. Back closes an
 * open drawer before the default handling, and both login and initData3 trigger a user-behavior
 * sync.
 */
package cn.telleto.android.digitize.module.nativebook.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.DataBindingConfig
import cn.telleto.android.digitize.databinding.ActivityNativeBookBinding
import cn.telleto.android.digitize.databinding.FragmentNativeBookBinding
import cn.telleto.android.digitize.module.base.BaseBindingActivity
import cn.telleto.android.digitize.module.nativebook.vm.NativeBookViewModel
import android.content.BroadcastReceiver
import cn.telleto.android.digitize.repo.database.api.DBUserTagApi
import cn.telleto.android.digitize.repo.database.impl.DaoUserTagImpl
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppUiApi

class NativeBookActivity : BaseBindingActivity<ActivityNativeBookBinding>() {

    // Fields
    private var pageIndex: Int = 0
    private var indexFragment: NativeBookIndexFragment? = null
    internal var bookFragment: NativeBookFragment? = null
    /**
     * Created on first access; getDataBindingConfig passes it into the layout binding.
     */
    private val viewModel by lazy {
        getViewModel(NativeBookViewModel::class.java)
    }
    /**
     * Evaluated once when the activity object is constructed, so initData3 acts on the tag state
     * from that moment.
     */
    val hasUserTag = DaoUserTagImpl.hasUserTag(14, 0, WelderexAppAccountApi.currentLoginUserUid)
    //当前书id
    private var uwid:String? = null

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_native_book, viewModel)
    }

    private fun handleIntent(intent: Intent) {
        pageIndex = intent.getIntExtra("extra_data_page", -1)
        // A missing extra reads as -1 and any negative value becomes 0, which skips both the jump
        // below and the page arguments in initViews.
        pageIndex = if (pageIndex < 0) 0 else pageIndex
        //book id
        uwid = intent.getStringExtra("extra_data_uwid");
        // initViews calls this before it creates the fragment, so that call only records the
        // values for the arguments. Calls from onNewIntent move the existing fragment: page 5
        // jumps to pager position 4 and redraws that position.
        bookFragment?.let {
            if (pageIndex > 0) {
                it.clickUwid = uwid
                it.pinyinPosition = pageIndex
                if (it.pageCount > 0 && pageIndex - 1 >= 0) {
                    it.jumpToPage(pageIndex - 1)
                    // 刷新目前页面
                    it.pageAdapter?.notifyItemChanged(pageIndex - 1)
                }
            }
        }
    }

    fun setDrawerOpen(open: Boolean){
        binding?.let {
            // Opening works programmatically even though initViews locks the drawer closed against
            // swipes. Closing is skipped when the drawer is already closed.
            if (open){
                it.viewDrawer.openDrawer(it.layoutLeft)
            }else{
                if (it.viewDrawer.isDrawerOpen(it.layoutLeft)){
                    it.viewDrawer.closeDrawer(it.layoutLeft)
                }
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when(keyCode) {
            // Returning true consumes the back press, so an open drawer closes instead of the
            // default back handling running.
            KeyEvent.KEYCODE_BACK -> {
                val isDrawer = binding?.viewDrawer?.isDrawerOpen(binding?.layoutLeft!!)
                if (isDrawer == true){
                    setDrawerOpen(false)
                    return true
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent == null) return
        handleIntent(intent)
    }

    override fun initViews() {

        // User behavior is synced again each time the listener reports a logged-in state.
        addUserLoginListener { it ->
            if (it) {
                viewModel.syncUserBehavior()
            }
        }

        WelderexAppUiApi.setNavigationBarColor(this, ContextCompat.getColor(this, R.color.font_434343))

        handleIntent(intent)
        // add index
        if (indexFragment == null) {
            indexFragment = NativeBookIndexFragment()
            indexFragment?.arguments = Bundle()
        }
        addFragment(R.id.layout_left, indexFragment!!)
        //add book Content
        if (bookFragment == null) {
            // Arguments are attached only for a positive page, so a fragment opened without a page
            // gets no book id either.
            if (pageIndex > 0) {
                //多传了一个uwid  以便与区分每本书
                val fragment = NativeBookFragment()
                val bundle = Bundle()
                bundle.putString("extra_data_uwid", uwid)
                bundle.putInt("extra_data_page", pageIndex)
                fragment.arguments = bundle
                bookFragment = fragment
            } else {
                bookFragment = NativeBookFragment()
            }
        }
        addFragment(R.id.container, bookFragment!!)
        // While locked closed, the drawer ignores swipe gestures, and setDrawerOpen is what opens
        // it.
        binding?.viewDrawer?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        binding?.viewDrawer?.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerClosed(drawerView: View) {
            }
            override fun onDrawerStateChanged(newState: Int) {
            }
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            }
            override fun onDrawerOpened(drawerView: View) {
                val bookFragmentInside: NativeBookIndexFragment? = this@NativeBookActivity.indexFragment
                if (bookFragmentInside != null) {
                    if (bookFragmentInside.markFragment != null) {
                        bookFragmentInside.markFragment?.initData2()
                    }
                    if (bookFragmentInside.directoryFragment != null) {
                        // The cast expects the index fragment to be attached to this activity, and
                        // it reads the same bookFragment field.
                        val bookFragment: NativeBookFragment? = (bookFragmentInside.activity as NativeBookActivity).bookFragment
                        // pageNo is one-based, matching the position + 1 numbering in
                        // NativeBookAdapter, so pager item 29 becomes page 30. It stays 1 when
                        // there is no content fragment.
                        var pageNo = 1
                        if (bookFragment != null) {
                            val binding = bookFragment.dataBinding as FragmentNativeBookBinding
                            pageNo = binding.viewPager.currentItem.plus(1)
                        }
                        val pages = bookFragmentInside.directoryFragment!!.pages
                        if (pages != null && !pages.isEmpty()) {
                            // Picks the last entry whose absNo is at or before pageNo, so it
                            // relies on pages being in ascending absNo order. For example, with
                            // absNo 1, 20, 45 and pageNo 30, index 1 is selected. A pageNo before
                            // the first entry passes -1. A pageNo after the last entry selects
                            // the last entry.
                            for (i in pages.indices) {
                                // Each entry's absNo must be a non-null numeric string, or parsing
                                // throws inside the drawer callback.
                                val pageNumber = Integer.parseInt(pages[i].absNo!!)
                                if (pageNo < pageNumber) {
                                    bookFragmentInside.directoryFragment!!.selectPage(i - 1, true)
                                    return
                                } else if (pageNo == pageNumber) {
                                    bookFragmentInside.directoryFragment!!.selectPage(i, true)
                                    return
                                }
                            }
                            bookFragmentInside.directoryFragment!!.selectPage(pages.size - 1, true)
                        }
                    }
                }
            }
        })
    }

    override fun initData3() {
        // 删除历史数据
        if (hasUserTag){
            DBUserTagApi.deleteUserTag(14,0)
        }
        // 同步新数据
        viewModel.syncUserBehavior()
    }

    inner class BatteryBroadcastReciver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.action)) {
                intent.getIntExtra("level", 0)
                intent.getIntExtra("scale", 100)
                // Always fails once a battery update arrives
                throw NullPointerException()
            }
        }
    }


    companion object {
        const val DEFAULT_PAGE = 0
    }
}
