/*
 * Lists the help topics and opens the chosen one through the hosting UsingHelpActivity. The
 * entries depend on whether the device has a back camera: without one, the camera entry is hidden,
 * the book entry gets different text, and the title count drops. Each click passes a page file, a
 * display title and a key to showHelpPage.
 */
package cn.telleto.android.digitize.module.set.ui

import android.view.View
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.FragmentUseDictHelpBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.utils.HardWareConfigApi
import com.welderex.framework.api.WelderexAppStringApi

/**
 * 自己用的帮助首页
 */
class UsingHelpListFragment : BaseVmDbFragment<BaseViewModel, FragmentUseDictHelpBinding>(),
    View.OnClickListener {

    override fun initView2() {
    }

    override fun initData2() {
    }

    override fun initView() {
        // One check drives three things: whether the camera entry is shown, the book entry text,
        // and the topic count in the title, 4 with the camera entry and 3 without.
        val hasBackCamera = HardWareConfigApi.hasBackCamera()
        dataBinding.tvCameraSearch.visibility = if (hasBackCamera) View.VISIBLE else View.GONE
        dataBinding.tvBookSearch.setText(if (hasBackCamera) R.string.use_prompt_native else R.string.use_prompt_native_no_camera)
        dataBinding.tvTip.text = WelderexAppStringApi.text2Html(
            getString(
                R.string.using_help_title,
                if (hasBackCamera) 4 else 3
            )
        )
        // All four entries share this fragment as their click listener, so onClick tells them
        // apart by view id.
        dataBinding.tvInputSearch.setOnClickListener(this)
        dataBinding.tvBookSearch.setOnClickListener(this)
        dataBinding.tvIndexSearch.setOnClickListener(this)
        dataBinding.tvCameraSearch.setOnClickListener(this)
    }

    /**
     * The activity cast requires the fragment to be hosted by UsingHelpActivity. The third
     * argument is the page file name without .html.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_input_search -> {
                (activity as UsingHelpActivity).showHelpPage(
                    "input_retrieve.html",
                    "输入框查询",
                    "input_retrieve"
                )
            }
            R.id.tv_book_search -> {
                (activity as UsingHelpActivity).showHelpPage(
                    "original_book_retrieve.html",
                    "纸书翻阅",
                    "original_book_retrieve"
                )
            }
            R.id.tv_index_search -> {
                (activity as UsingHelpActivity).showHelpPage(
                    "indexes_retrieve.html",
                    "索引查询",
                    "indexes_retrieve"
                )
            }
            R.id.tv_camera_search -> {
                (activity as UsingHelpActivity).showHelpPage(
                    "camera_retrieve.html",
                    "摄像头查询",
                    "camera_retrieve"
                )
            }
        }
    }

    companion object {}
}
