/*
 * Shows one promotion in a container, and the type chosen at construction picks the form. Types 0
 * and 1 add an ImageView loaded from the promotion's banner file. They differ only in the click
 * listener class and the log label. Any other type builds a rounded text button, with an optional
 * bubble, in a FrameLayout. This form is gated by a persisted call counter compared with the
 * promotion's advertNum. Each form that is displayed raises the stored show count, adds an
 * "app_02_" statistic label, and attaches a throttled click listener that receives the callback.
 * Throwables inside each try are logged instead of propagated.
 */
package com.welderex.framework.repo.operation.api

import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import com.welderex.framework.R
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.framework.repo.db.api.AppDBPromotionApi
import com.welderex.framework.repo.db.pojo.AppPromotionInfo
import com.welderex.framework.repo.extension.setOnThrottledClickListener
import com.welderex.framework.repo.io.api.AppSharedPreferenceApi
import com.welderex.framework.repo.io.api.AppStatisticBuilder
import com.welderex.log.api.WelderexLogApi

/**
 * @FileName:com.welderex.framework.repo.operation.api.AppPromotionDisplayTask.kt
 * @description: Task for displaying one promotion (floating/gift/purchase page)
 */
class AppPromotionDisplayTask(
    private val info: AppPromotionInfo,
    private val container: ViewGroup,
    private val activity: AppDispatcherActivity,
    private val callback: ((View?, AppPromotionInfo) -> Unit)?,
    private val type: Int,
) : Runnable {
    override fun run() {
        when (type) {
            // Floating promotion
            0 -> {
                try {
                    // A missing nid or image path only logs an error and returns before the
                    // container is touched, so no impression is counted.
                    if (info.nid.isNullOrEmpty() || info.bannerFilePath.isNullOrEmpty()) {
                        WelderexLogApi.eLog(
                            "${AppPromotionApi.logTag}->showAppHomePromotions() type=${info.type} nid=${info.nid} floatingPromotionContainer=$container imageFilePath=${info.bannerFilePath}"
                        )
                        return
                    }

                    // The container is made visible before the image is added and loaded from the
                    // file path.
                    container.visibility = View.VISIBLE
                    //Create a promotion ImageView
                    val imageView = ImageView(activity)
                    container.addView(imageView)
                    WelderexAppUiApi.loadFileImage(imageView, info.bannerFilePath, 0, true)

                    // The impression is counted as soon as the image is placed, whether or not it
                    // is ever clicked.
                    AppDBPromotionApi.increaseShowCount(info.nid)
                    AppStatisticBuilder.getInstance()
                        .addPrefixedLabel(info.nid ?: "", "app_02_")
                    // Clicks go to AppFloatingPromotionClickListener, which gets the image view it
                    // belongs to.
                    imageView.setOnThrottledClickListener(
                        AppFloatingPromotionClickListener(
                            info, activity, imageView, callback
                        )
                    )

                } catch (e: Throwable) {
                    // Anything thrown during the steps above is logged with the promotion log tag.
                    // Views already added stay in the container.
                    WelderexLogApi.exception(AppPromotionApi.logTag, e)
                }
            }

            // Gift promotion
            1 -> {
                try {
                    // This follows the same checks and steps as the floating branch, except for
                    // the listener class and the container label in the log.
                    if (info.nid.isNullOrEmpty() || info.bannerFilePath.isNullOrEmpty()) {
                        WelderexLogApi.eLog(
                            "${AppPromotionApi.logTag}->showAppHomePromotions() type=${info.type} nid=${info.nid} giftPromotionContainer=$container imageFilePath=${info.bannerFilePath}"
                        )
                        return
                    }

                    container.visibility = View.VISIBLE
                    //Create a promotion ImageView
                    val imageView = ImageView(activity)
                    container.addView(imageView)
                    WelderexAppUiApi.loadFileImage(imageView, info.bannerFilePath, 0, true)

                    AppDBPromotionApi.increaseShowCount(info.nid)
                    AppStatisticBuilder.getInstance()
                        .addPrefixedLabel(info.nid ?: "", "app_02_")
                    // Clicks go to AppGiftPromotionClickListener, which gets the image view it
                    // belongs to.
                    imageView.setOnThrottledClickListener(
                        AppGiftPromotionClickListener(
                            info, activity, imageView, callback
                        )
                    )

                } catch (e: Throwable) {
                    WelderexLogApi.exception(AppPromotionApi.logTag, e)
                }
            }

            // Purchase page promotion
            else -> {
                // The text view's top margin is set through FrameLayout params, so this branch
                // needs a FrameLayout container. The cast sits before the try, so a failed cast is
                // not caught by the catch below.
                val promotionContainer = container as FrameLayout
                try {
                    // A missing nid returns silently, before the persisted counter is read or
                    // changed.
                    if (info.nid.isNullOrEmpty()) {
                        return
                    }

                    // The counter is kept under preference key "0055" with a default of 0, and
                    // every read of this local goes through the delegate. The incremented value is
                    // stored before the advertNum check, so the counter advances on every call
                    // that has a nid, whether or not anything is shown.
                    val purchaseDialogShowCount: Int by AppSharedPreferenceApi("0055", 0)
                    AppSharedPreferenceApi.putValue("0055", purchaseDialogShowCount + 1)

                    // When condition or advertNum is null, the threshold is 0. A non-negative
                    // count is then never below it, so the promotion is shown on every call.
                    if (purchaseDialogShowCount < (info.condition?.advertNum ?: 0)) {
                        WelderexLogApi.nLog(
                            "${AppPromotionApi.logTag}->getAppShowPromotions() nid=${info.nid} type=${info.type} purchaseDialogShowCount=$purchaseDialogShowCount less than advertNum=${info.condition?.advertNum ?: 0}"
                        )
                        return
                    }

                    promotionContainer.visibility = View.VISIBLE

                    //Create promotion TextView
                    val normalRadius = WelderexAppUiApi.dip2px(8f.toFloat()).toFloat()
                    val normalOuterRadii = floatArrayOf(
                        normalRadius, normalRadius, normalRadius, normalRadius,
                        normalRadius, normalRadius, normalRadius, normalRadius
                    )
                    val normalRoundRectShape = RoundRectShape(normalOuterRadii, null, null)
                    val normalShapeDrawable = ShapeDrawable(normalRoundRectShape)
                    // Color.parseColor throws on a string it cannot parse, which lands in the
                    // catch below. A null field falls back to the fixed default colour.
                    normalShapeDrawable.paint.color =
                        Color.parseColor(info.condition?.advertBackground ?: "#FB6A17")
                    normalShapeDrawable.paint.style = Paint.Style.FILL

                    val borderRoundRectShape = RoundRectShape(normalOuterRadii, null, null)
                    val borderShapeDrawable = ShapeDrawable(borderRoundRectShape)
                    borderShapeDrawable.paint.color =
                        Color.parseColor(info.condition?.advertBorder ?: "#FC6A17")
                    borderShapeDrawable.paint.style = Paint.Style.STROKE

                    val promotionTextView = TextView(activity)
                    // The button has a fixed size of 113 by 44 dp, and its text is kept to one
                    // line with 4dp side padding.
                    val promotionTextLayoutParams =
                        FrameLayout.LayoutParams(WelderexAppUiApi.dip2px(113f.toFloat()), WelderexAppUiApi.dip2px(44f.toFloat()))
                    promotionTextView.layoutParams = promotionTextLayoutParams
                    promotionContainer.addView(promotionTextView)

                    // This is the params object attached above, so changing topMargin after
                    // addView still takes effect on the next layout.
                    val params = promotionTextView.layoutParams as FrameLayout.LayoutParams
                    params.topMargin = WelderexAppUiApi.dip2px(10f.toFloat())

                    promotionTextView.text =
                        WelderexAppStringApi.text2Html(info.condition?.advertText)
                    promotionTextView.gravity = Gravity.CENTER
                    promotionTextView.setSingleLine(true)
                    promotionTextView.setPadding(
                        WelderexAppUiApi.dip2px(4f.toFloat()), 0, WelderexAppUiApi.dip2px(4f.toFloat()), 0
                    )
                    promotionTextView.setTextColor(
                        Color.parseColor(info.condition?.advertColor ?: "#FC6A16")
                    )
                    promotionTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                    // Layers draw in array order, so the stroked border is drawn over the filled
                    // shape.
                    promotionTextView.background = LayerDrawable(arrayOf<Drawable>(normalShapeDrawable, borderShapeDrawable))

                    // The impression is counted once the button is built, before the optional
                    // bubble is added.
                    AppDBPromotionApi.increaseShowCount(info.nid)
                    AppStatisticBuilder.getInstance()
                        .addPrefixedLabel(info.nid ?: "", "app_02_")
                    promotionTextView.setOnThrottledClickListener(
                        AppPurchasePagePromotionClickListener(
                            info, activity, promotionTextView, callback
                        )
                    )

                    // The bubble is added only for non-empty bubble text. It is added after the
                    // button, so the FrameLayout draws it on top.
                    val bubbleText = info.condition?.bubbleText
                    if (!bubbleText.isNullOrEmpty()) {
                        val promotionTextBubble = TextView(activity)
                        val promotionTextBubbleParams =
                            ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, WelderexAppUiApi.dip2px(20f.toFloat()))
                        promotionTextBubble.layoutParams = promotionTextBubbleParams
                        promotionContainer.addView(promotionTextBubble)

                        promotionTextBubble.text =
                            WelderexAppStringApi.text2Html(info.condition?.bubbleText)
                        promotionTextBubble.gravity = Gravity.CENTER
                        promotionTextBubble.setSingleLine(true)
                        promotionTextBubble.setPadding(
                            WelderexAppUiApi.dip2px(4f.toFloat()), 0, WelderexAppUiApi.dip2px(4f.toFloat()), 0
                        )
                        promotionTextBubble.minWidth = WelderexAppUiApi.dip2px(50f.toFloat())
                        // The bubble's width is held between 50dp and the button's 113dp width.
                        promotionTextBubble.maxWidth = WelderexAppUiApi.dip2px(113f.toFloat())
                        promotionTextBubble.setTextColor(
                            Color.parseColor(info.condition?.bubbleColor ?: "#FFFFFF")
                        )
                        promotionTextBubble.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                        promotionTextBubble.background = AppCompatResources.getDrawable(
                            activity, R.drawable.base_drawable_discount_purchase_bubble
                        )
                        // The bubble drawable is tinted with bubbleBackground, or a fixed default
                        // colour when that field is null.
                        DrawableCompat.setTint(
                            promotionTextBubble.background,
                            Color.parseColor(
                                info.condition?.bubbleBackground ?: "#FC6A17"
                            )
                        )
                    }

                } catch (e: Throwable) {
                    // A failed colour parse or any other Throwable here is logged. Views added
                    // before the failure remain in the container.
                    WelderexLogApi.exception(AppPromotionApi.logTag, e)
                }
            }
        }
    }

}
