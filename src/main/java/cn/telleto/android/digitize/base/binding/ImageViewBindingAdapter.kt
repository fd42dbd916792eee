/*
 * Binding adapters that fill ImageViews: network images through WelderexAppUiApi.loadNetImage with
 * a different default drawable per attribute, fixed drawables chosen by a book type code, a color
 * filter, an AudioImageView drawable array, and a back click that finishes the activity. Failures
 * in the book cover adapter are caught and logged with WelderexLogApi rather than thrown.
 */
package cn.telleto.android.digitize.base.binding

import android.widget.ImageView

import androidx.databinding.BindingAdapter

import cn.telleto.android.digitize.R
import welderex.hub.ViewUtils.findActivity
import cn.telleto.android.digitize.utils.setClickAction
import cn.telleto.android.digitize.widgets.AudioImageView

import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi

import kotlin.jvm.JvmStatic

object ImageViewBindingAdapter {

    /**
     * On click, finds the activity that hosts the clicked view and finishes it. When shouldFinish
     * is false, or no activity is found, the click does nothing.
     */
    @JvmStatic
    @BindingAdapter("commonBack")
    fun setCommonBackClick(imageView: ImageView, shouldFinish: Boolean) {
        imageView.setClickAction {
            if (shouldFinish) {
                it.findActivity()?.finish()
            }
        }
    }

    /**
     * Both attributes must be bound before data binding calls this adapter. coverImage is used
     * only by the network branch.
     */
    @JvmStatic
    @BindingAdapter(value = ["coverImage", "bookType"], requireAll = true)
    fun setCoverImage(view: ImageView?, coverImage: String?, bookType: Int) {
        view?.run {
            // Codes 6202, 6203 and 6205 load coverImage from the network with book_default_img.
            // Codes 6201, 6204, 6206 and 6207 each show a fixed drawable. Any other code leaves
            // the view unchanged. An exception in any branch is logged, and the image is not
            // updated.
            when (bookType) {
                6202, 6203, 6205 -> {
                    try {
                        WelderexAppUiApi.loadNetImage(view, coverImage, R.drawable.book_default_img, false, false, 0, false)
                    } catch (ex: Exception) {
                        WelderexLogApi.error("ImageViewBindingAdapter", ex.message)
                    }
                }
                6201 -> {
                    try {
                        setImageResource(R.drawable.scb_icon)
                    } catch (ex: Exception) {
                        WelderexLogApi.error("ImageViewBindingAdapter", ex.message)
                    }
                }
                6204 -> {
                    try {
                        setImageResource(R.drawable.main_add)
                    } catch (ex: Exception) {
                        WelderexLogApi.error("ImageViewBindingAdapter", ex.message)
                    }
                }
                6206 -> {
                    try {
                        setImageResource(R.drawable.ic_book_classify)
                    } catch (ex: Exception) {
                        WelderexLogApi.error("ImageViewBindingAdapter", ex.message)
                    }
                }
                6207 -> {
                    try {
                        setImageResource(R.drawable.ic_book_robot)
                    } catch (ex: Exception) {
                        WelderexLogApi.error("ImageViewBindingAdapter", ex.message)
                    }
                }
            }
        }

    }

    @JvmStatic
    @BindingAdapter("headImage")
    fun setHeadImage(view: ImageView?, coverImage: String?) {
        // Unlike urlImage, this passes icon_user_default and true as the fifth argument. It does
        // not check for a null view itself.
        WelderexAppUiApi.loadNetImage(view, coverImage, R.drawable.icon_user_default, false, true, 0, false)
    }

    @JvmStatic
    @BindingAdapter("urlImage")
    fun setUrlImage(view: ImageView?, coverImage: String?) {
        // Loads coverImage with ic_network and the same flags as the book cover branch.
        WelderexAppUiApi.loadNetImage(view, coverImage, R.drawable.ic_network, false, false, 0, false)
    }

    @JvmStatic
    @BindingAdapter("writeImage")
    fun setWriteGuideImage(view: ImageView?, coverImage: String?) {
        // Loads coverImage with reload_layers and the same flags as headImage.
        WelderexAppUiApi.loadNetImage(view, coverImage, R.drawable.reload_layers, false, true, 0, false)
    }

    /**
     * The value goes straight to setColorFilter as a color int. A null value leaves the current
     * filter in place.
     */
    @JvmStatic
    @BindingAdapter("tintColor")
    fun setTintColor(view: ImageView?, colorRes: Int?) {
        colorRes?.let {
            view?.setColorFilter(it)
        }
    }

    /**
     * Hands the bound int array unchanged to AudioImageView.setDrawableArr.
     */
    @JvmStatic
    @BindingAdapter("voiceArr")
    fun setVoiceSoundArray(imageView: AudioImageView, array: IntArray) {
        imageView.setDrawableArr(array)
    }
}
