/*
 * Routes a click by actionId: 5, 6 and 9 make target's screen go back or clear its search text;
 * any other id, -1 included, calls target as a lambda with the view.
 */
package welderex.callback

import android.view.View

import cn.telleto.android.digitize.module.dict.ui.WordIndexV5Activity
import cn.telleto.android.digitize.module.dict.ui.WordIndexV5CategorysFragment
import cn.telleto.android.digitize.module.pad.WordSearchPadFragment

/**
 * 点击分发: actionId picks what target does; without one, target is the click lambda.
 */
class ClickDispatcher5(val target: Any, val actionId: Int = -1) : View.OnClickListener {

    /**
     * Needed because the cast to (View) -> Unit cannot check the lambda's parameter types.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        when (actionId) {
            // 返回
            5 -> (target as WordIndexV5Activity).onBackPressed()
            6 -> (target as WordIndexV5CategorysFragment).onBackPressed()
            // 清空输入
            9 -> (target as WordSearchPadFragment).dataBinding.baseActivityMiddleSearch.setText("")
            else -> (target as (View) -> Unit).invoke(view)
        }
    }
}
