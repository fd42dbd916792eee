/*
 * Hosts the school-book review navigation graph and chooses its first screen. When the view model
 * holds a non-empty book preference, the lesson-select screen becomes the start. Otherwise the
 * host keeps the graph as it already is. The book type passed in EXTRA_ROOT_ID is stored on the
 * view model before this choice.
 */
package cn.telleto.android.digitize.module.lesson.ui

import android.content.res.Configuration
import androidx.navigation.fragment.NavHostFragment
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.ActivitySchoolBooksBinding
import cn.telleto.android.digitize.module.base.BaseVmDbActivity
import cn.telleto.android.digitize.module.lesson.vm.SchoolBookViewModel

class SchoolBookLessonActivity : BaseVmDbActivity<SchoolBookViewModel, ActivitySchoolBooksBinding>() {

    override fun initViews() {

    }

    override fun initEvent() {

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun initData3() {
        viewModel.selectBookDtype = intent.getStringExtra(EXTRA_ROOT_ID)
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_review_host) as NavHostFragment
        val navGraph = navHostFragment.navController.navInflater.inflate(R.navigation.nav_school_book_review)
        // For example, a non-empty saved preference picks schoolLessonSelectFragment, while an
        // empty one picks schoolBookSelectFragment.
        val startDestination = if (viewModel.selectBookPreference.isNotEmpty()) {
            R.id.schoolLessonSelectFragment
        } else {
            R.id.schoolBookSelectFragment
        }

        // A new graph is set only when the start differs from schoolBookSelectFragment, so the
        // book-select case never replaces the host's graph.
        if (startDestination != R.id.schoolBookSelectFragment) {
            navGraph.setStartDestination(startDestination)
            (supportFragmentManager.findFragmentById(R.id.nav_review_host) as NavHostFragment).navController.graph = navGraph
        }
    }

    companion object {
        const val EXTRA_ROOT_ID = "extra_root_id"
    }
}
