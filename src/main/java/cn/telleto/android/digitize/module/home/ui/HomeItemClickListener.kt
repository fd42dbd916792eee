/*
 * Handles item clicks and item-child clicks from BaseQuickAdapter lists for several hosts. Child
 * clicks always go to MicroSearchChildClickHandler, whatever `type` is. Item clicks with type 0
 * treat `target` as HomeMainFragmentV5 and route by the clicked module's dtype. Any other type
 * treats `target` as MemorizeSelectionActivity: its "more" row regroups a section, while a book
 * row passes a three-plan limit and a login check and then opens the review plan editor.
 */
package cn.telleto.android.digitize.module.home.ui

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.collection.ui.CollectionActivity
import cn.telleto.android.digitize.module.dict.ui.WordIndexV5Activity
import cn.telleto.android.digitize.module.lesson.ui.UserReviewIndexActivity
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.pojo.ReviewCategoryChildBean
import cn.telleto.android.digitize.pojo.StudyCategoryChildBean
import cn.telleto.android.digitize.pojo.StudyCategorySectionBean
import cn.telleto.android.digitize.repo.database.api.DBReviewApi
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi
import cn.telleto.android.digitize.widgets.dialog.DialogFactory
import cn.telleto.android.digitize.widgets.dialog.ReviewPlanEditWindow
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.log.api.WelderexLogApi
import welderex.callback.DialogWhichButtonClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * [HomeMainFragmentV5]、[MemorizeSelectionActivity]和[VideiMicroSearchActivity]使用的[OnItemClickListener]和[OnItemChildClickListener]
 */
class HomeItemClickListener(val target: Any, val type: Int) : OnItemClickListener, OnItemChildClickListener {

