package cn.telleto.android.digitize.module.auth.ui

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.welderex.framework.ui.activity.AppWebPageActivity

/**
 * Opens the pay page of an H5 pay group in the app's web page. Nothing is marked paid here; the
 * grant is confirmed only by the server's authorization.
 */
object WapPayHelper {
    fun startWapPay(activity: FragmentActivity?, h5Url: String?, grant: String?, tag: String?) {
        if (activity == null || h5Url.isNullOrEmpty()) return
        activity.startActivity(Intent(activity, AppWebPageActivity::class.java).putExtra("extra_show_url", h5Url))
    }
}
