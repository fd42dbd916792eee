/*
 * A single click listener that runs one action on target, picked by the kind code. The target must
 * have the type that the chosen branch casts to, or the click throws ClassCastException. Kinds 0
 * to 6 each have their own branch, and every other value falls to the ContactUsDialog branch.
 */
package welderex.hub

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.home.column.StudyColumnActivity
import cn.telleto.android.digitize.module.home.ui.HomeColumnFragment
import cn.telleto.android.digitize.module.lesson.ui.StudyReviewFragmentSplit
import cn.telleto.android.digitize.module.lesson.ui.StudyWordsIndexActivity
import com.welderex.account.ui.WelderexSignOnActivity
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.FragmentOcrImageHistoryDetailBinding
import com.welderex.policy.ui.ContactUsDialog

class ClickHandler(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as BaseActivity).finish()
            // Opens the study column screen for a result, using request code 17185. The fragment's
            // result handler has to check for this same number.
            1 -> (target as HomeColumnFragment).startActivityForResult(
                Intent(
                    target.context,
                    StudyColumnActivity::class.java,
                ), 17185,
            )

            2 -> (target as StudyReviewFragmentSplit).openWordsIndex(StudyWordsIndexActivity.Companion.TAB_MODE.TAB_NORMAL)
            // This is an unchecked cast. Any object that implements a one-argument function passes
            // it, and the clicked view is handed to that function.
            3 -> (target as (View) -> Unit).invoke(view)
            4 -> (target as AlertDialog).dismiss()
            5 -> {
                val activity = target as WelderexSignOnActivity
                // If a pending intent was stored, its screen is started before sign-on finishes.
                // The activity finishes either way.
                val intent = activity.pendingIntent
                if (intent != null) {
                    activity.startActivity(intent)
                }

                activity.finish()
            }
            6 -> {
                val binding = target as FragmentOcrImageHistoryDetailBinding
                // Flips the translated flag on the toggle switch, so each click alternates between
                // the two states.
                binding.toggleSwitch.translated = !binding.toggleSwitch!!.translated
            }
            else -> (target as ContactUsDialog).dismiss()
        }
    }
}
