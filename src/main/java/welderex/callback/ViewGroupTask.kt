/*
 * Runs a one-off change on a view group, chosen by kind. Kinds 0 to 2 empty the group and hide it,
 * and any other kind switches the account screen to its bind-phone form.
 */
package welderex.callback

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.welderex.account.R
import com.welderex.framework.repo.extension.setVisible

/**
 *  description： 清空并隐藏视图组，或切换为绑定手机号界面
 */

class ViewGroupTask constructor(private val group: ViewGroup, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0, 1, 2 -> {

                group.removeAllViews()
                group.visibility = View.GONE
            }

            else -> {

                // These lookups assume the group holds the account login layout with all four ids.
                group.findViewById<View>(R.id.fl_other_login_root).setVisible(false)
                group.findViewById<View>(R.id.tv_switch_mobile_bind).setVisible(true)
                group.findViewById<TextView>(R.id.tv_title).setText(R.string.account_bind_phone)
                group.findViewById<ImageView>(R.id.iv_back).setImageResource(R.drawable.ic_account_back)

            }

        }
    }
}
