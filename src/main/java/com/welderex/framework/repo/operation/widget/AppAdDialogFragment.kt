/*
 * Shows a promotion image in a full-screen dialog and records how the user reacts to it.
 * newInstance puts the ad id and image path into the arguments, and onCreate copies them into
 * fields. onViewReady then checks the file, decodes it, sizes the image view and counts one show.
 * Tapping the image counts a click and passes the stored promotion record to AppPromotionApi with
 * the caller's callback. Every exit goes through the overridden dismiss, so the "app_03_" label is
 * added even when the image fails to load.
 */
package com.welderex.framework.repo.operation.widget

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import com.welderex.framework.repo.db.pojo.AppPromotionInfo
import android.view.ViewGroup
import com.welderex.framework.R
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseViewBindingDialogFragment
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.framework.databinding.BaseLayoutDialogAdHomepageBinding
import com.welderex.framework.repo.db.api.AppDBPromotionApi
import com.welderex.framework.repo.io.api.AppStatisticBuilder
import com.welderex.framework.repo.operation.api.AppPromotionApi
import com.welderex.log.api.WelderexLogApi

class AppAdDialogFragment : AppBaseViewBindingDialogFragment<BaseLayoutDialogAdHomepageBinding>(), View.OnClickListener
{

    // Read from the "extra_ad_id" argument; a null id is sent to the statistics calls as an empty
    // string.
    var adId : String? = null
    var adImagePath : String? = null
    // Owned by this fragment: it is decoded in onViewReady and recycled in onDestroyView.
    var adBitmap : Bitmap? = null
    // Handed unchanged to AppPromotionApi.handlePromotionClick when the image is tapped.
    var callback: ((View?, AppPromotionInfo) -> Unit)? = null

    private val isWearDevices by lazy { WelderexAppUiApi.isWearDevice() }

    override fun onCreate(savedInstanceState : Bundle?)
    {
        arguments?.let {
            adId = it.getString("extra_ad_id")
            adImagePath = it.getString("extra_ad_image_path")
        }
        super.onCreate(savedInstanceState)
    }

    override fun onViewReady()
    {
        // A missing path, a missing file or a detached fragment closes the dialog before any
        // decoding or counting.
        if(adImagePath.isNullOrEmpty() || !WelderexAppFileApi.isFileExist(adImagePath) || activity == null)
        {
            WelderexLogApi.eLog("${dlgTag} ad adImagePath=$adImagePath activity=$activity file is not exist!")
            dismiss()
            return
        }
        // decodeFile gives null for an unreadable image, which reaches the trailing dismiss
        // without counting a show.
        adBitmap = adImagePath?.let { BitmapFactory.decodeFile(it) }
        adBitmap?.let {
            val params = binding!!.dialogIvAdCover.layoutParams
            val metrics = resources.displayMetrics
            // Images taller than the screen ratio are limited to two thirds of the screen height,
            // others fill the screen width minus a margin.
            if (it.height * metrics.widthPixels > it.width * metrics.heightPixels) {
                params.height = metrics.heightPixels * 2 / 3
                params.width = params.height * it.width / it.height
            } else {
                // Wear devices get no margin, so the image spans the full width there.
                params.width = metrics.widthPixels -
                        WelderexAppUiApi.dip2px(if (isWearDevices) 0f else 40f)
                params.height = params.width * it.height / it.width
            }
            binding!!.dialogIvAdCover.layoutParams = params
            binding!!.dialogIvAdCover.setImageBitmap(it)

            WelderexLogApi.dLog("${dlgTag}->updateOperationActivitiesShowTimes() nid=$adId")
            // The show is counted only after a bitmap has been placed in the view.
            AppDBPromotionApi.increaseShowCount(adId)
            AppStatisticBuilder.getInstance().addPrefixedLabel(adId ?: "", "app_02_")
        } ?: dismiss()
    }

    override fun getDialogSize() : Triple<Int, Int, Float>
    {
        return Triple(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0.7f)
    }

    override fun initView()
    {
        binding!!.dialogBottomClose.setOnClickListener(this)
        binding!!.dialogRightClose.setOnClickListener(this)
        binding!!.dialogIvAdCover.setOnClickListener(this)
        // Wear devices and landscape screens use the right close button; all other cases use the
        // bottom one.
        if (isWearDevices || WelderexAppUiApi.isScreenLandscape())
        {
            binding!!.dialogBottomClose.hide()
            binding!!.dialogRightClose.show()
        }
        else
        {
            binding!!.dialogBottomClose.show()
            binding!!.dialogRightClose.hide()
        }
    }

    override fun onClick(v : View?)
    {
        when (v?.id)
        {
            R.id.dialog_bottom_close ->
            {
                dismiss()
            }
            R.id.dialog_right_close ->
            {
                dismiss()
            }
            R.id.dialog_iv_ad_cover ->
            {
                WelderexLogApi.dLog("${dlgTag}->updatePromotionClickTimes() nid=$adId")
                AppDBPromotionApi.increaseClickCount(adId)
                AppStatisticBuilder.getInstance().addPrefixedLabel(adId ?: "", "app_04_")
                // If no stored record matches the id, the click is still counted and the dialog
                // still closes.
                AppDBPromotionApi.findAdInfo(adId)?.let {
                    AppPromotionApi.handlePromotionClick(activity as? AppDispatcherActivity,
                        binding!!.dialogIvAdCover, it, callback)
                }
                // Runs after the hand-off, so the click handling receives the image view while the
                // dialog is still attached.
                dismiss()
            }
        }
    }

    override fun onDestroyView()
    {
        super.onDestroyView()
        // The view no longer shows the bitmap at this point, and clearing the field stops it from
        // being recycled twice.
        WelderexAppUiApi.recycleBitmap(adBitmap)
        adBitmap = null
    }

    override fun dismiss()
    {
        AppStatisticBuilder.getInstance().addPrefixedLabel(adId ?: "", "app_03_")
        super.dismiss()
    }

    companion object
    {
        private val TAG by lazy { "AppAdDialogFragment" }
        fun newInstance(adId : String?, adImagePath : String?) : AppAdDialogFragment
        {
            val fragment = AppAdDialogFragment()
            fragment.arguments = Bundle().also {
                it.putString("extra_ad_id", adId)
                it.putString("extra_ad_image_path", adImagePath)
            }
            return fragment
        }
    }

}
