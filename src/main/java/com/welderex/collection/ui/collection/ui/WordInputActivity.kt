/*
 * Hosts the Compose word-input screen for adding items to a collection category. Intent extras are
 * copied into WordInputViewModel, and the screen composable gets a start route plus two callbacks.
 * The first closes the page and, on phones after a success, opens the category's word list. The
 * second hands off to the QR scanner.
 */
package com.welderex.collection.ui.collection.ui

import android.content.Intent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import cn.welderex.lib.welderex_lib_common_base.activity.BaseComposeActivity
import com.welderex.collection.ui.navigation.WordInputScreen
import com.welderex.collection.vm.WordInputViewModel
import com.welderex.framework.api.WelderexAppUiApi

class WordInputActivity : BaseComposeActivity() {

    val viewModelDelegate: WordInputViewModel by viewModels()
    companion object {}

    /**
     * Missing extras fall back to fid 0 and data type 1. Language is always reset to null, so each
     * launch starts without one.
     */
    override fun readIntentExtras() {
        viewModelDelegate.categoryName.value = intent.getStringExtra("extra_name")
        viewModelDelegate.fid.value = intent.getIntExtra("extra_fid", 0)
        viewModelDelegate.dataType.value = intent.getIntExtra("extra_fav_type", 1)
        viewModelDelegate.language.value = null
    }

    @Composable
    override fun setComposeContent() {
        WordInputScreenContent(viewModelDelegate)
    }

    @Composable
    fun WordInputScreenContent(model: WordInputViewModel) {
        // extra_scan_guide true starts on the scan guide route; otherwise the input route is used.
        val showScanGuide = intent.getBooleanExtra("extra_scan_guide", false)

        WordInputScreen(
            model,
            if (showScanGuide) "scan_guide_screen" else "input_screen",
            // 关闭当前页面；在手机上收藏成功之后需要跳转到 CollectionWordActivity，平板则不需要
            { isSuccess: Boolean ->
                finish()
                // On tablets a success only closes this page. On phones the extras are read from
                // the model at call time.
                if (isSuccess && !WelderexAppUiApi.isTabletDevice()) {
                    val intent = Intent(this, CollectionWordActivity::class.java)
                    intent.putExtras(
                        bundleOf(
                            "extra_item_type" to model.dataType.value,
                            "extra_item_id" to model.fid.value,
                            "extra_item_name" to model.categoryName.value
                        )
                    )
                    startActivity(intent)
                }

            },
            // 跳转扫描页
            {
                // The scanner gets the same data type and fid, and this page closes after starting
                // it.
                val i = Intent(this, QrScanActivity::class.java)
                i.putExtras(
                    bundleOf(
                        "extra_fav_type" to model.dataType.value,
                        "extra_fid" to model.fid.value,
                    )
                )
                startActivity(i)
                finish()
            }
        )
    }
}
