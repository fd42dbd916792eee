/*
 * Shows study content in web fragments, using one of three layouts chosen from the intent extras:
 * a single fragment built from a data key, a ViewPager2 of word uwids, or a single fragment for
 * one uwid. initData3 runs on the main coroutine. It reads the extras, caps the word list when the
 * app is not authorized, and starts loading module info; that load's callback records study and
 * runs FuluContentWebRunnable. initViews binds the adapter and view model and tracks page changes.
 * Helper classes reach back through public members such as toolbarMask, wordList, viewPager and
 * stateViewModel.
 */
package cn.telleto.android.digitize.module.fulu.ui

import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.View
import androidx.core.os.bundleOf
import androidx.viewpager2.widget.ViewPager2
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.constant.CommonConstant
import cn.telleto.android.digitize.databinding.ActivityCleanWebviewBdBinding
import cn.telleto.android.digitize.module.base.BaseVmDbActivity
import cn.telleto.android.digitize.module.dict.vm.WordSearchViewModel
import cn.telleto.android.digitize.module.fulu.adapter.FuluContentWebPagerAdapter
import cn.telleto.android.digitize.module.fulu.vm.FuluStudyViewModel
import cn.telleto.android.digitize.module.home.vm.StudyViewModel
import cn.telleto.android.digitize.utils.increaseTouchSlop
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi
import welderex.callback.FuluContentWebRunnable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FuluContentWebActivity : BaseVmDbActivity<WordSearchViewModel, ActivityCleanWebviewBdBinding>() {

    /**
     * When non-empty, this takes precedence over wordUwid and the list, and is passed to the
     * fragment as "extra_word_plain_data".
     */
    private var dataKey: String? = null //直接传整个document, + dtype
    /**
     * Used only when dataKey is empty; it is also the first choice for the study record.
     */
    var wordUwid:String? = null

    private var autoWordUwid: String? = null

    internal var pageTitle: String? = null
    var pageDtype: String? = null
    var pageFrom:Int? = null

    /**
     * Index of the starting page; it is used as a wordList index only while it is below
     * wordList.size.
     */
    private var listPosition: Int = 0
    var pageType3 = 0x32b

    /**
     * ToolbarChildSelectListener reads and appends to this list and maps its uwids to pager
     * positions.
     */
    var wordList : MutableList<String> = mutableListOf()

    /**
     * Starts with an empty list, so the page-count read in onPageSelected has a list before
     * initData3 fills it.
     */
    val pagerAdapter by lazy { FuluContentWebPagerAdapter(this).apply {
        pageUrls = mutableListOf()
    } }

    val stateViewModel by lazy { getViewModel(FuluStudyViewModel::class.java) }

    val studyViewModel by lazy { getViewModel(StudyViewModel::class.java) }

    /**
     * Reads dataBinding with !!, so it must first be touched after the binding exists.
     */
    val viewPager by lazy { dataBinding!!.vpFuluContentWeb }

    override fun onViewModelReady() {
    }

    val toolbarMask by lazy { dataBinding!!.includeToolbarLayout.toolbarMask }

    /**
     * 当前页面的WebFragment
     */
    fun currentPageFragment():FuluContentPageWebFragment? {
        // ViewPager2's FragmentStateAdapter tags pages "f" plus the item id, so this finds the
        // page only while item ids equal positions; otherwise, or for another fragment type, it
        // returns null.
        return supportFragmentManager.findFragmentByTag("f${viewPager.currentItem}") as? FuluContentPageWebFragment
    }

    /**
     * A page's web dialog opened or closed (reported from the page's JS thread): the toolbar mask,
     * the status bar and the loading flag follow it on the UI thread.
     */
    fun onWebDialogShow(show: Boolean) = runOnUiThread { OnWebDialogShowAction(this, show).update() }


    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // initData3 reads `intent`, so without this it would re-read the extras of the first
        // launch.
        setIntent(intent)
        initData3()
    }


    override fun initData3() {
        launch(Dispatchers.Main) {
            pageTitle = intent.getStringExtra("extra_page_title")
            pageType3 = intent.getIntExtra("extra_page_type", 0x32b)
            pageDtype = intent.getStringExtra("extra_page_dtype")

            if (pageDtype == null) {
                finishActivity()
                WelderexLogApi.error(TAG, "没DTYPE显示个毛线。")
                return@launch
            }

            wordUwid = intent.getStringExtra("extra_word_uwid")
            dataKey = intent.getStringExtra("extra_data_key")
            autoWordUwid = intent.getStringExtra("extra_word_auto_uwid")

            pageFrom = intent.getIntExtra("extra_page_from", 2)

            val pageWebBizType = intent.getStringExtra("extra_web_type")

            listPosition = intent.getIntExtra("extra_list_pos", 0)

            // wordList is replaced only when this extra is present; otherwise it keeps its earlier
            // value, for example from a previous intent.
            val hasListData = intent.hasExtra("extra_list_data")

            if (hasListData) {
                wordList = intent.getStringArrayListExtra("extra_list_data") ?: mutableListOf<String>()

                // The permission code checked depends on the environment's gtype id; a true result
                // lifts the 10-item cap.
                val isDdmApp = if (WelderexAppEnvApi.getGtypeId() == 10010) {
                    WelderexAppAuthApi.isAuthorize("2562560", true)

                } else {
                    WelderexAppAuthApi.isAuthorize("2562561", true)
                }

                //未授权时列表最多10条
                if (!isDdmApp) {
                    // Example: 25 uwids, pageFrom 2, and a dtype not in unlimitedListDtypes give
                    // the first 10 uwids (subList view). A listPosition of 15 then fails the range
                    // check below.
                    if (pageFrom != 3 && wordList.size > 10) {
                        if (!CommonConstant.unlimitedListDtypes.contains(pageDtype)) {
                            wordList = wordList.subList(0, 10)
                        }

                    }
                }
            }

            try {
                stateViewModel.viewStyle = pageFrom
                // The callback's study record uses wordUwid, else wordList[listPosition] when in
                // range; otherwise it passes the null or empty value unchanged.
                stateViewModel.loadModuleInfo(pageDtype) {
                    var currentWordUwid = wordUwid

                    if (currentWordUwid.isNullOrEmpty() && listPosition < wordList.size) {
                        currentWordUwid = wordList[listPosition]
                    }

                    stateViewModel.addStudyRecord(currentWordUwid)

                    // runOnUiThread runs the runnable at once on the main thread and posts it from
                    // any other thread.
                    runOnUiThread(FuluContentWebRunnable(this@FuluContentWebActivity, 0))
                }

                // The branches are checked in order: data key first, then an empty wordUwid
                // selects the pager, else a single uwid fragment.
                if (!dataKey.isNullOrEmpty()) {
                    stateViewModel.loadFuluRootStructure(pageDtype)

                    viewPager.visibility = View.GONE
                    val fragment = FuluContentPageWebFragment().apply {
                        arguments = bundleOf("extra_word_plain_data" to dataKey)
                    }
                    pageWebFragment = fragment
                    addFragment(R.id.fl_fulu_web_content, fragment)

                } else if (wordUwid.isNullOrEmpty()) {
                    // The list is assigned before notifyDataSetChanged, and the jump is made
                    // without animation so it lands directly on listPosition.
                    pagerAdapter.pageUrls = wordList
                    pagerAdapter.notifyDataSetChanged()
                    viewPager.setCurrentItem(listPosition, false)

                } else {
                    viewPager.visibility = View.GONE
                    val fragment = FuluContentPageWebFragment.newInstance(wordUwid, autoWordUwid)
                    pageWebFragment = fragment
                    addFragment(R.id.fl_fulu_web_content, fragment)
                }
            }catch (e : Throwable) {
                //do nothing;
            }

        }
    }

    /**
     * Set only by the two single-fragment branches; the pager branch leaves it unchanged.
     */
    var pageWebFragment : FuluContentPageWebFragment? = null



    override fun initViews() {
        val binding = dataBinding!!
        binding.adapter = pagerAdapter
        binding.vm = stateViewModel

        lightStatusBar = true

        BaseApplication.getInstance()

        // Tablets follow the sensor; phones stay in portrait.
        requestedOrientation = if (WelderexAppUiApi.isTabletDevice()) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        viewPager.increaseTouchSlop()

        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Example: position 0 with 12 urls posts "1/12".
                val pos = pagerAdapter.pageUrls!!.size

                //页码显示
                stateViewModel.sharedEvents.postValue("${position + 1}/${pos}")

                // This local holds the view model's page type, not the activity's pageType3 field.
                val pageType3 = stateViewModel.pageType

                //停止播放
                currentPageFragment()?.jsInterface?.audioPause()

                val fragment = currentPageFragment()
                // Prefers the loaded word's parentUwid and falls back to the fragment's uwid
                // rendered as a string; with no fragment it passes null.
                stateViewModel.addStudyRecord(
                    fragment?.let { it.webViewModel.wordInfo.value?.parentUwid ?: "${it.uwid}" }
                )

                sharedViewModel?.unPeekLiveData?.value = ("$pageType3" to true)
            }
        })

    }

}
