/*
 * Dispatches one click to one of nine host types picked by the action number: 0 asks before
 * clearing search history, 1 swaps key-label case on a test keyboard, 2 to 6 open, hide or close
 * screen parts, 7 toggles a photo-translation menu, and any other value submits account
 * cancellation. Each branch casts host unchecked, so host and action must be built as a matching
 * pair or the click throws ClassCastException.
 */
package welderex.hub

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import cn.telleto.android.digitize.module.dict.ui.SearchHistoryFragment
import cn.telleto.android.digitize.module.exam.utils.DictTestKeyboard
import cn.telleto.android.digitize.module.home.ui.HomeLessonListActivity
import cn.telleto.android.digitize.module.home.ui.MainActivity
import cn.telleto.android.digitize.module.sceneimage.ui.DiscriminationWebActivity
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import com.welderex.account.ui.WelderexSignOnActivity
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.ui.activity.AppImageShowActivity
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.ActivityPhotoTranslationBinding
import com.welderex.lib.ocr.OcrHistoryDetailFragment
import com.welderex.log.api.WelderexLogApi
import com.welderex.policy.api.WelderexUserPolicyApi
import com.welderex.policy.ui.UserAccountCancellationConfirmDialog
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Click listener shared by several screens; [action] selects how [host] handles the click.
 */
class ActionClickListener22(val host: Any, val action : Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when(action){
            0 -> (host as SearchHistoryFragment).let {
                // Clearing happens only in SearchHistoryClearListener on the positive button; the
                // negative button gets its own listener.
                AlertDialog.Builder(it.requireContext())
                    .setTitle(R.string.clear_all_history).setMessage(R.string.is_clear_all_history)
                    .setPositiveButton(R.string.title_confirm, SearchHistoryClearListener(it))
                    .setNegativeButton(R.string.title_cancel, ClearHistoryCancelListener()).show()
            }
            1 -> (host as DictTestKeyboard).let {
                // Swap the case of every key label
                for (tv in it.charViews!!) {
                    // charViews must be non-null or the !! throws; null entries in it are skipped.
                    if (tv != null) {
                        val text = tv.text.toString()
                        val upper = text.uppercase(Locale.ROOT)
                        val lower = text.lowercase(Locale.ROOT)
                        val sb = StringBuffer(text.length)
                        val length = text.length
                        // A character equal to its upper-case form takes the lower form, otherwise
                        // the upper form; for example 'a' becomes 'A', 'B' becomes 'b', and '1'
                        // stays '1'.
                        for (i in 0 until length) {
                            if (text[i] == upper[i]) {
                                sb.append(lower[i])
                            } else {
                                sb.append(upper[i])
                            }
                        }
                        tv.text = sb.toString()
                    }
                }
                // submitted is set after the loop even when no label changed.
                it.submitted = true
            }
            2 -> (host as HomeLessonListActivity).let {
                // MainActivity opens on tab position 0, and this activity is not finished.
                it.startActivity(
                    Intent(
                        it,
                        MainActivity::class.java
                    ).also { intent -> intent.putExtra("extra_tab_position", 0) })
            }
            3 -> (host as DiscriminationWebActivity).let {
                val mBinding2 = it.dataBinding
                // The toolbar mask is hidden and the status bar made transparent before the page's
                // inner dialog is hidden through jsInterface, if present.
                mBinding2.includeToolbarLayout.toolbarMask.visibility = View.GONE
                StatusBarUtil.setStatusBarColor2(
                    it,
                    ContextCompat.getColor(it, R.color.base_transparent)
                )
                it.jsInterface?.hideWebInsideDialog()
            }
            4 -> (host as WelderexSignOnActivity).let {
                WelderexUserPolicyApi.showUserPrivacyPolicy(
                    it,
                    WelderexAppEnvApi.atypeId.toString()
                )
            }
            5 -> (host as AppImageShowActivity).let {
                it.finish()
            }
            6 -> (host as OcrHistoryDetailFragment).let {
                it.parentFragmentManager.popBackStack()
            }
            7 -> (host as ActivityPhotoTranslationBinding).let {
                // Each click flips menuLayout between VISIBLE and GONE; INVISIBLE also becomes
                // VISIBLE.
                it.menuLayout.visibility = if (it.menuLayout.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
            else -> (host as UserAccountCancellationConfirmDialog).let {
                val listener = WelderexUserPolicyApi.onWelderexAccountCancellationListener
                // With no registered listener only an error is logged, and the dialog stays as it
                // is.
                if (listener == null) {
                    WelderexLogApi.eLog("submitAccountCancellation() failed onWelderexAccountCancellationListener=null!")
                } else {
                    // The loading view is shown and the dialog made non-cancelable before the
                    // submit coroutine runs on the main dispatcher, so it cannot be dismissed
                    // while submitting.
                    it.loadingView?.visibility = View.VISIBLE
                    it.isCancelable = false
                    it.launch(Dispatchers.Main) {
                        listener.onAccountCancellationSubmit(it)
                    }
                }
            }
        }
    }
}
