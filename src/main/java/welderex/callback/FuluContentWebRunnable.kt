/*
 * Runs UI work for the content web screen, and the kind picks the work. Kind 0 builds a fresh
 * toolbar configuration from the page's type, origin and dtype. It wires the buttons to click
 * listeners of this package and to a toolbar listener, then publishes the result through the state
 * view model. Any other kind tells the pager adapter that the last word in the list was inserted
 * and scrolls to it, so the word list must already hold the new entry.
 */
package welderex.callback

import androidx.core.content.ContextCompat

import cn.telleto.android.digitize.constant.CommonConstant
import cn.telleto.android.digitize.module.fulu.adapter.FuluContentWebPagerAdapter
import cn.telleto.android.digitize.module.fulu.ui.FuluContentWebActivity
import cn.telleto.android.digitize.module.fulu.ui.FuluToolbarClickListener
import cn.telleto.android.digitize.pojo.BaseToolbarConfig

import com.welderex.collection.R

class FuluContentWebRunnable(
    private val activity: FuluContentWebActivity,
    private val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val toolbarConfig = BaseToolbarConfig()
                // In every kind-0 run, the back button finishes the screen through listener kind
                // 0.
                toolbarConfig.backClickListener = FuluContentWebClickListener(activity, 0)
                toolbarConfig.title.set(activity.pageTitle)
                // Buttons one and two are configured only when pageType3 is not 820 and pageFrom
                // is not 1. A null pageFrom counts as not 1.
                if (activity.pageType3 != 820) {
                    val pageFrom = activity.pageFrom
                    if (pageFrom == null || pageFrom != 1) {
                        if (CommonConstant.dtypeGroupB.contains(activity.pageDtype)) {
                            // A null pageFrom also passes this check, so dtype "228" hides button
                            // one unless pageFrom is exactly 3.
                            if (activity.pageDtype == "228" && activity.pageFrom != 3) {
                                toolbarConfig.drawableBtnOneVisible.set(false)
                            } else {
                                // The setting button appears only when moduleInfo holds a non-empty list;
                                // otherwise button one stays as the default config left it.
                                val o = activity.stateViewModel.moduleInfo
                                if (o != null) {
                                    val list = o.list
                                    if (list != null && list.isNotEmpty()) {
                                        toolbarConfig.drawableBtnOne.value = ContextCompat.getDrawable(
                                            activity,
                                            R.drawable.ic_setting
                                        )
                                        toolbarConfig.drawableBtnOneClick.value = FuluToolbarClickListener(
                                            activity,
                                            0
                                        )
                                        toolbarConfig.drawableBtnOneVisible.set(true)
                                    }
                                }
                            }
                            // Button two is shown only for dtype "104" and dtype "228". It opens
                            // the study screen through listener kind 1 or kind 2 respectively.
                            if (activity.pageDtype == "104") {
                                toolbarConfig.drawableBtnTwo.value =
                                    ContextCompat.getDrawable(
                                        activity,
                                        cn.telleto.android.digitize.R.drawable.horizontal_btn_more
                                    )
                                toolbarConfig.drawableBtnTwoClick.value = FuluContentWebClickListener(
                                    activity,
                                    1
                                )
                                toolbarConfig.drawableBtnTwoVisible.set(true)
                            } else if (activity.pageDtype == "228") {
                                // For "228", button two is added only when pageFrom is not 3, the
                                // mirror of the earlier check. With pageFrom 3 the page gets the
                                // settings button but no button two. With pageFrom null it gets
                                // button two, but button one is hidden.
                                val pageFrom2 = activity.pageFrom
                                if (pageFrom2 == null || pageFrom2 != 3) {
                                    toolbarConfig.drawableBtnTwo.value =
                                        ContextCompat.getDrawable(
                                            activity,
                                            cn.telleto.android.digitize.R.drawable.horizontal_btn_more
                                        )
                                    toolbarConfig.drawableBtnTwoClick.value = FuluContentWebClickListener(
                                        activity,
                                        2
                                    )
                                    toolbarConfig.drawableBtnTwoVisible.set(true)
                                }
                            }
                        } else if (!CommonConstant.dtypeGroupJ.contains(activity.pageDtype) &&
                            CommonConstant.dtypeGroupH.contains(activity.pageDtype)
                        ) {
                            toolbarConfig.drawableBtnOne.value = ContextCompat.getDrawable(
                                activity,
                                cn.telleto.android.digitize.R.drawable.ic_fulu_word_search
                            )
                            toolbarConfig.drawableBtnOneClick.value = FuluContentWebClickListener(
                                activity,
                                3
                            )
                            toolbarConfig.drawableBtnOneVisible.set(true)
                        }
                    }
                }
                // The share button is set in every kind-0 run, whatever the page type, origin or
                // dtype.
                toolbarConfig.drawableBtnThree.value =
                    ContextCompat.getDrawable(activity, cn.telleto.android.digitize.R.drawable.ic_word_share)
                toolbarConfig.drawableBtnThreeClick.value = FuluToolbarClickListener(
                    activity,
                    1
                )
                toolbarConfig.drawableBtnThreeVisible.set(true)
                // Assigned only after every field is filled, so whoever reads toolbarConfig gets the finished
                // config.
                activity.stateViewModel.toolbarConfig.value = toolbarConfig

            }

            else -> {
                // The cast assumes the pager adapter is of this adapter type.
                val adapter = activity.pagerAdapter as FuluContentWebPagerAdapter
                // Example: after a word is appended and the list size becomes 5, position 4 is
                // reported as inserted and the pager smooth-scrolls to it. An empty list would
                // give position -1.
                adapter.notifyItemInserted(activity.wordList.size - 1)
                activity.viewPager.setCurrentItem(activity.wordList.size - 1, true)
            }
        }
    } // end of run
}
