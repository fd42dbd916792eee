/*
 * Handles toolbar clicks on a content web screen, and the kind picks the action. Kind 0 closes the
 * screen. Kind 1 opens the study screen with a key mapped from a stored preference. Kind 2 closes
 * the screen and opens the study screen keyed by the page's dtype. Any other kind opens the word
 * page for the word currently shown.
 */
package welderex.callback

import android.content.Intent
import android.view.View

import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.fulu.ui.FuluContentPageWebFragment
import cn.telleto.android.digitize.module.fulu.ui.FuluContentWebActivity
import cn.telleto.android.digitize.module.fulu.ui.FuluStudyActivity
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi

class FuluContentWebClickListener(
    private val activity: FuluContentWebActivity,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                activity.finishActivity()
            }
            1 -> {
                // The preference name is built from the page dtype with the prefix shown, so
                // pageDtype "104" gives "136_104"; its default is an empty string.
                val sp = SharedPreferenceApi(
                    "136_" + activity.pageDtype,
                    ""
                )
                val studyIntent = Intent(activity, FuluStudyActivity::class.java)
                val fuluDtype: String by sp

                // Three stored values map to their own keys. Anything else, including the empty
                // default, falls back to "104".
                when (fuluDtype) {
                    "fla10_flb01" -> {
                        studyIntent.putExtra(
                            "extra_fulu_key",
                            "107"
                        )
                    }
                    "fla10_flb02" -> {
                        studyIntent.putExtra(
                            "extra_fulu_key",
                            "221"
                        )
                    }
                    "fla10_flb03" -> {
                        studyIntent.putExtra(
                            "extra_fulu_key",
                            "223"
                        )
                    }
                    else -> {
                        studyIntent.putExtra(
                            "extra_fulu_key",
                            "104"
                        )
                    }
                }

                activity.startActivity(studyIntent)
            }
            2 -> {
                activity.finishActivity()
                val intent = Intent(activity, FuluStudyActivity::class.java)
                // Here the page dtype itself is the study key, unlike kind 1, which maps a stored
                // value to a key.
                intent.putExtra("extra_fulu_key", activity.pageDtype)
                activity.startActivity(intent)
            }
            else -> {
                // The fragment for the current pager page is preferred, with the activity's own
                // pageWebFragment as the fallback.
                var pageWebFragment: FuluContentPageWebFragment? =
                    activity.currentPageFragment()
                if (pageWebFragment == null) {
                    pageWebFragment = activity.pageWebFragment
                }
                // The word info's parentUwid wins over the fragment's own uwid. With no fragment
                // at all, null is passed on.
                var targetUwid = if (pageWebFragment != null) {
                    pageWebFragment.webViewModel.wordInfo.value
                        ?.parentUwid ?: pageWebFragment.uwid.toString()
                } else {
                    null
                }
                BaseActivity.openWordPageAt(
                    activity,
                    targetUwid
                )
            }
        }
    } // end of onClick
} // end of FuluContentWebClick
