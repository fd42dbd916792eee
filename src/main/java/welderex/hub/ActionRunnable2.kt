/*
 * Runs one of several UI actions picked by the action code given at construction, casting the
 * single param to the type that action needs, so a param of the wrong type throws
 * ClassCastException when run. Code 1 builds the toolbar for a FuluContentWebActivity, 2 moves a
 * pad book pager to its first page, 3 sets a bottom-sheet dialog's collapsed height, and any code
 * other than 0 to 3 starts speech recognition for a VoiceTranslationActivity after network and
 * permission checks.
 */
package welderex.hub

import android.Manifest

import androidx.core.content.ContextCompat
import androidx.room.QueryInterceptorDatabase

import cn.telleto.android.digitize.databinding.FragmentPadBookIndexBinding
import cn.telleto.android.digitize.module.fulu.ui.FuluContentWebActivity
import cn.telleto.android.digitize.pojo.BaseToolbarConfig
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import cn.telleto.android.digitize.widgets.dialog.BottomMenuDialog

import com.welderex.asr.api.WelderexAppSpeechApi
import com.welderex.framework.api.WelderexAppPermissionApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.lib.ocr.VoiceTranslationActivity

class ActionRunnable2(
    private val param: Any?, private val action: Int
) : Runnable
{

    override fun run()
    {
        when (action)
        {
            0 -> QueryInterceptorDatabase.j(param as QueryInterceptorDatabase)
            1 ->
            {
                val activity = param as FuluContentWebActivity
                // 初始化ToolbarConfig对象
                val toolbarConfig = BaseToolbarConfig().apply {
                    // 返回按钮监听
                    backClickListener = ActivityClickListener(activity, 0)
                    // 页面标题
                    title.set(activity.pageTitle)

                    // The branches are checked in order and only the first match applies:
                    // pageType2 820 or pageFrom 1 set neither of the first two buttons, then the
                    // book, idiom and secondary type sets are tried, and a type in none of them
                    // also leaves those buttons untouched.
                    if (activity.pageType2 == 820)
                    {
                        // 不设置右上角按钮
                    }
                    else if (activity.pageFrom == 1)
                    {
                        // 不设置右上角按钮
                    }
                    else if (DictTypeConfig.BOOK_TYPES.contains(activity.pageDtype))
                    {
                        // For book types, dtype "228" opened with any pageFrom other than 3 hides
                        // the first button; for example, pageFrom 2 hides it here and later shows
                        // the more button, while pageFrom 3 goes to the settings check and gets no
                        // second button.
                        if (activity.pageDtype == "228" && activity.pageFrom != 3)
                        {
                            drawableBtnOneVisible.set(false)
                        }
                        else
                        {
                            val webData: HomeModuleInfo.HomeModuleIntroInfo? = activity.viewModel.webData
                            // A null webData or a null or empty list makes this false, so the
                            // settings button is then neither set nor made visible.
                            val validList = !webData?.list.isNullOrEmpty()

                            if (validList)
                            {
                                drawableBtnOne.setValue(
                                    ContextCompat.getDrawable(
                                        activity, R.drawable.ic_setting
                                    )
                                )
                                drawableBtnOneClick.setValue(
                                    DispatchingClickListener(activity, 1)
                                )
                                drawableBtnOneVisible.set(true)
                            }
                        }

                        // Dtype "104" always gets the more button with its own click listener;
                        // "228" gets it with a different listener, and only when pageFrom is not
                        // 3.
                        if (activity.pageDtype == "104")
                        {
                            drawableBtnTwo.setValue(
                                ContextCompat.getDrawable(
                                    activity, R.drawable.horizontal_btn_more
                                )
                            )
                            drawableBtnTwoClick.setValue(
                                ControlClickListener(activity, 1)
                            )
                            drawableBtnTwoVisible.set(true)
                        }
                        else if (activity.pageDtype == "228")
                        {
                            if (activity.pageFrom != 3)
                            {
                                drawableBtnTwo.setValue(
                                    ContextCompat.getDrawable(
                                        activity, R.drawable.horizontal_btn_more
                                    )
                                )
                                drawableBtnTwoClick.setValue(
                                    ClickHandler8(activity, 1)
                                )
                                drawableBtnTwoVisible.set(true)
                            }
                        }
                    }
                    else if (DictTypeConfig.IDIOM_TYPES.contains(activity.pageDtype))
                    {
                        // 成语，隐藏右上角两个图标
                    }
                    else if (DictTypeConfig.SECONDARY_TYPES.contains(activity.pageDtype))
                    {
                        // 二级图标
                        drawableBtnOne.setValue(
                            ContextCompat.getDrawable(
                                activity, R.drawable.ic_fulu_word_search
                            )
                        )
                        drawableBtnOneClick.setValue(
                            WordSearchClickAction(activity, 1)
                        )
                        drawableBtnOneVisible.set(true)
                    }

                    // 分享按钮
                    drawableBtnThree.setValue(
                        ContextCompat.getDrawable(
                            activity, R.drawable.ic_word_share
                        )
                    )
                    // The share button is set outside the branch chain, so every page type shows
                    // it.
                    drawableBtnThreeClick.setValue(
                        SwitchClickListener(activity, 0)
                    )
                    drawableBtnThreeVisible.set(true)
                }
                // Publishing after apply has finished means every field is already filled when the
                // config is set.
                activity.viewModel.config.setValue(toolbarConfig)
            }

            // Passing false jumps straight to the first page without a smooth-scroll animation.
            2 -> (param as FragmentPadBookIndexBinding).viewPager.setCurrentItem(0, false)
            3 ->
            {
                val dlg: BottomMenuDialog = param as BottomMenuDialog
                // 折叠高度设为内容高度，使弹窗完整显示
                val behavior = dlg.bottomSheetBehavior
                if (behavior != null)
                {
                    // contentLayout must be non-null here or !! throws; its height is 0 until the
                    // view has been laid out, so the peek height only matches the content after
                    // layout.
                    behavior.peekHeight = dlg.contentLayout!!.height
                }
            }

            else ->
            {
                val activity = param as VoiceTranslationActivity
                if (activity.isSupportReader)
                {
                    // The template turns a null image path into the text "null" rather than
                    // failing.
                    val path = "${activity.viewModel.imagePath.value}"
                    // Network is checked before permission, so without a connection the user sees
                    // a toast and is not asked for the microphone permission.
                    if (!WelderexAppRequestApi.isNetworkAvailable(AppBaseApplication.requireApplication()))
                    {
                        WelderexAppUiApi.showToast(R.string.no_network)
                    }
                    else if (WelderexAppPermissionApi.isPermissionGranted(Manifest.permission.RECORD_AUDIO))
                    {
                        WelderexAppSpeechApi.onSpeechRecognizerStart(
                            activity, path, true, activity.callback
                        )
                        activity.viewModel.isTimingReporting.postValue(true)
                    }
                    else
                    {
                        // The request uses code 1001 and an empty callback, so recognition does
                        // not start from this run even if permission is then granted.
                        WelderexAppPermissionApi.doSomethingWithCheckPermissionInActivity(
                            activity, Manifest.permission.RECORD_AUDIO, 1001, { }
                        )
                    }
                }
            }
        }
    }
}