    /**
     * `type` is ignored here, so `target` must be a VideiMicroSearchActivity for any list that
     * registers child clicks with this listener.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) =
        MicroSearchChildClickHandler.onItemChildClick(
            target as VideiMicroSearchActivity,
            adapter, view, position,
        )

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

        when (type) {
            0 -> (target as HomeMainFragmentV5).apply {
                WelderexLogApi.info(logTag, "setOnItemClickListener position = $position")

                // If the item is not a HomeModuleIntroInfo, or its dtype is null or matches none
                // of the cases, the click does nothing.
                when ((adapter.getItem(position) as? HomeModuleInfo.HomeModuleIntroInfo)?.dtype) {
                    "1" -> if (WelderexAppAccountApi.isLogin()) {
                        startActivity(Intent(context, CollectionActivity::class.java))
                    } else {
                        BaseApplication.instance.openAccountModule(
                            activity = activity,
                            errorMsg = null,
                            extraMsg = null,
                            intent = null,
                        )
                    }
                    "2" -> {
                        // The value comes from a SharedPreferenceApi delegate built from these two
                        // arguments and is read when the extra is filled.
                        val wordIndexType: String by SharedPreferenceApi("098", "df01")
                        val i = Intent(context, WordIndexV5Activity::class.java)
                        i.putExtra("extra_type", wordIndexType)
                        startActivity(i)
                    }
                    "3" -> {
                        // `this.adapter` is the fragment's own adapter, not the `adapter`
                        // parameter of onItemClick. The memorize bean is read from the fragment's
                        // adapter.
                        val bean = this.adapter?.memorizeBean
                        val infos = bean?.unitInfos
                        // The value -1 means "no matching unit". It stays -1 when the bean or its
                        // unit list is null or when no unit matches.
                        var todayNeedReviewPlanIndex = -1

                        if (bean != null && infos != null) {
                            for ((index, info) in infos.withIndex()) {
                                // A unit whose dtype is above 60000 marks a plan due for review
                                // today; a null dtype counts as 0. A non-numeric dtype also
                                // counts as 0.
                                if ((info.indexName?.toIntOrNull() ?: 0) > 60000) {
                                    todayNeedReviewPlanIndex = index
                                    break
                                }
                            }
                        }

                        // The found index is only compared with -1. For units with indexName "12"
                        // and "60001", index 1 is found and UserReviewIndexActivity opens; if no
                        // unit is above 60000, MemorizeSelectionActivity opens.
                        if (todayNeedReviewPlanIndex == -1) {
                            startActivity(Intent(context, MemorizeSelectionActivity::class.java))
                        } else {
                            startActivity(Intent(context, UserReviewIndexActivity::class.java))
                        }

                    }
                    "4" -> launch(Dispatchers.Main) {
                        openIdiomStory()
                    }
                }
            }
            else -> {
                (target as MemorizeSelectionActivity)
                    .apply dsl@ {
                        // These `return`s leave onItemClick entirely, because `apply` is inline. A
                        // missing column adapter or item makes the click a no-op.
                        val columnAdapter = columnAdapter ?: return
                        val selectedNode = columnAdapter.getItem(position) ?: return
                        // The existing review plans are used below both to count plans and to
                        // check whether the chosen book already has one.
                        val list = viewModel.getReviewCategories()

                        // Stays null unless a new plan is built below. The editor's third argument
                        // is true only when the plan came from the database.
                        var myselfPlanView: ReviewCategoryChildBean? = null

                        // Rows that are not StudyCategoryChildBean, such as section headers, are
                        // ignored.
                        if (selectedNode is StudyCategoryChildBean) {
                            if (selectedNode.viewType == 102) {
                                //“更多”项：父节点在显示部分子项和显示全部子项之间切换
                                val parentNode = columnAdapter.findParentNode(selectedNode)
                                // A negative result means no parent section was found, so nothing
                                // is toggled.
                                if (parentNode < 0) return

                                // parentNode is a flat adapter position, so the section is read
                                // from the adapter, not from studyCategories.
                                val parentCategorySectionBean =
                                    columnAdapter.getItem(parentNode) as StudyCategorySectionBean

                                // The parent is collapsed before its data is replaced and expanded
                                // again at the end, so the adapter rebuilds the child rows from
                                // the new section data.
                                columnAdapter.collapse(parentNode, false, true)

                                // The "more" row's `expanded` flag picks the shortened section
                                // built with createCategoryWithMore(3); otherwise the section with
                                // all children is shown.
                                if (selectedNode.expanded) {
                                    val parent = parentCategorySectionBean.createCategoryWithMore(3)
                                    columnAdapter.setData(parentNode, parent)
                                } else {
                                    columnAdapter.setData(
                                        parentNode,
                                        parentCategorySectionBean.showAllChild()
                                    )
                                }

                                columnAdapter.expand(parentNode)

                                // Returning here keeps a "more" row from reaching the plan logic
                                // below.
                                return
                            } else {
                                //已有3个及以上计划时，只能选择已在计划中的书，否则提示重新选择
                                if ((list?.size ?: 0) >= 3) {
                                    val exists =
                                        list?.firstOrNull { it.indexkey == selectedNode.bookInfo?.bookId } != null
                                    if (!exists) {
                                        val title =
                                            getString(R.string.title_prompt)
                                        val messageText = getString(R.string.memorize_reselect_title)
                                        val message2Text = getString(R.string.memorize_reselect_hint)
                                        val confirmText = getString(R.string.i_know)
                                        // The button callback does nothing itself; each button
                                        // only passes its index, 0 or 1, to
                                        // DialogWhichButtonClickListener.
                                        val onDialogClick: (AlertDialog, Int) -> Unit = { _, _ -> }

                                        //创建AlertDialog
                                        val builder = AlertDialog.Builder(this, R.style.ui_theme_dialog)

                                        val view = LayoutInflater.from(this)
                                            .inflate(R.layout.common_dialog_layout, null)

                                        val titleTV = view.findViewById<TextView>(R.id.dialog_title_tv)
                                        val message = view.findViewById<TextView>(R.id.dialog_message_tv)
                                        val message2 =
                                            view.findViewById<TextView>(R.id.dialog_message2_tv)
                                        val cancel: View = view.findViewById<TextView>(R.id.dialog_cancel_btn)
                                        val confirm = view.findViewById<TextView>(R.id.dialog_confirm_btn)

                                        with(builder) {
                                            if (title != null) {
                                                titleTV.textSize = 18f
                                                titleTV.visibility = View.VISIBLE
                                                titleTV.text = title
                                            } else {
                                                titleTV.visibility = View.GONE
                                            }
                                            if (messageText != null) {
                                                message.text = messageText
                                                message.setTextColor(
                                                    ContextCompat.getColor(
                                                        this@dsl,
                                                        R.color.font_color_main
                                                    )
                                                )
                                            }
                                            if (message2Text != null) {
                                                message2.visibility = View.VISIBLE
                                                message2.text = message2Text
                                                message2.setTextColor(
                                                    ContextCompat.getColor(
                                                        this@dsl,
                                                        R.color.font_color_hint
                                                    )
                                                )
                                            }
                                            confirm.text = confirmText
                                            confirm.setTextColor(
                                                ContextCompat.getColor(
                                                    this@dsl, R.color.color_review_master
                                                )
                                            )
                                            val dialog = create()
                                            dialog.show()
                                            // The custom layout is set after show(). The
                                            // AlertDialog installs its own content while it is
                                            // being shown, so this call replaces it.
                                            dialog.setContentView(view)
                                            cancel.setOnClickListener(
                                                DialogWhichButtonClickListener(
                                                    onDialogClick, dialog,
                                                    0
                                                )
                                            )
                                            confirm.setOnClickListener(
                                                DialogWhichButtonClickListener(
                                                    onDialogClick, dialog,
                                                    1
                                                )
                                            )
                                        }
                                        // The cancel button is hidden, so only the confirm button
                                        // is visible, although its click listener stays attached.
                                        cancel.visibility = View.GONE
                                        return
                                    }
                                }

                                val bean = selectedNode
                                // Without a book id there is nothing to plan, so the click ends.
                                val bookId = bean.bookInfo?.bookId ?: return

                                // A logged-out user sees a prompt whose confirm button opens the
                                // account module; no plan editor is shown.
                                if (!WelderexAppAccountApi.isLogin()) {
                                    DialogFactory.showMessageDialog(
                                        currentActivity,
                                        messageRes = R.string.memorize_after_sign_on,
                                        confirmTxtRes = R.string.sign_on_now,
                                    ) {
                                        BaseApplication.instance.openAccountModule(
                                            activity = this@dsl,
                                            errorMsg = null,
                                            extraMsg = null,
                                            intent = null,
                                        )
                                    }
                                    return
                                }

                                // This check runs after the login check, so a logged-out user with
                                // an empty book id still sees the login prompt.
                                if (bookId.isEmpty()) return

                                // This reads the same row as `selectedNode` through a safe cast.
                                // It supplies the book details for a new plan.
                                val dt = columnAdapter.getItem(position) as? StudyCategoryChildBean
                                val reviewPlanVM = viewModel
                                // A stored plan for the book is reused as it is. Otherwise a new
                                // bean is filled from the book info, with count falling back to 0
                                // when wordCount is null, and is recorded in myselfPlanView.
                                val plan = DBReviewApi.getCurrentReviewPlan(bookId)
                                    ?: ReviewCategoryChildBean().also {
                                        plan ->
                                        plan.units = dt?.bookInfo?.list
                                        plan.indexkey = bookId
                                        plan.bookType = dt?.bookInfo?.bookType
                                        plan.title = dt?.bookInfo?.title
                                        plan.count = dt?.bookInfo?.wordCount ?: 0
                                        myselfPlanView = plan
                                    }
                                reviewPlanEditWindow.show(
                                    dataBinding.recycleView,
                                    plan,
                                    myselfPlanView == null
                                )
                                // The confirm listener is replaced on every click. It refreshes
                                // only the clicked row, at the position captured for this click.
                                reviewPlanEditWindow.confirmListener = ReviewPlanEditWindow.OnReviewPlanConfirmListener {
                                    columnAdapter.notifyItemChanged(position)
                                }
                            }
                        }
                    }
            }
        }
    }
}
