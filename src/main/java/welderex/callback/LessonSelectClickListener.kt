/*
 * Handles a click on the school lesson selection screen, either navigating onward or closing its
 * host activity, depending on the type code.
 */
package welderex.callback

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.ext.navigateSafely
import cn.telleto.android.digitize.module.lesson.ui.SchoolLessonSelectFragment

class LessonSelectClickListener(private val fragment: SchoolLessonSelectFragment,
                                private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Type 0 navigates to the book selection destination through the fragment's NavController.
        // Any other type finishes the host activity.
        when (type) {
            0 -> {
                NavHostFragment.findNavController(fragment).navigateSafely(
                        R.id.action_schoolLessonSelectFragment_to_schoolBookSelectFragment)
            }
            else -> {
                fragment.finishHostActivity()
            }
        }
    }
}
