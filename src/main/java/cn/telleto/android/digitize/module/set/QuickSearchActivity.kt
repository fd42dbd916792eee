/*
 * Shows a full-width window pinned to the top of the screen that works as a launcher: taps on its
 * input areas open the robot chat or a word search screen, and a tap on the blank area closes it.
 * onCreate removes the title bar before the base setup runs, then moves the window to the top.
 * initViews sends every clickable view to the single onClick, which picks the target screen by
 * view id. The tab bar is registered for selection callbacks but hidden, and those callbacks do
 * nothing.
 */
package cn.telleto.android.digitize.module.set

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.ActivityQuickSeearchBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbActivity
import cn.telleto.android.digitize.module.dict.ui.WordSearchActivity
import cn.telleto.android.digitize.module.dict.ui.WordSearchV5Activity
import cn.telleto.android.digitize.module.robot.ui.RobotChatActivity
import com.google.android.material.tabs.TabLayout
import com.welderex.framework.api.WelderexAppEnvApi

class QuickSearchActivity : BaseVmDbActivity<BaseViewModel, ActivityQuickSeearchBinding>(), View.OnClickListener, TabLayout.OnTabSelectedListener {
    /**
     * Read once, on the first tap of the English input, and then reused; it decides which word
     * search screen that input opens.
     */
    private val appTypeDtype: Int by lazy { WelderexAppEnvApi.getGtypeId() }

    override fun initData3() {}

    override fun createObserver() {}

    override fun initViews() {
        dataBinding!!.apply {
            viewBlank.setOnClickListener(this@QuickSearchActivity)
            includeInputCn.ivRobot.setOnClickListener(this@QuickSearchActivity)
            includeInputCn.ivWrite.setOnClickListener(this@QuickSearchActivity)
            includeInputCn.tvSearchContent.setOnClickListener(this@QuickSearchActivity)
            includeInputEn.tvSearchContentEn.setOnClickListener(this@QuickSearchActivity)
            includeInputEn.root.setOnClickListener(this@QuickSearchActivity)
            tlQuickTab.addOnTabSelectedListener(this@QuickSearchActivity)

            // The tab bar stays hidden even though it has a listener, so the empty tab callbacks
            // below are never reached from the screen.
            tlQuickTab.visibility = View.GONE
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.view_blank -> finishActivity()
            R.id.iv_robot -> startActivity(Intent(currentActivity, RobotChatActivity::class.java))
            R.id.iv_write -> {
                startActivity(Intent(currentActivity, WordSearchActivity::class.java).apply {
                    // Only the write icon passes search type 2; the plain search text opens the
                    // same activity with no extra.
                    putExtra("extra_search_type", 2)
                })
            }
            R.id.tv_search_content -> startActivity(Intent(currentActivity, WordSearchActivity::class.java))
            R.id.tv_search_content_en, R.id.include_input_en -> {
                // An id equal to 10035 opens WordSearchActivity, and any other id opens
                // WordSearchV5Activity; both the English text and its container lead here.
                if (appTypeDtype == 10035) {
                    startActivity(Intent(currentActivity, WordSearchActivity::class.java))
                } else {
                    startActivity(Intent(currentActivity, WordSearchV5Activity::class.java))
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // requestFeature has to come before any content view is set, so it runs ahead of
        // super.onCreate.
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        //设置其位于最顶部
        window?.let {
            val params = it.attributes
            params.gravity = Gravity.TOP
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            // The changed params only take effect once they are assigned back to the window.
            it.attributes = params
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {}

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
    }
}
