/*
 * Shows a popup of share targets, and every recognised tap ends by dismissing it. Only the two
 * Weixin buttons do work first: both register the Weixin app, passing false for share_by_weixin
 * and true for share_by_friends. The QQ, Qzone, Sina and close buttons only dismiss the window.
 */
package cn.telleto.android.digitize.module.auth.popup

import android.view.View
import android.widget.PopupWindow

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.repo.share.WeixinTool

class AdShareWindow : PopupWindow(), View.OnClickListener
{
    override fun onClick(v: View?)
    {
        when (v?.id)
        {
            R.id.share_by_weixin ->
            {
                WeixinTool.registerWeixinApp(BaseApplication.getApplication2(), false)
                dismiss()
            }
            R.id.share_by_friends ->
            {
                WeixinTool.registerWeixinApp(BaseApplication.getApplication2(), true)
                dismiss()
            }

            R.id.share_by_qq ->
            {
                dismiss()
            }

            R.id.share_by_qzone ->
            {
                dismiss()
            }

            R.id.share_by_sina ->
            {
                dismiss()
            }

            R.id.iv_close ->
            {
                dismiss()
            }
        }
    }

    // Only delegates to PopupWindow.dismiss.
    override fun dismiss()
    {
        super.dismiss()
    }

    companion object
}
