/*
 * Dispatches clicks in StudyReviewFragmentSplit by mode. Mode 0 opens the exam result share
 * screen, mode 1 shows a confirm dialog with the review_clear_hint message, and mode 2 goes to
 * plan creation. Mode 3 opens the unit list, and modes from 4 on open the words index on a tab.
 */
package welderex.callback

import android.content.Intent
import android.view.View

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.home.ui.UnitListActivity
import cn.telleto.android.digitize.module.lesson.ui.ExamResultShareNewActivity
import cn.telleto.android.digitize.module.lesson.ui.StudyReviewFragmentSplit
import cn.telleto.android.digitize.module.lesson.ui.StudyReviewSplitDialogClickListener
import cn.telleto.android.digitize.module.lesson.ui.StudyWordsIndexActivity.Companion.TAB_MODE
import cn.telleto.android.digitize.widgets.dialog.DialogFactory

class StudyReviewSplitClickListener(
    private val fragment: StudyReviewFragmentSplit,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val intent = Intent()
                // requireContext throws if the fragment is detached, while the start below uses
                // the nullable context and is skipped when that context is null.
                intent.setClass(fragment.requireContext(), ExamResultShareNewActivity::class.java)
                // The book id goes under extra_book_id here, but under extra_book_rootid for the
                // unit list in mode 3.
                intent.putExtra("extra_book_id", fragment.bookId)
                fragment.context?.startActivity(intent)
            }
            1 -> {
                // Clicks on the dialog buttons go to StudyReviewSplitDialogClickListener, which is
                // given the fragment; dismissal goes to DialogDismissCallback(9).
                DialogFactory.showAlertDialog(
                    context = fragment.context,
                    title = fragment.getString(R.string.title_prompt),
                    msg = fragment.getString(R.string.review_clear_hint),
                    ok = fragment.getString(R.string.dialog_sure),
                    cancel = fragment.getString(com.welderex.pay.R.string.title_cancel),
                    onClickListener = StudyReviewSplitDialogClickListener(
                        fragment = fragment
                    ),
                    dismissCallback = DialogDismissCallback(9)
                )
            }
            2 -> fragment.goToPlanCreate()
            3 -> {
                val intent = Intent(fragment.context, UnitListActivity::class.java)
                intent.putExtra("extra_book_rootid", fragment.bookId)
                fragment.startActivity(intent)
            }
            // Modes 4, 5 and 6 map to TAB_ALL, TAB_MASTERD and TAB_LEARNING; every other mode,
            // including negative values and 7 or more, opens TAB_NORMAL.
            4 -> fragment.openWordsIndex(TAB_MODE.TAB_ALL)
            5 -> fragment.openWordsIndex(TAB_MODE.TAB_MASTERD)
            6 -> fragment.openWordsIndex(TAB_MODE.TAB_LEARNING)
            else -> fragment.openWordsIndex(TAB_MODE.TAB_NORMAL)
        }
    }
}
