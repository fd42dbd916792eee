/*
 * Handles taps in the memorize selection list. A tap on a show-all row (view type 102) rebuilds
 * its parent section in place. Any other child tap shows a reselect notice when three or more
 * review plans exist and none matches the book, asks the user to sign on when logged out, or opens
 * the review plan edit window with the stored plan or a new one built from the book info. A null
 * activity adapter, a null item or a non-child item ends the call with no effect.
 */
package welderex.hub

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import cn.telleto.android.digitize.module.home.ui.MemorizeSelectionActivity
import cn.telleto.android.digitize.module.home.vm.HomeModelViewModel
import cn.telleto.android.digitize.pojo.ReviewCategoryChildBean
import cn.telleto.android.digitize.pojo.StudyCategoryChildBean
import cn.telleto.android.digitize.pojo.StudyCategorySectionBean
import cn.telleto.android.digitize.repo.database.api.DBReviewApi
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.welderex.framework.api.WelderexAppAccountApi

class MemorizeItemClickListener(
    private val activity: MemorizeSelectionActivity
) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        activity.adapter?.let { adapter ->
            val item: BaseNode? = adapter.getItem(position)
            if (item == null) return
            activity.viewModel
            val reviewList: List<ReviewCategoryChildBean>? = HomeModelViewModel.getReviewCategoryList()

            // Only StudyCategoryChildBean items go on; section nodes and items of other types are
            // ignored.
            if (item !is StudyCategoryChildBean) return
            if (item.viewType == 102) {
                // click the showAll button
                val parentNodePosition: Int = adapter.findParentNode(item)
                // A negative result means no parent section was found, so nothing is rebuilt.
                if (parentNodePosition < 0) return
                // parentNodePosition is a flat adapter position, so the section is read from the adapter.
                val parentNode: StudyCategorySectionBean = adapter.getItem(parentNodePosition) as StudyCategorySectionBean
                // The section is collapsed before its node is replaced and expanded again
                // afterward, so the child rows in the flat list come from the replacement node and
                // not from the old one.
                activity.adapter?.collapse(parentNodePosition, false, true)
                when {
                    // An expanded section is rebuilt from createCategoryWithMore(3); otherwise
                    // showAllChild() supplies the section node.
                    item.expanded -> activity.adapter?.setData(parentNodePosition, parentNode.createCategoryWithMore(3))
                    else -> activity.adapter?.setData(parentNodePosition, parentNode.showAllChild())
                }
                activity.adapter?.expand(parentNodePosition)
                return
            }

            // With three or more plans, a book without a plan asks the user to reselect
            if ((reviewList?.size ?: 0) >= 3 && (reviewList?.find { it.indexkey == item.bookInfo?.bookId }) == null) {
                // A null reviewList counts as zero plans. For example, with plans keyed A, B and C
                // and a tapped book D, this notice is shown; with only two plans, or with a plan
                // keyed D, the code falls through to the edit window.
                val title: String? = activity.getString(R.string.title_prompt)
                val message: String? = activity.getString(R.string.memorize_reselect_title)
                val message2: String? = activity.getString(R.string.memorize_reselect_hint)
                val confirmText = activity.getString(R.string.i_know)
                val dialogView = LayoutInflater.from(activity).inflate(R.layout.common_dialog_layout, null)
                val titleView = dialogView.findViewById<TextView>(R.id.dialog_title_tv)
                val messageView = dialogView.findViewById<TextView>(R.id.dialog_message_tv)
                val message2View = dialogView.findViewById<TextView>(R.id.dialog_message2_tv)
                val cancelView: View = dialogView.findViewById<TextView>(R.id.dialog_cancel_btn)
                val confirmView = dialogView.findViewById<TextView>(R.id.dialog_confirm_btn)
                val dialogBuilder = AlertDialog.Builder(activity, R.style.ui_theme_dialog)
                if (title != null) {
                    titleView.textSize = 18f
                    titleView.visibility = View.VISIBLE
                    titleView.text = title
                } else {
                    titleView.visibility = View.GONE
                }
                if (message != null) {
                    messageView.text = message
                    messageView.setTextColor(ContextCompat.getColor(activity, R.color.font_color_main))
                }
                if (message2 != null) {
                    message2View.visibility = View.VISIBLE
                    message2View.text = message2
                    message2View.setTextColor(ContextCompat.getColor(activity, R.color.font_color_hint))
                }
                confirmView.text = confirmText
                confirmView.setTextColor(ContextCompat.getColor(activity, R.color.color_review_master))
                val dialog = dialogBuilder.create()
                dialog.show()
                // The content view is set only after show(), once the dialog's window exists,
                // replacing the builder's default content.
                dialog.setContentView(dialogView)
                val dialogAction = MemorizeDialogAction
                // The cancel button gets a listener with index 1 but is hidden just below, so only
                // the confirm button, wired with index 0, can be tapped.
                cancelView.setOnClickListener(IndexedClickListener(1, dialogAction, dialog))
                confirmView.setOnClickListener(DialogClickListener(0, dialogAction, dialog))
                cancelView.visibility = View.GONE
                return
            }

            // click on the item will open up the review plan edit window.
            val bookId = item.bookInfo?.bookId ?: return
            // logIn state
            if (!WelderexAppAccountApi.isLogin) {
                // When logged out, the sign-on dialog is shown instead. When logged in with an
                // empty bookId, nothing happens. A null bookId has already returned above.
                DialogUtils.showCommonDialog(activity.activityContext, R.string.memorize_after_sign_on, R.string.sign_on_now, SignOnClickListener(activity))
            } else if (bookId.isNotEmpty()) {
                // get the category item bean. builds up the review plan bean.
                val categoryItem: StudyCategoryChildBean? = adapter.getItem(position) as? StudyCategoryChildBean
                activity.viewModel
                var isExisting = false
                // A plan stored for this book id is edited as existing; otherwise a new bean is
                // filled from the tapped item's book info, with count 0 when wordCount is null.
                var reviewPlanBean: ReviewCategoryChildBean? = DBReviewApi.getReviewCategory(bookId)
                if (reviewPlanBean == null) {
                    reviewPlanBean = ReviewCategoryChildBean()
                    reviewPlanBean.units = categoryItem?.bookInfo?.list
                    reviewPlanBean.indexkey = bookId
                    reviewPlanBean.bookType = categoryItem?.bookInfo?.bookType
                    reviewPlanBean.title = categoryItem?.bookInfo?.title
                    reviewPlanBean.count = categoryItem?.bookInfo?.wordCount ?: 0
                } else {
                    isExisting = true
                }

                // The window is anchored to the list's recycleView. Its listener is assigned after
                // it is shown, and the listener receives the adapter and the tapped position.
                activity.reviewPlanEditWindow.showForCategory(activity.mDatabind.recycleView, reviewPlanBean, isExisting)
                activity.reviewPlanEditWindow.listener = ReviewPlanCallback(adapter, position, activity)
            }
        }
    }
}
