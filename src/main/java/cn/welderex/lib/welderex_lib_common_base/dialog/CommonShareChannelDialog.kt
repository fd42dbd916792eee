/*
 * Bottom sheet with five share buttons. Each button maps to a channel id string that is passed
 * with a bitmap to WelderexAppShareApi. The caller must set shareParams before a tap, or the tap
 * only closes this sheet. After sharing, the category held in shareParams is dismissed, and then
 * this sheet is dismissed too.
 */
package cn.welderex.lib.welderex_lib_common_base.dialog

import android.content.Context
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welderex.collection.ui.dialog.ShareBitmapParams
import com.welderex.framework.api.WelderexAppShareApi
import com.welderex.framework.repo.system.AppMetaDataApi
import com.welderex.framework.repo.system.AppScreenApi
import com.welderex.lib.commonbase.R
import com.welderex.lib.commonbase.databinding.LayoutCommonShareChanelBinding

/**
 * 分享到第三方的分享
 */
class CommonShareChannelDialog(context: Context) : BottomSheetDialog(context), View.OnClickListener {
    interface OnShareChannelListener

    var shareParams: ShareBitmapParams? = null
    /**
     * Read from app metadata on its first use in init. A null or empty value hides the Weibo
     * button.
     */
    private val wbAppId by lazy {
        AppMetaDataApi.getMetaData("WEIBO_ID")
    }

    init {
        LayoutCommonShareChanelBinding.inflate(layoutInflater).also {
            setContentView(it.root)
            // The root's parent is the sheet container that BottomSheetBehavior.from needs. It
            // exists only after setContentView has run.
            val parent = it.root.parent as View
            val behavior = BottomSheetBehavior.from(parent)
            // The collapsed sheet shows 120 dp, converted to pixels for the screen; at density 3
            // that is 360 px.
            behavior.peekHeight = AppScreenApi.dpToPx(this.context, 120f)
            it.shareByFriends.setOnClickListener(this)
            it.shareByQq.setOnClickListener(this)
            it.shareByQzone.setOnClickListener(this)
            it.shareBySina.setOnClickListener(this)
            it.shareByWeixin.setOnClickListener(this)
            it.shareBySina.visibility = if (wbAppId.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }


    fun shareToChannel(channelId: String) {
        shareParams?.let {
            WelderexAppShareApi.shareImage(channelId, it.category.requireActivity(), it.bitmap)
            it.category.dismiss()
        }
        this.dismiss()
    }

    override fun onClick(v: View?) {
        // A null view or an id not listed here matches no branch, so the tap does nothing.
        when (v?.id) {
            R.id.share_by_friends -> shareToChannel(
                "wechat_moments"
            )

            R.id.share_by_weixin -> shareToChannel(
                "wechat_friends"
            )

            R.id.share_by_qq -> shareToChannel(
                "qq"
            )

            R.id.share_by_qzone -> shareToChannel(
                "qq_zone"
            )

            R.id.share_by_sina -> shareToChannel(
                "sina_weibo"
            )
        }
    }
}
