/*
 * Hosts seven chat pages in a ViewPager, each tied to a chat type through pageTypes, and one
 * shared input keyboard inside the keyboard_container view. initViews builds the pages and wires
 * the pager. initData3 loads the hint samples, picks one per type, installs the keyboard and
 * starts a data sync on the IO dispatcher. onPageSelected swaps keyboards and sets the commit
 * label and hint for the new page. onTextSubmitted sends typed text, or the page's current sample
 * when nothing was typed, to the visible page's chat list. pageTypes, the fragment list and the
 * per-type fields must stay aligned by index and type.
 */
package cn.telleto.android.digitize.module.robot.ui

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.viewpager.widget.ViewPager
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.config.AppConfigConstant
import cn.telleto.android.digitize.databinding.ActivityRobotContentBinding
import cn.telleto.android.digitize.module.base.BaseVmDbActivity
import cn.telleto.android.digitize.module.dict.ui.WelderexInputFragment
import cn.telleto.android.digitize.module.robot.adapter.RobotChatPageAdapter
import cn.telleto.android.digitize.module.robot.vm.RobotViewModel
import cn.telleto.android.digitize.repo.network.RequestApi
import com.welderex.framework.base.AppDispatcherActivity
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 机器人内容界面
 */
class RobotChatActivity : BaseVmDbActivity<RobotViewModel, ActivityRobotContentBinding>(),
    WelderexInputFragment.OnInputTextChangeListener, ViewPager.OnPageChangeListener
{
    // 各页面对应的聊天类型，顺序与页面列表一致
    val pageTypes = intArrayOf(9, 6, 7, 8, 3, 4, 2)

    // Built in initViews. onTextSubmitted and the clear-history dialog read fragmentList from it
    // by the pager's current index, so its fragment order must match pageTypes.
    var adapter: RobotChatPageAdapter? = null
    var inputFragment: WelderexInputFragment? = null
    // Created only on the first switch to a type-7 page while autoSwitchGeshi is true, then reused
    // for later switches.
    var geshiInputFragment: WelderexGeshiInputFragment? = null
        // Sample lists for each chat type, loaded from string-array resources in initData3. Each
        // must be non-empty, because Random.nextInt(size) throws IllegalArgumentException when the
        // size is 0.
        var bianxiHints: Array<String>? = null
        var jinfanHints: Array<String>? = null
        var jielongHints: Array<String>? = null
        var geshiHints: Array<String>? = null
        var cizuHints: Array<String>? = null
        var bishunHints: Array<String>? = null
        var bushouHints: Array<String>? = null
        // Holds the IO sync started in initData3, so that onDestroy can cancel it while it is
        // still running.
        var jobInitGuid: Job? = null

        // The sample currently shown in each type's hint. When the user sends empty input,
        // onTextSubmitted submits this sample and then replaces it with a new random pick.
        var currenVersionBianxi: String? = null
        var currenVersionJinfan: String? = null
        var currenVersionJielong: String? = null
        var currenVersionGeshi: String? = null
        var currenVersionCizu: String? = null
        var currenVersionBishun: String? = null
        var currenVersionBushou: String? = null

    // 格式页是否使用HaidiiGeshiInputFragment输入
    val autoSwitchGeshi = true

    override fun initEvent() {
    }

    // 输入框碎片，首次使用时创建
    fun requireInputFragment(): WelderexInputFragment {
        // The keyboard is created once, with this activity as its listener, so its submit events
        // reach onTextSubmitted. Later calls return the same instance.
        if (inputFragment == null) {
            inputFragment = WelderexInputFragment.newInstance(0, true, AppConfigConstant.menuOrder)
            inputFragment?.setInputListener(this, null)
        }
        return inputFragment!!
    }

    override fun onInputConfirmed() {
    }

    /**
     * 将输入内容提交到当前页面的聊天列表
     */
    override fun onTextSubmitted(text: String?) {
        // 获取当前页面的聊天列表
        val robotChatListFragment: RobotChatListFragment? = adapter?.fragmentList
                ?.get(dataBinding.viewPager.currentItem) as RobotChatListFragment?

        robotChatListFragment?.let {
            // 用户手动输入的文本
            if (!text.isNullOrEmpty()) {
                // Typed text takes priority over the hint sample. Every submit in this method
                // passes 146 unchanged.
                robotChatListFragment.createChatInfoOnUserCommit(146, text)
            } else {
                // 未输入时提交当前提示中的示例，并换一个新的示例
                when (pageTypes[dataBinding.viewPager.currentItem]) {
                    // For example, on page index 6, pageTypes[6] is 2, so the bishun sample is
                    // sent and a new one is drawn for the hint. inputFragment!! depends on
                    // requireInputFragment having run first, which initData3 does.
                    2 -> {
                        robotChatListFragment.createChatInfoOnUserCommit(146, currenVersionBishun)
                        if (bishunHints != null) {
                            currenVersionBishun = bishunHints!![Random.nextInt(bishunHints!!.size)]
                            inputFragment!!.setHintText(getString(R.string.msg_robot_hint_bishun, currenVersionBishun))
                        }
                    }
                    // Each branch follows the same pattern. It submits the current sample, which
                    // is still null if initData3's coroutine has not set it yet, then draws a new
                    // sample and refreshes the hint.
                    3 -> {
                        robotChatListFragment.createChatInfoOnUserCommit(146, currenVersionCizu)
                        if (cizuHints != null) {
                            currenVersionCizu = cizuHints!![Random.nextInt(cizuHints!!.size)]
                            inputFragment!!.setHintText(getString(R.string.msg_robot_hint_zuci, currenVersionCizu))
                        }
                    }
                    4 -> {
                        robotChatListFragment.createChatInfoOnUserCommit(146, currenVersionBushou)
                        if (bushouHints != null) {
                            currenVersionBushou = bushouHints!![Random.nextInt(bushouHints!!.size)]
                            inputFragment!!.setHintText(getString(R.string.msg_robot_hint_bushou, currenVersionBushou))
                        }
                    }
                    6 -> {
                        robotChatListFragment.createChatInfoOnUserCommit(146, currenVersionJinfan)
                        if (jinfanHints != null) {
                            currenVersionJinfan = jinfanHints!![Random.nextInt(jinfanHints!!.size)]
                            inputFragment!!.setHintText(getString(R.string.msg_robot_hint_jinfan, currenVersionJinfan))
                        }
                    }
                    // A type-7 page normally uses the geshi keyboard, which also reports to this
                    // activity. The refreshed hint still goes to inputFragment, the standard
                    // keyboard.
                    7 -> {
                        robotChatListFragment.createChatInfoOnUserCommit(146, currenVersionGeshi)
                        if (geshiHints != null) {
                            currenVersionGeshi = geshiHints!![Random.nextInt(geshiHints!!.size)]
                            inputFragment!!.setHintText(getString(R.string.msg_robot_hint_geshi, currenVersionGeshi))
                        }
                    }
                    8 -> {
                        robotChatListFragment.createChatInfoOnUserCommit(146, currenVersionJielong)
                        if (jielongHints != null) {
                            currenVersionJielong = jielongHints!![Random.nextInt(jielongHints!!.size)]
                            inputFragment!!.setHintText(getString(R.string.msg_robot_hint_jielong, currenVersionJielong))
                        }
                    }
                    9 -> {
                        robotChatListFragment.createChatInfoOnUserCommit(146, currenVersionBianxi)
                        if (bianxiHints != null) {
                            currenVersionBianxi = bianxiHints!![Random.nextInt(bianxiHints!!.size)]
                            inputFragment!!.setHintText(getString(R.string.msg_robot_hint_bianxi, currenVersionBianxi))
                        }
                    }
                }
            }
        }
    }

    // Cancels the IO sync if it is still active and removes the page listener added in initViews,
    // both before super.onDestroy.
    override fun onDestroy() {
        jobInitGuid?.let {
            if (it.isActive) {
                jobInitGuid?.cancel()
            }
        }
        dataBinding.viewPager.removeOnPageChangeListener(this)
        super.onDestroy()
    }

    override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent
    ): Boolean {
        // Any key other than Back falls through to the default handling. So does Back while the
        // keyboard container is hidden or inputFragment is null.
        if (keyCode != KeyEvent.KEYCODE_BACK || inputFragment?.isKeyboardContainerVisible() != true) {
            return super.onKeyDown(keyCode, event)
        }

        // 先隐藏输入面板
        inputFragment?.hideInputPanel2()
        // Returning true consumes Back. The first press only closes the panel, and the next press
        // reaches the default handling.
        return true
    }

    // Required by ViewPager.OnPageChangeListener. Only onPageSelected acts on page changes.
    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    // Also called directly from initData3 to set up the first page. For example, selecting index 2
    // gives type 7, so the standard panel is hidden and the geshi keyboard replaces it. Any other
    // index puts the standard keyboard back.
    override fun onPageSelected(position: Int) {
        val pageType = pageTypes[position]
        // 格式页使用专用的输入键盘
        if (pageType == 7 && autoSwitchGeshi) {
            inputFragment?.hideInputPanel2()
            // The geshi keyboard is built once, with empty arguments and this activity as its
            // listener, so its input also reaches onTextSubmitted.
            if (geshiInputFragment == null) {
                geshiInputFragment = WelderexGeshiInputFragment().apply {
                    arguments = Bundle()
                    inputTextChangeListener = this@RobotChatActivity
                }
            }
            AppDispatcherActivity.replaceFragmentInActivity(this@RobotChatActivity, R.id.keyboard_container, geshiInputFragment!!, false)
        } else {
            // requireInputFragment restores the standard keyboard, creating it if needed. Icons
            // are hidden by default, and only the type-7 branch below shows them again.
            AppDispatcherActivity.replaceFragmentInActivity(this@RobotChatActivity, R.id.keyboard_container, requireInputFragment(), false)
            inputFragment?.showInputIcons(false)

            when (pageType) {
                6 -> {
                    inputFragment?.setCommitText(getString(R.string.title_query))
                    inputFragment?.setHintText(getString(R.string.msg_robot_hint_jinfan, currenVersionJinfan))
                }
                // Reached only when autoSwitchGeshi is false, because otherwise type 7 takes the
                // branch above.
                7 -> {
                    inputFragment?.setCommitText(getString(R.string.title_query))
                    inputFragment?.setHintText(getString(R.string.msg_robot_hint_geshi, currenVersionGeshi))
                    inputFragment?.showInputIcons(true)
                }
                8 -> {
                    inputFragment?.setCommitText(getString(R.string.robot_type_solit_commit))
                    inputFragment?.setHintText(getString(R.string.msg_robot_hint_jielong, currenVersionJielong))
                }
                3 -> {
                    inputFragment?.setCommitText(getString(R.string.robot_type_cz))
                    inputFragment?.setHintText(getString(R.string.msg_robot_hint_zuci, currenVersionCizu))
                }
                2 -> {
                    inputFragment?.setCommitText(getString(R.string.title_query))
                    inputFragment?.setHintText(getString(R.string.msg_robot_hint_bishun, currenVersionBishun))
                }
                4 -> {
                    inputFragment?.setCommitText(getString(R.string.title_query))
                    inputFragment?.setHintText(getString(R.string.msg_robot_hint_bushou, currenVersionBushou))
                }
                9 -> {
                    inputFragment?.setCommitText(getString(R.string.robot_type_bianxi))
                    inputFragment?.setHintText(getString(R.string.msg_robot_hint_bianxi, currenVersionBianxi))
                }
                // 其它页面的提交按钮显示"发送"
                else -> {
                    // Types not listed above get the send label and no hint change.
                    inputFragment?.setCommitText(getString(R.string.title_send))
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Hides the standard input panel whenever the activity pauses.
        inputFragment?.hideInputPanel2()
    }

    // The resources are read synchronously. The sample picks and keyboard setup follow inside a
    // coroutine launched from this activity.
    override fun initData3() {
        bianxiHints = resources.getStringArray(R.array.array_hint_bianxi)
        jinfanHints = resources.getStringArray(R.array.array_hint_jinfan)
        jielongHints = resources.getStringArray(R.array.array_hint_jielong)
        geshiHints = resources.getStringArray(R.array.array_hint_geshi)
        cizuHints = resources.getStringArray(R.array.array_hint_zuci)
        bishunHints = resources.getStringArray(R.array.array_hint_bishun)
        bushouHints = resources.getStringArray(R.array.array_hint_bushou)

        // 初始化数据
        launch {
            // The initial samples must be set before onPageSelected below, which formats them into
            // the hint text.
            currenVersionBianxi = bianxiHints!![Random.nextInt(bianxiHints!!.size)]
            currenVersionJinfan = jinfanHints!![Random.nextInt(jinfanHints!!.size)]
            currenVersionJielong = jielongHints!![Random.nextInt(jielongHints!!.size)]
            currenVersionGeshi = geshiHints!![Random.nextInt(geshiHints!!.size)]
            currenVersionCizu = cizuHints!![Random.nextInt(cizuHints!!.size)]
            currenVersionBishun = bishunHints!![Random.nextInt(bishunHints!!.size)]
            currenVersionBushou = bushouHints!![Random.nextInt(bushouHints!!.size)]

            // Installs the standard keyboard first. onPageSelected then swaps in the geshi
            // keyboard if the current page is type 7.
            AppDispatcherActivity.replaceFragmentInActivity(
                this@RobotChatActivity, R.id.keyboard_container, requireInputFragment(), false
            )
            // Applies the commit text and hint for the page that is current now, because the pager
            // does not report the initially shown page through onPageSelected.
            onPageSelected(dataBinding.viewPager.currentItem)

            // 在IO线程中同步数据
                jobInitGuid = launch(Dispatchers.IO) {
                // Runs on Dispatchers.IO as a child of the outer coroutine. The job is kept in
                // jobInitGuid so that onDestroy can cancel it.
                RequestApi.syncLearningData(intArrayOf(10))
            }
        }
    }

    // The fragment order here must match pageTypes element by element, because the adapter and
    // onTextSubmitted both look pages up by the same index.
    override fun initViews() {
        // 使用viewpager显示页面列表
        val fragments = mutableListOf(
            RobotChatListFragment.newInstance(9),
            RobotChatListFragment.newInstance(6),
            RobotChatListFragment.newInstance(7),
            RobotChatListFragment.newInstance(8),
            RobotChatListFragment.newInstance(3),
            RobotChatListFragment.newInstance(4),
            RobotChatListFragment.newInstance(2)
        )
        // 初始化适配器
        adapter = RobotChatPageAdapter(getViewModel(), pageTypes, fragments, supportFragmentManager)

        dataBinding.run {
            viewPager.adapter = adapter
            // onDestroy removes this listener. An offscreenPageLimit of 6 with seven pages keeps
            // every page alive once created, because the limit covers six pages on each side of
            // the current one.
            viewPager.addOnPageChangeListener(this@RobotChatActivity)
            // 设置缓存页数
            viewPager.offscreenPageLimit = 6
            stlTab.setViewPager(viewPager)
            // 设置视图内容
            includeToolbarLayout.tvToolbarTitle.text = getString(R.string.robot_title)
            includeToolbarLayout.tvToolbarRight1.visibility = View.VISIBLE
            includeToolbarLayout.tvToolbarRight1.text = getString(R.string.clear_all)
            // The toolbar's right button clears all history. Its click handler receives this
            // activity and the binding.
            includeToolbarLayout.tvToolbarRight1.setOnClickListener(
                ClearHistoryClickListener(
                    this@RobotChatActivity, this
                )
            )
        }
    }
}
