/*
 * Splits the pad home into a list pane and a detail pane. The list pane comes from
 * FragmentHomePadListBinding, and its nav fragment is sized to 40% of the screen width. The detail
 * pane hosts a NavHostFragment built from nav_home_content_panes, which navigateToDetail drives.
 */
package cn.telleto.android.digitize.module.pad

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavOptions
import androidx.navigation.fragment.AbstractListDetailFragment
import androidx.navigation.fragment.NavHostFragment
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.FragmentHomePadListBinding
import cn.telleto.android.digitize.utils.ScreenUtils

class HomePadNavigationFragment: AbstractListDetailFragment() {
    var binding: FragmentHomePadListBinding? = null
    fun navigateToDetail(id: Int, args: Bundle?) {
        val navController = detailPaneNavHostFragment.navController
        // Popping up to the start destination inclusively clears the detail stack first, so
        // repeated calls do not stack up back entries.
        navController.navigate(
            id,
            args,
            NavOptions.Builder()
                .setPopUpTo(navController.graph.startDestinationId, true)
                .build()
        )
        // Open the secondary pane to show the new target destination
        slidingPaneLayout.open()
    }

    override fun onCreateDetailPaneNavHostFragment(): NavHostFragment {
        return NavHostFragment.create(R.navigation.nav_home_content_panes)
    }


    override fun onCreateListPaneView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentHomePadListBinding.inflate(inflater, container, false)
        // The binding is stored so that onListPaneViewCreated can reach it after this view is
        // returned.
        this.binding = binding
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onListPaneViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onListPaneViewCreated(view, savedInstanceState)
        val layoutParams = binding?.navFragmentPadList?.layoutParams ?: return
        // For example, a screen 1600 px wide gives a list width of 640 px.
        layoutParams.width = (ScreenUtils.getScreenWidth(requireContext()) * 0.4).toInt()
    }


}
