/*
 * Shows a bottom sheet of share buttons and reports the chosen channel as a short code string.
 * Every share button routes to onClick, which maps its view id to a code and calls
 * notifyChannelSelected; that method tells the listener and then closes the sheet. The Sina button
 * is hidden when the WEIBO_ID meta value is null or empty. On the first show, the share row is
 * measured and its height becomes the sheet's peek height.
 */
package cn.telleto.android.digitize.module.lesson.popup

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.base.BaseVmDbActivity

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welderex.framework.api.WelderexAppEnvApi

class ShareChannelBottomDialog : BottomSheetDialog, View.OnClickListener {

    /**
     * Zero means not yet measured. While it stays zero, each show measures again; once it is
     * nonzero, show skips both the measuring and the expand step.
     */
    var peekHeight: Int = 0
    var listener: OnShareChannelListener? = null

    constructor(activity: BaseVmDbActivity<*, *>) : super(activity) {
        setContentView(LayoutInflater.from(activity).inflate(R.layout.layout_share_chanel_bd, null, false))
        findViewById<LinearLayout>(R.id.share_by_friends)?.setOnClickListener(this)//朋友圈
        findViewById<LinearLayout>(R.id.share_by_qq)?.setOnClickListener(this)//QQ
        findViewById<LinearLayout>(R.id.share_by_qzone)?.setOnClickListener(this)//Qzone
        val sinaBtn = findViewById<LinearLayout>(R.id.share_by_sina)
        findViewById<LinearLayout>(R.id.share_by_weixin)?.setOnClickListener(this)//Weixin
        sinaBtn?.setOnClickListener(this)//Sina
        val endPoint = WelderexAppEnvApi.getMetaValueData("WEIBO_ID")
        // Only visibility changes here; the click listener set above stays attached.
        if (sinaBtn != null && endPoint.isNullOrEmpty()) {
            sinaBtn.visibility = View.GONE
        }

    }

    interface OnShareChannelListener {
        fun onChannelSelected(channel: String)
    }

    fun notifyChannelSelected(cc: String) {
        this.listener?.onChannelSelected(cc)
        this.dismiss()

    }

    override fun onClick(v: View?) {
        // Codes by id are friends 0, weixin 1, qzone 2, qq 3 and sina 4; clicks from any other
        // view are ignored.
        when (v?.id) {
            R.id.share_by_friends -> {//朋友圈
                notifyChannelSelected("0")
            }

            R.id.share_by_weixin -> {//微信
                notifyChannelSelected("1")
            }

            R.id.share_by_qq -> {//qq
                notifyChannelSelected("3")
            }

            R.id.share_by_qzone -> {
                notifyChannelSelected("2")
            }

            R.id.share_by_sina -> {//新浪微博
                notifyChannelSelected("4")
            }
            else -> {

            }
        }
    }

    override fun show() {
        super.show()
        if (peekHeight == 0) {
            val llShare: ViewGroup? = findViewById<ViewGroup>(R.id.ll_share)
            // measure(0, 0) passes UNSPECIFIED specs, so measuredHeight is the row's natural
            // height. If ll_share is missing, peekHeight stays 0.
            llShare?.measure(0, 0)
            peekHeight = llShare?.measuredHeight ?: 0
            val design_bottom_sheet = findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
            val bottomSheetBehavior = BottomSheetBehavior.from(design_bottom_sheet)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheetBehavior.peekHeight = peekHeight
        }
    }

}
