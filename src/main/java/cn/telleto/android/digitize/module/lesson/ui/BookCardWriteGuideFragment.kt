/*
 * Shows writing guide items: initData2 hands the "extra_data" JSON to
 * LessonWriteGuideViewModel.loadDatas, and initView binds the adapter and the view model to the
 * layout.
 */
package cn.telleto.android.digitize.module.lesson.ui

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.FragmentCardWriteGuideBinding
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.lesson.adapter.WriteGuideAdapter
import cn.telleto.android.digitize.module.lesson.vm.LessonWriteGuideViewModel

class BookCardWriteGuideFragment : BaseVmDbFragment<LessonWriteGuideViewModel, FragmentCardWriteGuideBinding>() {

    companion object

    /**
     * Created on first access because requireContext works only once the fragment is attached;
     * unlike the other cards' adapters, this one is public.
     */
    val adapter = lazy {
        WriteGuideAdapter(requireContext(), R.layout.layout_stroke_popup_write_item)
    }

    override fun initData2() {
        val extraJson = arguments?.getString("extra_data")
        if (extraJson == null) {
            return
        }
        viewModel.loadDatas(extraJson)
    }

    override fun initView2() {

    }

    override fun initView() {
        dataBinding!!.setAdapter(adapter.value)
        dataBinding!!.setVm(viewModel)
    }


}
