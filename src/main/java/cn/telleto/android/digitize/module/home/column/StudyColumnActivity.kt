/*
 * Shows two study column tabs in a pager, both backed by StudyColumnFragment and told apart by an
 * "extra_type" argument. initViews hides the edit icon, wires the back button to close the screen,
 * colors the status bar and applies the light theme. initData3 tints the back icon, builds the two
 * fragments and pairs them with tab titles from a string array. It then attaches the adapter
 * before linking the tab layout to the pager.
 */
package cn.telleto.android.digitize.module.home.column

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.ActivityStudyColumnLayoutBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbActivity
import cn.telleto.android.digitize.module.collection.adapter.CollectionPageAdapter
import cn.telleto.android.digitize.repo.system.ScreenApi
import cn.telleto.android.digitize.utils.setClickAction
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseActivity

class StudyColumnActivity : BaseVmDbActivity<BaseViewModel, ActivityStudyColumnLayoutBinding>() {

    /**
     * These stay null until initData3 creates them.
     */
    private var pagerAdapter: CollectionPageAdapter? = null
    var allFragment: StudyColumnFragment? = null
    var editFragment: StudyColumnFragment? = null

    override fun initViews() {
        dataBinding.apply {
            ivEdit.isGone = true
            includeToolbarLayout.ivBack.setClickAction {
                finishActivity()
            }
            ScreenApi.setStatusBarColor2(
                this@StudyColumnActivity,
                ContextCompat.getColor(this@StudyColumnActivity, R.color.theme_detail_toolbar_color)
            )
            setThemeStyle(AppBaseActivity.ThemeStyle.STYLE_LIGHT_THEME)
        }
    }

    override fun initData3() {
        dataBinding.apply {
            WelderexAppUiApi.setTint(
                includeToolbarLayout.ivBack,
                ContextCompat.getColor(this@StudyColumnActivity, R.color.font_color_main)
            )
        }

        // Titles are matched to fragments by position, so the first entry labels the "page_all"
        // tab and the second the "page_edit" tab.
        val pageArray = resources.getStringArray(R.array.array_study_column_tabs)

        allFragment = StudyColumnFragment().apply {
            arguments = Bundle().apply {
                putString("extra_type", "page_all")
            }
        }

        editFragment = StudyColumnFragment().apply {
            arguments = Bundle().apply {
                putString("extra_type", "page_edit")
            }
        }

        // The list order sets the tab order and must match the title array above.
        val list = arrayListOf<StudyColumnFragment>()
        list.add(allFragment!!)
        list.add(editFragment!!)

        pagerAdapter = CollectionPageAdapter(supportFragmentManager, list, pageArray)

        dataBinding.viewPager.adapter = pagerAdapter
        // Called after the adapter is set, so the tab layout is linked to a pager that already has
        // its pages.
        dataBinding.tabLayout.setViewPager(dataBinding.viewPager)
    }

    override fun initObservers() {

    }

    companion object
}
