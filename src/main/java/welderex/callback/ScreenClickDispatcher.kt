/*
 * Serves click handling for many screens through one class. target holds the object an action
 * needs and mode picks the action, so each branch casts target to its expected type. Pairing a
 * mode with a target of the wrong type throws ClassCastException only when the view is clicked.
 * The secondary constructor wraps a View lambda with mode 4, which runs that lambda on the clicked
 * view.
 */
package welderex.callback

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import cn.telleto.android.digitize.databinding.ActivityVideoMicrolessonBindingBinding
import cn.telleto.android.digitize.module.dict.ui.WordIndexV5Activity
import cn.telleto.android.digitize.module.dict.ui.WordIndexV5CategorysFragment
import cn.telleto.android.digitize.module.dict.ui.WordIndexV5MarksFragment
import cn.telleto.android.digitize.module.dict.ui.WordPagesActivity
import cn.telleto.android.digitize.module.home.ui.MemorizeSelectionActivity
import cn.telleto.android.digitize.module.home.ui.VideiMicroSearchActivity
import cn.telleto.android.digitize.module.lesson.ui.UserReviewIndexActivity
import cn.telleto.android.digitize.module.pad.WordSearchPadFragment
import cn.telleto.android.digitize.module.set.ui.UsingHelpActivity
import cn.telleto.android.digitize.module.set.ui.UsingHelpFragment
import com.welderex.ciku.component.WordStrokeAnimView
import com.welderex.framework.api.WelderexAppKeyboardApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.log.api.WelderexLogApi
import com.welderex.pay.R

class ScreenClickDispatcher(private val target: Any, private val mode: Int) : View.OnClickListener {

    /**
     * 响应点击的View事件列表

     * 包装参数说明：
     *      * 0: 从用户复习索引界面打开复习模式的记忆选择界面
     *      * 1: 响应设置的操作指南界面的后退按钮点击
     *      * 2: 清空微课搜索界面中的搜索内容
     *      * 3: 关闭微课搜索界面
     *      * 4: 响应通用View的点击事件
     *      * 5: 响应索引目录界面的关闭点击事件
     *      * 6: 选中索引分类并返回上一页
     *      * 7: 选中索引书签并返回上一页
     *      * 8: 切换单词页的显示模式
     *      * 9: 清空查词输入框
     *      * 其他: 重播笔画动画
     */

    constructor(function: View.() -> Unit) : this(function, 4)

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val activity = target as UserReviewIndexActivity
                activity.startActivity(Intent(activity, MemorizeSelectionActivity::class.java).apply {
                    // The extra value 1 opens the memorize selection screen in review mode.
                    putExtra("extra_review_mode", 1)
                })
            }
            1 -> {
                val activity = target as UsingHelpActivity
                val currentFragment = WelderexAppUiApi.getCurrentFragment(activity, R.id.webview_content)
                // Back returns to the help list only when the help page fragment is showing and
                // htmlName is null or empty. Every other case finishes the activity.
                if (currentFragment != null && activity.htmlName.isNullOrEmpty() && currentFragment is UsingHelpFragment) {
                    AppDispatcherActivity.replaceFragmentInActivity(activity, R.id.webview_content, activity.listFragment, false)
                    val title = activity.getString(cn.telleto.android.digitize.R.string.history_help)
                    // The toolbar title is reset to the help history string to match the list.
                    activity.findViewById<TextView>(R.id.tv_toolbar_title).text = title
                    //释放html资源
                    activity.helpFragment?.htmlPath = null
                    activity.helpFragment?.webView?.loadUrl("")
                } else {
                    activity.finishActivity()
                }
            }
            2 -> {
                val binding = target as ActivityVideoMicrolessonBindingBinding
                // The search text is cleared, then the keyboard is shown on the same field so a
                // new query can be typed.
                binding.searchView.setText("")
                WelderexAppKeyboardApi.showKeyboard(binding.searchView)
            }
            3 -> {
                val activity = target as VideiMicroSearchActivity
                // supportFinishAfterTransition runs an exit transition if one is set up, and
                // otherwise simply finishes.
                activity.supportFinishAfterTransition()
            }
            4 -> {
                (target as View.() -> Unit)(view)
            }
            5 -> {
                val activity = target as WordIndexV5Activity
                activity.finishActivity()
            }
            6 -> {
                val fragment = target as WordIndexV5CategorysFragment
                // Assigning value, rather than posting it, updates the LiveData at once on the
                // click thread, so the selection is already set when navigateUp runs.
                fragment.viewModel.selectedTarget.value = fragment.adapter.selectedItem
                NavHostFragment.findNavController(fragment).navigateUp()
            }
            7 -> {
                val fragment = target as WordIndexV5MarksFragment
                fragment.viewModel.selectedTarget.value = fragment.selectedMark
                NavHostFragment.findNavController(fragment).navigateUp()
            }
            8 -> {
                val activity = target as WordPagesActivity
                // Toggles between 0 and 1, and any value other than 1, including null, becomes 1.
                // Because postValue applies the change later, two quick taps can both read the old
                // value.
                activity.viewModel.displayMode.postValue(if (activity.viewModel.displayMode.value != 1) 1 else 0)
            }
            9 -> {
                val fragment = target as WordSearchPadFragment
                WelderexLogApi.uLog("清空输入框")
                // setText is called only when the field holds text. The input panel is shown in
                // either case.
                if (!TextUtils.isEmpty(fragment.getBdb().baseActivityMiddleSearch.text.toString()))
                    fragment.getBdb().baseActivityMiddleSearch.setText("")
                fragment.inputFragment?.showInputPanel()
            }
            else -> {
                // Any mode outside 0 to 9 treats target as a stroke animation view and replays its
                // stroke.
                WordStrokeAnimView.replayStroke(target as WordStrokeAnimView)
            }
        }
    }
}
