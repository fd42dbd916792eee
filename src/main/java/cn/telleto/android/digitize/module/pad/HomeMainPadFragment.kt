/*
 * Runs the tablet home screen: a right-side tab bar chooses which child fragment fills
 * fl_pad_home_fragment. Position 1 shows the word detail page, 2 the discrimination list, and any
 * other position the study page. Child fragments are built lazily and then reused, so every tab
 * switch swaps in the same instances. createObserver ties each padViewModel event stream to an
 * observer, and the detail page opens on the newest history word of the logged-in user or else on
 * the first free word.
 */
package cn.telleto.android.digitize.module.pad

import unnamed.ComposeNodeHelpers
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.FragmentPadHomeContentBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.camera.ui.BookScanPageActivity
import cn.telleto.android.digitize.module.dict.ui.WordPagePadFragment
import cn.telleto.android.digitize.module.dict.vm.WordSearchViewModel
import cn.telleto.android.digitize.module.memorize.ui.SchoolBookWordsFragment
import cn.telleto.android.digitize.module.purchase.ui.ProductPurchaseActivity
import cn.telleto.android.digitize.module.sceneimage.ui.DiscriminationListFragment
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.repo.database.impl.DaoSearchHistoryImpl
import cn.telleto.android.digitize.repo.io.FileStorageApi
import cn.telleto.android.digitize.repo.system.PermissionApi
import cn.telleto.android.digitize.utils.Event
import cn.telleto.android.digitize.utils.setClickAction
import cn.telleto.android.digitize.widgets.tablayout.listener.OnTabSelectListener
import com.google.gson.reflect.TypeToken
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppKeyboardApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.log.api.WelderexLogApi
import welderex.callback.HomeMainPadObserver

class HomeMainPadFragment: BaseVmDbFragment<BaseViewModel, FragmentPadHomeContentBinding>(){
    /**
     * Reports the back press as consumed only when clickBackTask finds the collection edit page in
     * the container.
     */
    override fun isBackInterceptEnabled(): Boolean {
        return this@HomeMainPadFragment.clickBackTask()
    }
    private val wordViewModel by lazy { getActivityViewModel(WordSearchViewModel::class.java) }

    val studyFragment by lazy { HomeMainStudyPadFragment() }

    val cygsFragment by lazy {
        DiscriminationListFragment().apply {
            arguments = Bundle().also {
                it.putString("extra_fulu_key", "228")
            }
        }
    }

    private fun clickBackTask():Boolean{
        WelderexLogApi.info(logTag, "interceptBackPressed:TRUE!!!")
        // The match is by identity against the lazy instance, so reading collectWordsEditFragment
        // here builds it if it was never shown; in that case the match fails and false is
        // returned.
        val editFragment= with(WelderexAppUiApi) { getCurrentFragment(R.id.fl_pad_home_fragment) }
        return if(editFragment === collectWordsEditFragment){
            // Posts Event(false) on collectionEditEvent and claims the back press instead of
            // letting the host pop the screen.
            padViewModel.collectionEditEvent.postValue(Event(false))
            true
        } else false
    }

    override fun createObserver() {
        // HomeMainPadObserver gets a different index for each of the six streams, 0 to 5, so
        // changing an index changes which stream it handles.
        padViewModel.switchPageEvent.observe(viewLifecycleOwner, HomeMainPadObserver(this, 0))
        padViewModel.webActionEvent.observe(viewLifecycleOwner, HomeMainPadObserver(this, 1))
        padViewModel.customServiceEvent.observe(viewLifecycleOwner, HomeMainPadObserver(this, 2))
        padViewModel.collectionEditEvent.observe(viewLifecycleOwner, HomeMainPadObserver(this, 3))
        padViewModel.userBehaviorEvent.observe(viewLifecycleOwner, HomeMainPadObserver(this, 4))
        padViewModel.customEvent.observe(viewLifecycleOwner, HomeMainPadObserver(this, 5))
        // Tab switch events go to HomePadEventObserver rather than to HomeMainPadObserver.
        padViewModel.switchTabEvent.observe(viewLifecycleOwner,HomePadEventObserver(this))
    }


    /**
     * Loaded from the asset once, on first access.
     */
    private val freewords by lazy {
        // The parsed words are copied into a new ArrayList, which the lazy delegate keeps for the
        // fragment's lifetime.
        val list=ArrayList<String>()
        val json=FileStorageApi.readAssetText(BaseApplication.application,"json/freeword.json")
        val listWords=ComposeNodeHelpers.getGson().fromJson<List<String>>(json, object :TypeToken<List<String>>(){}.type)
        list.addAll(listWords)
        list
    }

