/*
 * Hosts the school book review navigation graph. initData3 sets review mode on the view model,
 * inflates nav_school_book_review, makes schoolBookSelectFragment its start destination and
 * installs it on the nav_review_host NavHostFragment, so that container must already be in the
 * layout.
 */
package cn.telleto.android.digitize.module.home.ui

import androidx.navigation.fragment.NavHostFragment

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.ActivitySchoolBooksBinding
import cn.telleto.android.digitize.module.base.BaseVmDbActivity
import cn.telleto.android.digitize.module.memorize.vm.SchoolBookReviewViewModel

class UnitListActivity : BaseVmDbActivity<SchoolBookReviewViewModel, ActivitySchoolBooksBinding>() {

    override fun initViews() {

    }

    override fun initData3() {
        val bookUid = intent.getStringExtra("extra_book_rootid")
        // Set before the graph is assigned, so it is already true when the start destination
        // opens.
        viewModel.reviewMode = true
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_review_host) as NavHostFragment
        val navGraph = navHostFragment.navController.navInflater.inflate(R.navigation.nav_school_book_review)
        val reviewViewModel = viewModel
        // The start destination is set on the inflated graph before the graph is handed to the
        // controller.
        navGraph.setStartDestination(R.id.schoolBookSelectFragment)
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_review_host) as NavHostFragment
        navHost.navController.graph = navGraph
    }

    override fun initObservers() {
    }

    companion object {

    }
}
