/*
 * Shows one exam word as a detail card. The uwid from the arguments is stored on the question view
 * model, refreshes the collect status and opens the word detail in a child container. ClickProxy
 * puts collecting behind login and hands mastery changes to the shared exam view model.
 */
package cn.telleto.android.digitize.module.exam.fragment

import android.content.DialogInterface
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.FragmentExamDetailCardBinding
import cn.telleto.android.digitize.module.exam.vm.ExamQuestionViewModel
import cn.telleto.android.digitize.repo.database.api.DBCollectionApi
import cn.telleto.android.digitize.repo.system.DBPreferenceApi
import cn.telleto.android.digitize.widgets.dialog.DialogFactory
import com.welderex.framework.api.WelderexAppAccountApi

class ExamTestDetailCardFragment : ExamBaseFragment<ExamQuestionViewModel, FragmentExamDetailCardBinding>() {
    override fun initView2() {
    }

    override fun initView() {
        dataBinding.vm = viewModel
        dataBinding.click = ClickProxy()
    }

    override fun initData2() {
        // Without this argument nothing is set, so currentUwid keeps its previous value.
        requireArguments().getString("extra_page_uwid")?.also {
            viewModel.currentUwid = it
            viewModel.refreshCollectStatus()

            openWordDetail(R.id.fl_exam_selection_web, it)
        }
    }

    inner class ClickProxy {
        fun onCollectClick() {
            val uwid = viewModel.currentUwid
            // With no word to act on, the tap is ignored.
            if (uwid.isNullOrEmpty()) return

            if (!WelderexAppAccountApi.Companion.isLogin) {
                // Confirming closes the dialog and opens the account module; the word is not
                // collected on this tap.
                DialogFactory.showOptionalTitleDialog(context, null, R.string.add_collection_after_sign_on, R.string.sign_on_now, null) { di: DialogInterface? ->
                    di?.dismiss()
                    BaseApplication.instance.openAccountModule(requireActivity(), null, null, null)
                }
                return
            }

            val isWordAssigned = DBCollectionApi.isWordInCollection(viewModel.currentUwid)
            // Preference-backed default collection id, read as 50001 when nothing is stored.
            val defaultCollectionFid: Int by DBPreferenceApi("default_scb_fid", 50001)
            // A collected word, or a default id of 99999, opens the picker and refreshes status on
            // dismiss. Otherwise the word goes straight into the default collection and status
            // refreshes at once.
            if (isWordAssigned || defaultCollectionFid == 99999) {
                val addDialog = DialogFactory.showAddCollectionDialog(requireActivity(), 1, viewModel.currentUwid)
                addDialog?.onDismissCallback = { viewModel.refreshCollectStatus() }
            } else {
                DBCollectionApi.addCollectionWord2(1, defaultCollectionFid, viewModel.currentUwid)
                viewModel.refreshCollectStatus()
            }
        }

        fun onMasterish() {
            // The view model reports the uwid and its new state, which are forwarded so the parent
            // can remove the matching pages.
            viewModel.setWordMasterish { uwid, masterish ->
                parentViewModel.masterishUwidRemovePages(uwid, masterish)
            }
        }
    }

    companion object
}
