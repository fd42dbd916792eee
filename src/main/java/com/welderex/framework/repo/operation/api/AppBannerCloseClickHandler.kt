/*
 * Handles the close action of a promotion banner: it saves a true flag for every listed
 * promotion's nid in shared preferences, then clears and hides the banner container and hides the
 * close view.
 */
package com.welderex.framework.repo.operation.api

import android.content.ContentValues
import android.view.View
import android.view.ViewGroup
import com.welderex.framework.repo.db.pojo.AppPromotionInfo
import com.welderex.framework.repo.io.api.AppSharedPreferenceApi

internal class AppBannerCloseClickHandler(
    private val promotionList: List<AppPromotionInfo>,
    private val bannerPromotionContainer: ViewGroup,
    private val closeView: View
) {
    operator fun invoke(view: View) {
        // All flags go into one ContentValues, so they are saved in a single call; an empty list
        // saves an empty set.
        ContentValues().apply {
            promotionList.forEach { adInfo: AppPromotionInfo ->
                put("00440_${adInfo.nid}", true)
            }
        }.also { AppSharedPreferenceApi.saveContentValues(it) }
        // Child views are removed as well as hidden, so showing the container again shows nothing
        // until it is refilled.
        bannerPromotionContainer.removeAllViews()
        bannerPromotionContainer.visibility = View.GONE
        closeView.visibility = View.GONE
    }
}
