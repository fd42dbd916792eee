/*
 * Closes the school book word plain page by moving up one step in the fragment's navigation
 * controller, whichever click action the listener was built with.
 */
package welderex.callback

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import cn.telleto.android.digitize.module.lesson.ui.SchoolBookWordPlainFragment

/**
 * description： school book word plain page click listener
 */

class SchoolBookWordPlainClickListener(
    private val fragment: SchoolBookWordPlainFragment, private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Every action value, including ACTION_BACK_HOME_CLICK and any unlisted value, takes the
        // same navigate-up path.
        when (action) {
            ACTION_BACK_CLICK -> {
                NavHostFragment.findNavController(fragment).navigateUp()
            }
            else -> {
                NavHostFragment.findNavController(fragment).navigateUp()
            }
        }
    }

    companion object {
        const val ACTION_BACK_CLICK = 0
        const val ACTION_BACK_HOME_CLICK = 1
    }
}
