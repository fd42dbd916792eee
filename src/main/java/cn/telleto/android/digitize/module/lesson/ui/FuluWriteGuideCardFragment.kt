/*
 * Shows one write-guide page of the pager. initView reads the page index from the arguments, binds
 * it with the word count, and names the image for the shared-element transition. initData2 asks
 * the card view model to load that word's guide through the activity-scoped view model, and
 * initView2 logs each guide the card receives.
 */
package cn.telleto.android.digitize.module.lesson.ui

import cn.telleto.android.digitize.databinding.FragmentWriteGuidePageBinding
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.lesson.vm.FuluWriteGuideViewModel
import cn.telleto.android.digitize.module.lesson.vm.WriteGuideCardViewModel

import com.welderex.log.api.WelderexLogApi

class FuluWriteGuideCardFragment : BaseVmDbFragment<WriteGuideCardViewModel, FragmentWriteGuidePageBinding>() {

    internal val parentViewModel: FuluWriteGuideViewModel by lazy { getActivityViewModel(FuluWriteGuideViewModel::class.java) }
    internal var position = -1
    override fun initView2() {

        viewModel.guideLiveData.observe(this) {
            WelderexLogApi.info(logTag, "现实数据：$it")
        }
    }

    override fun initData2() {
        parentViewModel.words?.get(position)?.apply { viewModel.loadSingleWriteGuideData(parentViewModel, this) }
    }

    override fun initView() {
        position = arguments?.getInt("extra_pos", -1) ?: -1

        dataBinding.pos = position
        dataBinding.vm = viewModel
        dataBinding.count = parentViewModel.words?.size

        val currentUwId = parentViewModel.words?.get(position)
        //以下代码用以设置共享元素
        dataBinding.ivPopupWriteImage.transitionName = "write_guide_image$currentUwId"
        WelderexLogApi.info(logTag, "页面共享元素：${dataBinding.ivPopupWriteImage.transitionName}")

    }
}
