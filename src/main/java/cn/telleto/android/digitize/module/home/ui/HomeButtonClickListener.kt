/*
 * Routes a button click to one of three hosts, chosen by the `type` given at construction: 0
 * treats `target` as HomeModuleIdiomStoryWebActivity, 1 as HomeTabLessonFragment, and any other
 * value as SearchEnglishTabPadFragment. If `target` does not match `type`, the cast throws
 * ClassCastException. Each branch runs inside `apply`, so unqualified calls resolve to members of
 * the host.
 */
package cn.telleto.android.digitize.module.home.ui

import android.os.Bundle
import android.view.View
import cn.telleto.android.digitize.repo.network.RequestApi
import cn.telleto.android.digitize.repo.system.BitmapApi
import cn.telleto.android.digitize.widgets.dialog.DialogFactory
import cn.telleto.android.digitize.widgets.dialog.DialogIndexBookSelect
import kotlinx.coroutines.launch

/**
 * [HomeModuleIdiomStoryWebActivity]、[HomeTabLessonFragment]和[SearchEnglishTabPadFragment]中按钮使用的[View.OnClickListener]
 */
class HomeButtonClickListener(val target: Any, val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {

        when (type) {
            0 -> {
                (target as HomeModuleIdiomStoryWebActivity).apply {

                    // Calls playOrPauseAudio with false before the web view is captured to a
                    // bitmap and the share dialog opens.
                    jsInterface?.playOrPauseAudio(false)

                    val dialog =
                        DialogFactory.showBitmapShareDialog(
                            this,
                            "d",
                            BitmapApi.captureViewBitmap(dataBinding.webviewContent)
                        )

                    // When the share dialog is dismissed, playOrPauseAudio is called again with
                    // whatever setCurrentShow() returns. If the factory returns null, no listener
                    // is attached.
                    dialog?.onDialogDismissListener = {
                        jsInterface?.playOrPauseAudio(setCurrentShow())
                    }
                }

            }
            1 -> (target as HomeTabLessonFragment).apply {

                RequestApi.updateHomeModuleStructInfo()

                // `launch` runs on the fragment itself as the coroutine scope, so
                // refreshLessonInfo is tied to the fragment's scope.
                launch {
                    refreshLessonInfo()
                }

            }
            else -> (target as SearchEnglishTabPadFragment).apply {
                val bookId = searchTabViewModel.currentBookId.value

                // With no current book id the click does nothing.
                if (bookId != null) {
                    // The activity is copied to a local value so that the null check below can
                    // smart-cast it.
                    val activity = activity
                    val tabType = tabType

                    var fragment: DialogIndexBookSelect? = null

                    if (activity != null) {
                        fragment = DialogIndexBookSelect()
                        val args = Bundle()
                        args.putInt("tabType", tabType)
                        args.putString("bookId", bookId)
                        fragment.arguments = args
                        fragment.show(activity.supportFragmentManager, "DialogIndexBookSelect")
                    }

                    // If the activity was null, `fragment` stays null and no select listener is
                    // attached. The chosen book goes to onIndexBookSelected.
                    fragment?.onSelectListener = {
                        onIndexBookSelected(it)
                    }
                }
            }
        }
    }
}