    // Latest word in the current user's search history, or the first free word
    private val defaultUwid by lazy {
        // The uid is read once, when defaultUwid is first accessed, so a later change of account
        // does not change the default word.
        val myUid=WelderexAppAccountApi.getCurrentLoginUserUid()
        var walkUid: String? = null
        var cursor: Cursor? = null
        try {
            val database = AppDBApi.getDatabase(false)
            // Selects the newest row by modify_time with limit 1 and offset 0, skipping rows whose
            // state is "3". Every argument is bound as a string.
            cursor = database?.rawQuery(
                "select uwid from table_history where uid=? and state!=? order by modify_time DESC limit ? offset ?;",
                arrayOf(myUid, "3", "1", "0")
            )
            // Only the first column of the first row is read, and it is the uwid.
            if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                cursor!!.moveToFirst()
                walkUid = cursor.getString(0)
            }
        } catch (e: Exception) {
            // A query failure is logged under DaoSearchHistoryImpl's tag and then falls back to
            // the free word list, as an empty history would.
            WelderexLogApi.exception(DaoSearchHistoryImpl.tag, e)
        } finally {
            // The finally block closes the cursor on both the success path and the failure path.
            WelderexAppDBApi.closeCursor(cursor)
        }
        // With no usable history the detail page opens on the first word from freeword.json, or on
        // no word when that list is empty.
        walkUid?: freewords.firstOrNull()
    }

    /**
     * defaultUwid is read only when the detail page is first built, so later history changes do
     * not reach its arguments.
     */
    val detailFragment:WordPagePadFragment by lazy { WordPagePadFragment().apply {
        arguments=bundleOf(
            "extra_data" to WordExtraInfo(defaultUwid)
        )
    } }

    internal val bookWordsFragment by lazy {
        SchoolBookWordsFragment()
    }

    internal val collectWordsFragment by lazy { CollectionWordsPadFragment() }

    internal val collectWordsEditFragment by lazy { CollectionWordsEditFragment() }

    private val menuPadFragment by lazy { MenuPadFragment() }

    override fun initData2() {
        val activity = activity as? BaseActivity
        dataBinding.run {
            if (activity != null) {
                // The promotion views are bound only when the host activity is a BaseActivity, and
                // both containers come from this layout.
                bindAppPromotionView2(null, actAdContainer = dataBinding.ivGiftPromotionContainer, ivFloatContainer = dataBinding.ivHomeFloatContainer, null)
            }
        }
    }

    override fun initView() {
        this@HomeMainPadFragment.dataBinding.run {
            click=ClickProxy()
            vm=padViewModel
            tabMainRight.setOnTabSelectListener(object :OnTabSelectListener{
                override fun onTabSelect(position: Int) {
                    WelderexLogApi.info(logTag,"initView() setOnTabSelectListener onTabSelect")
                    WelderexAppKeyboardApi.hideKeyboard(tabMainRight)
                    padViewModel.tabChanged.postValue(true)
                    // This mapping must match the one in HomeMainPadSwitchTask, or a tap and an
                    // event for the same index would show different pages.
                    val selectFragment=when(position){
                        1->detailFragment
                        2->cygsFragment
                        else->studyFragment
                    }
                    // Before the swap, the keyboard is hidden and tabChanged is posted, in the
                    // same order HomeMainPadSwitchTask uses.
                    switchChildFragmentInContainer(R.id.fl_pad_home_fragment,selectFragment,false)
                }

                override fun onTabReselect(position: Int) {//do nothing!!!
                }
            })

            // The bar starts on the detail tab, and the explicit switch below puts detailFragment
            // into the container to match it.
            tabMainRight.currentTab=1
            ivHomeVip.setClickAction{
                // startX and startY equal the icon's measured size, so the reveal grows from its
                // bottom-right corner at the icon's own width and height.
                val options = ActivityOptionsCompat.makeClipRevealAnimation(ivHomeVip, ivHomeVip.measuredWidth, ivHomeVip.measuredHeight, ivHomeVip.measuredWidth, ivHomeVip.measuredHeight)
                ContextCompat.startActivity(requireContext(),Intent(context,ProductPurchaseActivity::class.java), options.toBundle())
            }
            switchChildFragmentInContainer(R.id.fl_pad_home_fragment,detailFragment,false)
        }
    }

    inner class ClickProxy{
        val fragment = this@HomeMainPadFragment

        fun onScanClick(){
            // Uses request code 102, and the scan page is opened only from the callback passed
            // with the request.
            PermissionApi.requestPermission(this@HomeMainPadFragment, "android.permission.CAMERA", 102){
                startActivity(Intent(requireContext(), BookScanPageActivity::class.java))
            }
        }
    }
}
