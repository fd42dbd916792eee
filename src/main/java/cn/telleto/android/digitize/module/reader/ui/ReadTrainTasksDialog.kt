package cn.telleto.android.digitize.module.reader.ui

import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.lifecycleScope
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.FragmentReadTaskBottomDialogBinding
import cn.telleto.android.digitize.module.base.BaseVmDbDialogFragment
import cn.telleto.android.digitize.module.reader.adapter.ReadTasksCardPagerAdapter
import cn.telleto.android.digitize.module.reader.vm.ReadTaskOneViewModel
import cn.telleto.android.digitize.module.reader.vm.ReadTrainingViewModel
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class ReadTrainTasksDialog : BaseVmDbDialogFragment<ReadTaskOneViewModel, FragmentReadTaskBottomDialogBinding>() {

    private val parentViewModel by lazy {
        getActivityViewModel(ReadTrainingViewModel::class.java)
    }

    internal val pagerAdapter by lazy {
        ReadTasksCardPagerAdapter(this)
    }

    override fun initData() {
        dataBinding.vpReadTasks.adapter = pagerAdapter
    }

    override fun initObserver() {
        createObserver()
    }

    fun createObserver() {
        parentViewModel.run {
            questionList.observe(this@ReadTrainTasksDialog, {
                pagerAdapter.questions = it
                pagerAdapter.notifyDataSetChanged()
            })
            firstUnreadIndex.observe(this@ReadTrainTasksDialog) { progress ->
                lifecycleScope.launch {
                    // Negative progress falls back to the first page
                    dataBinding.vpReadTasks.setCurrentItem(if (progress < 0) 0 else progress, false)
                }
            }
        }
    }

    override fun getDialogSize(): Triple<Int, Int, Float> {
        return Triple(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /**宽、高占满全屏*/
        setStyle(STYLE_NORMAL, R.style.transparent_dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        //动画 - 无动画时设置为0
        dialog.window?.setWindowAnimations(R.style.ui_style_anim_dialog_fragment_bottom)
        return dialog
    }

    companion object
}
