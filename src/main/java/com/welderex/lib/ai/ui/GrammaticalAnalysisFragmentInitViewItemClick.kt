/*
 * Handles taps on recommended grammar tags by resolving the tag key to coordinate data and then
 * either opening the analysis viewer or showing the VIP dialog. Members may open any tag.
 * Non-members may open only one tag, which is remembered in freeGrammaticalAnalysisPoint. For
 * example, starting empty, tapping "A" opens it and stores "A". Tapping "A" again opens it, while
 * tapping "B" shows the dialog.
 */
package com.welderex.lib.ai.ui

import android.content.Intent
import android.view.View
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.lib.ai.impl.VipEventLimit
import com.welderex.lib.ocr.api.WelderexOcrPpModule
import com.welderex.log.api.WelderexLogApi

internal class GrammaticalAnalysisFragmentInitViewItemClick(private val fragment: GrammaticalAnalysisFragment) :
    Function3<View?, Int, String, Unit> {
    override fun invoke(view: View?, position: Int, tag: String) {
        fragment.run {
            tagAdapter.data?.get(position)?.let { key ->
                viewModel.getCoordinateData(key)?.also { data ->
                    val hasAuth = WelderexAppAuthApi.isAuthorize(WelderexAppEnvApi.appMembershipGrant)
                    WelderexLogApi.uLog("$logTag tagAdapter onItemClick tag=$tag data=$data hasAuth=$hasAuth freeGrammaticalAnalysisPoint=$freeGrammaticalAnalysisPoint")
                    // Without membership only a single point can be opened for free
                    if (hasAuth || freeGrammaticalAnalysisPoint == key || freeGrammaticalAnalysisPoint.isEmpty()) {
                        // The free point is stored only for non-members, so members never use up
                        // the single free tag.
                        if (!hasAuth) {
                            freeGrammaticalAnalysisPoint = key
                        }
                        Intent().apply {
                            putExtra("extra_pdf_data_json", data)
                            // The action is built from this app's package name, so the intent
                            // resolves to the viewer activity that declares this action; the data
                            // travels as a JSON string extra.
                            action = AppBaseApplication.getInstance().packageName + ".action.dict.app.pdf.viewer_analysis"
                            addCategory(Intent.CATEGORY_DEFAULT)
                            startActivity(this)
                        }
                    } else WelderexOcrPpModule.aiHomeCallback?.showVipDialog(
                        requireActivity(), VipEventLimit.GRAMMATICAL_ANALYSIS
                    )
                }
            }
        }
    }
}
